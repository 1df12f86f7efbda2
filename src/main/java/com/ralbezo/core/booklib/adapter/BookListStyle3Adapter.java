/*
 * Binds books into BaseQuickAdapter rows whose size is scaled to the screen reported by
 * CustumApplication. It then fills the cover, name, intro and a 'writer·class·count万字' line.
 */
package com.ralbezo.core.booklib.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/* 功能：书籍列表样式
 */
public class BookListStyle3Adapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

    public BookListStyle3Adapter(int layoutResId, List<BookInfo> data) {
        super(layoutResId, data);
    }

    public BookListStyle3Adapter(List<BookInfo> data) {
        super(data);
    }

    public BookListStyle3Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfo item) {
        //对应的属性映射
        RelativeLayout item_parentview = helper.getView(R.id.item_parentview);
        ImageView item_bookcover = helper.getView(R.id.item_bookcover);
        TextView item_bookname = helper.getView(R.id.item_bookname);
        TextView item_bookintro = helper.getView(R.id.item_bookintro);
        TextView item_text = helper.getView(R.id.item_text);
        TextView item_bookstar = helper.getView(R.id.item_bookstar);

        // mContext's application must be a CustumApplication, since its getScreen supplies the
        // screen size used below.
        CustumApplication application=(CustumApplication)mContext.getApplicationContext();
        //设置自适应屏幕大小
        ViewGroup.LayoutParams lp = item_parentview.getLayoutParams();
        // Row height scales a 1280-pixel design to the real screen: on a 1920-pixel-high screen it
        // is 1920*200/1280 = 300. Multiplying before dividing keeps integer division from losing
        // the ratio.
        int height= application.getScreen().height()*200/1280;
        lp.height=height;
        item_parentview.setLayoutParams(lp);

        // The cast needs the cover's parent to be a FrameLayout, or binding throws
        // ClassCastException.
        FrameLayout.LayoutParams lp_image = (FrameLayout.LayoutParams) item_bookcover.getLayoutParams();
        // Width scales a 720-pixel design, so a 1080-wide screen gives 1080*150/720 = 225. The
        // height matches the row height above.
        int image_width= application.getScreen().width()*150/720;
        int image_height= application.getScreen().height()*200/1280;
        lp_image.width=image_width;
        lp_image.height=image_height;
        item_bookcover.setLayoutParams(lp_image);


        //设置数据源
        GlideUtils.loadradius(item.getBookimage(),item_bookcover,5);
        item_bookname.setText(item.getBookname());
        item_bookintro.setText(item.getBookintro());
        item_text.setText(item.getWritername()+"·"+item.getClassname()+"·"+item.getWordcnt()+"万字");
    }
}
