/*
 * Binds one book-list module into a fixed layout of five book slots: a featured first slot with
 * cover, name, intro and a detail line, and four smaller slots with cover, name and writer.
 * findView, called first by begin, resolves the widgets. setViewData then sizes covers and slots
 * from the application's screen width, fills the slots from the module's first five books, and
 * wires clicks through a CommandHelper made on each bind. Book taps send a "bookpage" command
 * carrying the book id, the optional more link sends the module's own morerecom object, and taps
 * that FastClickUtility reports as a fast double click do nothing.
 */
package com.ralbezo.core.booklib.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.type.BookListStyle1;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.StringUtility;

import java.util.ArrayList;
import java.util.List;

public class BookListStyle1ViewHolder extends BaseViewHolder<BookListStyle1> {
    private TextView mTextView_title;
    private RelativeLayout item_book1;
    private LinearLayout item_book2;
    private LinearLayout item_book3;
    private LinearLayout item_book4;
    private LinearLayout item_book5;
    private ImageView item_bookcover1;
    private ImageView item_bookcover2;
    private ImageView item_bookcover3;
    private ImageView item_bookcover4;
    private ImageView item_bookcover5;
    private TextView item_bookname1;
    private TextView item_bookname2;
    private TextView item_bookname3;
    private TextView item_bookname4;
    private TextView item_bookname5;
    private TextView item_bookintro1;
    private TextView item_text1;
    private TextView item_text2;
    private TextView item_text3;
    private TextView item_text4;
    private TextView item_text5;
    /**
     * Recreated on every bind with that bind's context; listeners read this field when they fire,
     * so a tap always uses the helper from the most recent bind.
     */
    private CommandHelper helper=null;
    /**
     * Replaced only when a module has at least five books; the slot listeners index into whatever
     * list this field holds at tap time.
     */
    private List<BookInfo> booklist=new ArrayList<>();
    private View viewline_booklisty1;
    private TextView liststyle1_more;

    public BookListStyle1ViewHolder(View rootView) {
        super(rootView);
    }

    /**
     * Runs on every bind through begin, but the base class caches lookups, so later calls return
     * the same view objects without searching the layout again.
     */
    @Override
    public void findView() {
        mTextView_title=getViewById(R.id.itembookliststyle_title);
        item_book1=getViewById(R.id.item_book1);
        item_book2=getViewById(R.id.item_book2);
        item_book3=getViewById(R.id.item_book3);
        item_book4=getViewById(R.id.item_book4);
        item_book5=getViewById(R.id.item_book5);
        item_bookcover1=getViewById(R.id.item_bookcover1);
        item_bookcover2=getViewById(R.id.item_bookcover2);
        item_bookcover3=getViewById(R.id.item_bookcover3);
        item_bookcover4=getViewById(R.id.item_bookcover4);
        item_bookcover5=getViewById(R.id.item_bookcover5);
        item_bookname1=getViewById(R.id.item_bookname1);
        item_bookname2=getViewById(R.id.item_bookname2);
        item_bookname3=getViewById(R.id.item_bookname3);
        item_bookname4=getViewById(R.id.item_bookname4);
        item_bookname5=getViewById(R.id.item_bookname5);
        item_bookintro1=getViewById(R.id.item_bookintro1);
        item_text1=getViewById(R.id.item_text1);
        item_text2=getViewById(R.id.item_text2);
        item_text3=getViewById(R.id.item_text3);
        item_text4=getViewById(R.id.item_text4);
        item_text5=getViewById(R.id.item_text5);
        viewline_booklisty1= getViewById(R.id.viewline_booklisty1);
        liststyle1_more=getViewById(R.id.liststyle1_more);
    }

