/*
 * Binds one book-list module whose books appear in a nested vertical RecyclerView driven by a
 * BookListStyle3Adapter with the item_bookliststyle3 layout. setViewData, run after findView by
 * begin, sets the title, builds a fresh adapter and layout manager for a non-empty list, and
 * routes item taps to a "bookpage" command with the tapped book's id. The module separator and
 * optional more link follow the same last-position and non-empty-text rules as the five-slot
 * style, and fast double taps are dropped through FastClickUtility.
 */
package com.ralbezo.core.booklib.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.BookListStyle3Adapter;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.type.BookListStyle3;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookListStyle3ViewHolder extends BaseViewHolder<BookListStyle3> {
    private TextView mTextView_title;
    private RecyclerView recyclerView;
    private CommandHelper helper=null;
    private List<BookInfo> booklist=new ArrayList<>();
    private BookListStyle3Adapter adapter=null;
    private View viewline_booklisty3;
    private TextView liststyle3_more;

    public BookListStyle3ViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void findView() {
        liststyle3_more=getViewById(R.id.liststyle3_more);
        mTextView_title=getViewById(R.id.itembookliststyle_title);
        recyclerView=getViewById(R.id.recyclerview);
        viewline_booklisty3= getViewById(R.id.viewline_booklisty3);
    }

    @Override
    public void setViewData(final BookListStyle3 model, Context context) {
        helper=new CommandHelper(context,null);
        booklist=model.getInfo().getModuledata();
        mTextView_title.setText(model.getInfo().getModulename());
        // When the list is null or empty, no adapter or layout manager is set here, so a reused
        // holder's nested list keeps whatever a previous bind attached to it.
        if(booklist!=null&&booklist.size()>0) {
            // A new adapter and layout manager are made on every bind instead of reusing the
            // adapter field, and setNewData hands the adapter this module's list.
            adapter = new BookListStyle3Adapter(R.layout.item_bookliststyle3);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager1);
            adapter.setNewData(booklist);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    // The book comes from the adapter's own data through getItem(position), so the
                    // tap uses the list given to this adapter; helper is read from the field when
                    // the tap happens.
                    helper.HandleOp(new BookShelfTopRecom("bookpage","bookid="+((BookInfo) adapter.getItem(position)).getBookid()));
                }
            });
        }
        // Uses this bind's position among the adapter's current modules; a reused holder shows the
        // separator again.
        if(getLayoutPosition()==getBindingAdapter().getItemCount()-1){//最后一个模块隐藏分割线
            // With four modules the item count is 4, so only position 3 hides its separator and
            // every other position shows it.
            viewline_booklisty3.setVisibility(View.GONE);
        }else{
            viewline_booklisty3.setVisibility(View.VISIBLE);
        }
        if(model.getInfo().getMorerecom()!=null&& StringUtility.isNotNull(model.getInfo().getMorerecom().getRecomText())){//显示更多文字
            liststyle3_more.setText(model.getInfo().getMorerecom().getRecomText());
            liststyle3_more.setVisibility(View.VISIBLE);
            liststyle3_more.setOnClickListener(new View.OnClickListener() {   //设置更多点击事件
                @Override
                public void onClick(View v) {
                    if (FastClickUtility.isFastDoubleClick()) {
                        return;
                    }
                    // model is captured from this bind, so this module's morerecom goes to
                    // HandleOp unchanged through the latest bind's CommandHelper.
                    helper.HandleOp(model.getInfo().getMorerecom());
                }
            });
        }else{
            liststyle3_more.setVisibility(View.GONE);
        }
    }
}
