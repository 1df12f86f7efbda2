/*
 * Lets the user mark books from a shelf list and pass them to a delete screen, then drops the
 * deleted books once that screen reports back. The list arrives as an intent extra. Items of type
 * 1 are removed before display, and a book id extra, if present, starts with that book selected.
 * Taps on grid items or on the select-all label set each item's selected flag and keep deletelist
 * in step with it, and settext redraws both labels from the size of deletelist. A receiver,
 * registered before the views are built and unregistered in onDestroy, deletes the selected books
 * when the update broadcast arrives and sends the remaining list out under the shelf refresh
 * action.
 */
package com.ralbezo.core.booklib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.booklib.adapter.BookShelfAdapter;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.popup.LoadingPopUp;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookShelfManageActivity extends BaseActivity {

    /**
     * Books shown on the grid. dealBeforeInitView replaces this with the list passed in the
     * intent, so the empty list here only lasts until then.
     */
    private List<TagBooksInfo> list = new ArrayList<>();

    private LinearLayout ll_left, ll_delete;
    private TextView center_title;
    private TextView tv_all;
    private TextView tv_delete;
    private BookShelfAdapter adapter = null;

    private GridView mGridView;

    private String bookid;

    /**
     * Books currently marked for deletion. It is kept in step with each item's selected flag, and
     * settext reads its size for the count on the delete label.
     */
    private List<TagBooksInfo> deletelist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookshelf_manage;
    }

    @Override
    public void dealBeforeInitView() {

        if (getIntent().hasExtra("bookid"))
            bookid = getIntent().getStringExtra("bookid");

        list = (List<TagBooksInfo>) getIntent().getSerializableExtra("list");

        // The receiver is registered here, before the views exist, and unregistered in onDestroy,
        // so the update broadcast is heard for the whole life of the screen.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.bookmanage.updateui");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void initView() {

        View mToolbar = findViewById(R.id.toolbar);

        ll_left = findViewById(R.id.ll_left);

        center_title = findViewById(R.id.center_title);

        tv_all = findViewById(R.id.manage_all);

        tv_delete = findViewById(R.id.manage_delete);

        ll_delete = findViewById(R.id.manage_delete_ll);

        ImmersionBar.setTitleBar(this, mToolbar);

        mGridView = findViewById(R.id.gridview);
    }

    @Override
    public void dealAfterInitView() {

        ll_left.setVisibility(View.VISIBLE);

        center_title.setText(getResources().getString(R.string.all_text));

        // An iterator is used so items can be removed while the list is walked. Items of type 1
        // never reach the grid or the selection.
        Iterator<TagBooksInfo> it = list.iterator();
        while (it.hasNext()) {
            TagBooksInfo tag = it.next();
            if (tag.getType() == 1) {
                it.remove();
            }
        }
        initData();
    }

    /**
     * Builds the adapter on first use and only refreshes it afterwards, so the grid keeps a single
     * adapter instance.
     */
    private void HandlePageData() {

        if (adapter == null) {
            adapter = new BookShelfAdapter(this);
            adapter.setBooklist(list);
            adapter.setIsmanageshow(true);
            mGridView.setAdapter(adapter);
        } else {
            adapter.setBooklist(list);
            adapter.setIsmanageshow(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {

        // With a null list the adapter is never created. An empty list still gets its adapter, so
        // the select-all label has one to redraw.
        if (list == null)
            return;

        // Preselects at most one book: the first whose id matches the extra, ignoring case. The
        // loop stops there, so deletelist gets a single entry.
        if (StringUtility.isNotNull(bookid)) {
            for (TagBooksInfo info : list) {
                if (info.getBookID().equalsIgnoreCase(bookid)) {
                    info.setIsselected(true);
                    deletelist.add(info);
                    settext();
                    break;
                }
            }
        }

        HandlePageData();
    }

    /**
     * With three books selected, the delete label reads the delete text plus " (3)" in orange, and
     * the select-all label switches to the cancel text. With none selected, both labels revert.
     * The select-all handler relies on this label text to decide what to do.
     */
    private void settext() {

        if (deletelist != null && deletelist.size() > 0) {
            tv_delete.setText(getResources().getString(R.string.delete_text) + " (" + deletelist.size() + ")");
            tv_delete.setTextColor(getResources().getColor(R.color.color_FF6400));
            tv_all.setText(getResources().getString(R.string.cancel_text));
        } else {
            tv_delete.setText(getResources().getString(R.string.delete_text));
            tv_delete.setTextColor(getResources().getColor(R.color.color_999999));
            tv_all.setText(getResources().getString(R.string.all_selected_text));
        }
    }

    @Override
    public void initListener() {

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BookShelfManageActivity.this.finish();
            }

        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes list directly, which matches the row because the adapter
                // was given this same list.
                TagBooksInfo info = list.get(position);

                if (info.isIsselected()) {
                    info.setIsselected(false);
                    deletelist.remove(info);
                } else {
                    info.setIsselected(true);
                    deletelist.add(info);
                }
                adapter.notifyDataSetChanged();
                settext();
            }
        });

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label text set by settext picks the action. The select-all text marks every
                // book and adds it to deletelist, and the cancel text clears every flag and
                // removes each book.
                if (tv_all.getText().toString().equalsIgnoreCase(getResources().getString(R.string.all_selected_text))) {
                    for (TagBooksInfo info : list) {
                        info.setIsselected(true);
                        deletelist.add(info);
                    }
                } else if (tv_all.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cancel_text))) {
                    for (TagBooksInfo info : list) {
                        info.setIsselected(false);
                        deletelist.remove(info);
                    }
                }

                settext();
                adapter.setBooklist(list);
                adapter.notifyDataSetChanged();
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing opens when the selection is empty. Otherwise the selected books go to
                // the delete screen as a serializable extra.
                if (deletelist != null && deletelist.size() > 0) {
                    Intent i = new Intent(BookShelfManageActivity.this, BookDeletaActivity.class);
                    i.putExtra("list", (Serializable) deletelist);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * Runs when the delete screen reports completion. Each selected book is deleted through its
     * own Delete call and dropped from list, then the selection is cleared and the grid and labels
     * are redrawn.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.bookmanage.updateui")) {

                for (TagBooksInfo info : deletelist) {

                    info.Delete(info);

                    list.remove(info);
                }

                Log.e("anshuai", "list.size():" + list.size());
                // Cleared only after the loop, because the loop iterates over deletelist itself.
                deletelist.clear();
                adapter.setBooklist(list);
                adapter.setIsmanageshow(true);
                adapter.notifyDataSetChanged();
                settext();

                BookShelfRefresh();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mReceiver != null)
            unregisterReceiver(mReceiver);
    }

    /**
     * Broadcasts the remaining list under the shelf refresh action so a listening screen can
     * reload from it, then hides the loading popup.
     */
    private void BookShelfRefresh() {

        Intent intent = new Intent("android.intent.action.bookshelf.refresh");
        intent.putExtra("list", (Serializable) list);
        sendBroadcast(intent);

        LoadingPopUp.HidePopup();
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }
}