    @Override
    public void setViewData(final BookListStyle1 model, Context context) {
        helper=new CommandHelper(context,null);
        // getInfo() must return a non-null object here and below; moduledata itself may be null,
        // which the five-book check further down handles.
        List<BookInfo> moduledata=model.getInfo().getModuledata();
        mTextView_title.setText(model.getInfo().getModulename());
        // The cast requires the application object to be a CustumApplication; getScreen().width()
        // supplies the pixel width that every size below is scaled from.
        CustumApplication app = (CustumApplication) context.getApplicationContext();
        // The first cover's parameters are cast to RelativeLayout.LayoutParams and the other four
        // to LinearLayout.LayoutParams; each cast must match the parent layout in the XML or it
        // throws ClassCastException.
        RelativeLayout.LayoutParams linearParams1 =(RelativeLayout.LayoutParams) item_bookcover1.getLayoutParams(); //取控件当前的布局参数
        // Covers scale a 150 by 200 design on a 720-pixel-wide screen, truncated by integer
        // division: on a 1080-pixel screen the width is 1080*150/720=225 and the height
        // 1080*200/720=300.
        linearParams1.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        linearParams1.height =app.getScreen().width()*200/720;// 控件的高按屏幕宽度缩放
        item_bookcover1.setLayoutParams(linearParams1); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParams2 =(LinearLayout.LayoutParams) item_bookcover2.getLayoutParams(); //取控件当前的布局参数
        linearParams2.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        linearParams2.height =app.getScreen().width()*200/720;// 控件的高按屏幕宽度缩放
        item_bookcover2.setLayoutParams(linearParams2); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParams3 =(LinearLayout.LayoutParams) item_bookcover3.getLayoutParams(); //取控件当前的布局参数
        linearParams3.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        linearParams3.height =app.getScreen().width()*200/720;// 控件的高按屏幕宽度缩放
        item_bookcover3.setLayoutParams(linearParams3); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParams4 =(LinearLayout.LayoutParams) item_bookcover4.getLayoutParams(); //取控件当前的布局参数
        linearParams4.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        linearParams4.height =app.getScreen().width()*200/720;// 控件的高按屏幕宽度缩放
        item_bookcover4.setLayoutParams(linearParams4); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams linearParams5 =(LinearLayout.LayoutParams) item_bookcover5.getLayoutParams(); //取控件当前的布局参数
        linearParams5.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        linearParams5.height =app.getScreen().width()*200/720;// 控件的高按屏幕宽度缩放
        item_bookcover5.setLayoutParams(linearParams5); //使设置好的布局参数应用到控件

        // The featured slot only gets a height, equal to the cover height, while the four small
        // slots below get the cover width so each slot is exactly as wide as its cover.
        LinearLayout.LayoutParams bookitemParams1 =(LinearLayout.LayoutParams) item_book1.getLayoutParams(); //取控件当前的布局参数
        bookitemParams1.height =app.getScreen().width()*200/720;// 控件的高按屏幕宽度缩放
        item_book1.setLayoutParams(bookitemParams1); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams bookitemParams2 =(LinearLayout.LayoutParams) item_book2.getLayoutParams(); //取控件当前的布局参数
        bookitemParams2.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        item_book2.setLayoutParams(bookitemParams2); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams bookitemParams3 =(LinearLayout.LayoutParams) item_book3.getLayoutParams(); //取控件当前的布局参数
        bookitemParams3.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        // The leftover width after a 30dp allowance and four cover widths is split into three gaps
        // before slots three, four and five; slot two gets no margin and sits leftmost. Example:
        // screen 1080, cover 1080*150/720=225, 225*4=900, and if dip2px gives 90 then
        // (1080-90-900)/3=30.
        bookitemParams3.leftMargin=(app.getScreen().width()-DisplayUtility.dip2px(context,30)-app.getScreen().width()*150/720*4)/3;//设置左边距
        item_book3.setLayoutParams(bookitemParams3); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams bookitemParams4 =(LinearLayout.LayoutParams) item_book4.getLayoutParams(); //取控件当前的布局参数
        bookitemParams4.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        bookitemParams4.leftMargin=(app.getScreen().width()-DisplayUtility.dip2px(context,30)-app.getScreen().width()*150/720*4)/3;//设置左边距
        item_book4.setLayoutParams(bookitemParams4); //使设置好的布局参数应用到控件
        LinearLayout.LayoutParams bookitemParams5 =(LinearLayout.LayoutParams) item_book5.getLayoutParams(); //取控件当前的布局参数
        bookitemParams5.width =app.getScreen().width()*150/720;// 控件的宽按屏幕宽度缩放
        bookitemParams5.leftMargin=(app.getScreen().width()-DisplayUtility.dip2px(context,30)-app.getScreen().width()*150/720*4)/3;//设置左边距
        item_book5.setLayoutParams(bookitemParams5); //使设置好的布局参数应用到控件

        // All five slots read books 0-4, so with fewer than five books the slots keep their
        // current images, text and click listeners, and the list those listeners read.
        if(moduledata!=null&&moduledata.size()>=5){
            booklist=moduledata;
            // All five covers load through GlideUtils.loadradius with the same radius argument of
            // 5.
            GlideUtils.loadradius(booklist.get(0).getBookimage(), item_bookcover1,5);
            GlideUtils.loadradius(booklist.get(1).getBookimage(), item_bookcover2,5);
            GlideUtils.loadradius(booklist.get(2).getBookimage(), item_bookcover3,5);
            GlideUtils.loadradius(booklist.get(3).getBookimage(), item_bookcover4,5);
            GlideUtils.loadradius(booklist.get(4).getBookimage(), item_bookcover5,5);

            item_bookname1.setText(booklist.get(0).getBookname());
            item_bookname2.setText(booklist.get(1).getBookname());
            item_bookname3.setText(booklist.get(2).getBookname());
            item_bookname4.setText(booklist.get(3).getBookname());
            item_bookname5.setText(booklist.get(4).getBookname());

            item_bookintro1.setText(booklist.get(0).getBookintro());
            // The featured slot's detail line joins writer name, class name and word count with
            // middle dots and appends 万字; a writer A, class B and count 35 give "A·B·35万字".
            item_text1.setText(booklist.get(0).getWritername()+"·"+booklist.get(0).getClassname()+"·"+booklist.get(0).getWordcnt()+"万字");
            // The four small slots show only the writer name under the book name, without the
            // intro or detail line of the featured slot.
            item_text2.setText(booklist.get(1).getWritername());
            item_text3.setText(booklist.get(2).getWritername());
            item_text4.setText(booklist.get(3).getWritername());
            item_text5.setText(booklist.get(4).getWritername());

            item_book1.setOnClickListener(new View.OnClickListener() {   //设置书籍点击事件
                @Override
                public void onClick(View v) {
                    // FastClickUtility decides from its own timing whether this tap follows an
                    // earlier one too closely; if it does, the tap is dropped and no command is
                    // sent.
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    // The command is built at tap time as "bookpage" with the query "bookid=" plus
                    // the id, so a book with id 123 gives "bookid=123"; both booklist and helper
                    // are read from the fields at that moment.
                    helper.HandleOp(new BookShelfTopRecom("bookpage","bookid="+booklist.get(0).getBookid()));
                }
            });
            // Same pattern as slot one with list index 1; slots three, four and five use indexes
            // 2, 3 and 4, so slot order always matches list order.
            item_book2.setOnClickListener(new View.OnClickListener() {   //设置书籍点击事件
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    helper.HandleOp(new BookShelfTopRecom("bookpage","bookid="+booklist.get(1).getBookid()));
                }
            });
            item_book3.setOnClickListener(new View.OnClickListener() {   //设置书籍点击事件
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    helper.HandleOp(new BookShelfTopRecom("bookpage","bookid="+booklist.get(2).getBookid()));
                }
            });
            item_book4.setOnClickListener(new View.OnClickListener() {   //设置书籍点击事件
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    helper.HandleOp(new BookShelfTopRecom("bookpage","bookid="+booklist.get(3).getBookid()));
                }
            });
            item_book5.setOnClickListener(new View.OnClickListener() {   //设置书籍点击事件
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    helper.HandleOp(new BookShelfTopRecom("bookpage","bookid="+booklist.get(4).getBookid()));
                }
            });

        }
        // A reused holder is bound at other positions, so the separator follows this bind's
        // position in the adapter's current modules.
        if(getLayoutPosition()==getBindingAdapter().getItemCount()-1){//最后一个模块隐藏分割线
            // With three modules the item count is 3, so only the module at position 2 hides its
            // separator; GONE also removes the space the line took.
            viewline_booklisty1.setVisibility(View.GONE);
        }else{
            viewline_booklisty1.setVisibility(View.VISIBLE);
        }
        // The more link shows only when morerecom exists and its text passes
        // StringUtility.isNotNull; the else branch hides it, so a reused holder never keeps an
        // earlier module's link visible.
        if(model.getInfo().getMorerecom()!=null&& StringUtility.isNotNull(model.getInfo().getMorerecom().getRecomText())){//显示更多文字
            liststyle1_more.setText(model.getInfo().getMorerecom().getRecomText());
            liststyle1_more.setVisibility(View.VISIBLE);
            liststyle1_more.setOnClickListener(new View.OnClickListener() {   //设置更多点击事件
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    // model is captured from this bind, so the tap hands this module's morerecom
                    // to HandleOp unchanged, while helper comes from the field at tap time.
                    helper.HandleOp(model.getInfo().getMorerecom());
                }
            });
        }else{
            liststyle1_more.setVisibility(View.GONE);
        }
    }
}
