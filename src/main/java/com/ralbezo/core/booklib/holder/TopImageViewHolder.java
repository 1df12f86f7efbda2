/*
 * Shows a module's item images in an auto-playing Banner and turns a tap on page p into a
 * BookShelfTopRecom built from item p's op and oppara, handed to a CommandHelper. findView must
 * run first so banner is set. A non-empty bind replaces booklist, banners and the listener, and
 * every bind replaces helper.
 */
package com.ralbezo.core.booklib.holder;

import android.content.Context;
import android.view.View;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.Interface.TypeInterface;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.type.TopImageType;
import com.ralbezo.core.booklib.utility.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TopImageViewHolder extends BaseViewHolder<TopImageType> {


    private CommandHelper helper=null;

    private List<BookInfo> booklist=new ArrayList<>();
    private Banner banner;
    private List<String> banners=null;

    public TopImageViewHolder(View view, List<TypeInterface> lists) {
        super(view);



    }

    @Override
    public void findView() {
        banner=getViewById(R.id.banner);

    }

    @Override
    public void setViewData(TopImageType info, Context context) {
        helper=new CommandHelper(context,null);
        // The cast requires the application object to be a CustumApplication, and it runs before
        // the list check, so empty binds need that too.
        CustumApplication customApplication=(CustumApplication)context.getApplicationContext();

        List<BookInfo> moduledata=info.getInfo().getModuledata();
        // A null or empty list leaves the banner unchanged, with its listener and the list it reads.
        if (moduledata==null||moduledata.size()==0){
            return;
        }else {
            booklist=moduledata;
            banners=new ArrayList<>();
            // One image per item in list order, so banner position p maps to booklist index p.
            for (BookInfo bannerinfo:booklist){
                banners.add(bannerinfo.getImage());
            }
            if (banners!=null&&banners.size()>0){
                banner.setImages(banners).setImageLoader(new GlideImageLoader(customApplication)).setDelayTime(5000).start();
            }
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Reads the booklist and helper fields at tap time, so it uses the latest
                    // non-empty list and the helper from the latest bind.
                    BookShelfTopRecom topRecom=new BookShelfTopRecom(booklist.get(position).getOp(),booklist.get(position).getOppara());
                    helper.HandleOp(topRecom);
                }
            });

        }
    }
}
