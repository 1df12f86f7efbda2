/*
 * Feeds a list of banner records into the Banner widget as images, and sends a tap on a page to
 * the command helper with that banner's recommendation data.
 */
package com.ralbezo.core.booklib.widget.imageflash;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BannerDataBean;
import com.ralbezo.core.booklib.utility.GlideRoundImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 横幅轮播：每条横幅一页，自动翻页，点按时执行该横幅的跳转
 */
public class SlideShowView extends Banner {

    public SlideShowView(Context context) {
        super(context);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用新的横幅列表重新开始轮播；handler 是页面的消息处理，横幅本身不发消息
     */
    public void startPlay(Context context, final CommandHelper helper, Handler handler, final List<BannerDataBean> bannerdata) {
        // Images are added in list order, so a page position is also the index into bannerdata
        // that the click handler uses.
        List<String> images = new ArrayList<>();
        for (BannerDataBean banner : bannerdata) {
            images.add(banner.getBannerimage());
        }
        // Pages turn every 5000 ms. The application context must be a CustumApplication, or the
        // cast for the image loader fails.
        setImages(images).setImageLoader(new GlideRoundImageLoader((CustumApplication) context.getApplicationContext()))
                .setDelayTime(5000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        helper.HandleOp(bannerdata.get(position).getBannerrecom());
                    }
                })
                .start();
    }
}
