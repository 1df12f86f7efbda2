/*
 * Shows a book's chapter list, passed in through the intent, with a chapter count header, an order
 * toggle and fast scrolling, and opens the chapter the user picks. dealBeforeInitView reads the
 * book fields and the chapter list object from intent extras, and dealAfterInitView fills the list
 * view from them. Tapping a chapter builds a readbook command that carries the book fields and the
 * chapter id, hands it to CommandHelper and closes the screen.
 */
package com.ralbezo.core.booklib.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.ChapterListAdapter;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.bean.book.ChapterListItem;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.LeDuUtility;

import java.util.Collections;
import java.util.List;

public class ChapterListStyle2Activity extends BaseActivity {

    private ImageView popup_close;
    private TextView popup_chaptes;
    private ListView listview;
    private ImageView popup_imageview;

    private Boolean isload = true;

    private CommandHelper helper = null;

    private String bookimg;
    private String bookid;
    private String bookname;
    private String booktype;
    /**
     * Current display order, either "asc" or "desc". Each tap on the order icon flips it and
     * reverses the list in place.
     */
    private String chapterorder = "asc";

    private ChapterListAdapter adapter = null;

    private BookChapterList info = null;

    /**
     * Taken from the chapter list object passed in. The adapter holds this same list, so reversing
     * it reorders what is shown.
     */
    private List<ChapterListItem> chapterlist = null;

    @Override
    public int getLayoutId() {
        return R.layout.popup_chapterlist_style2;
    }

    @Override
    public void dealBeforeInitView() {

        if (getIntent().hasExtra("booktype"))
            booktype = getIntent().getStringExtra("booktype");

        if (getIntent().hasExtra("bookid"))
            bookid = getIntent().getStringExtra("bookid");

        if (getIntent().hasExtra("bookname"))
            bookname = getIntent().getStringExtra("bookname");

        if (getIntent().hasExtra("bookimg"))
            bookimg = getIntent().getStringExtra("bookimg");

        if (getIntent().hasExtra("info"))
            info = (BookChapterList) getIntent().getSerializableExtra("info");

        helper = new CommandHelper(this, callback);
    }

    @Override
    public void initView() {

        popup_close = findViewById(R.id.popup_close);

        popup_chaptes = findViewById(R.id.popup_chaptes);

        popup_imageview = findViewById(R.id.popup_imageview);

        listview = findViewById(R.id.listview);
    }

    /**
     * setFastScrollAlwaysVisible is called only when the reported SDK version is above HONEYCOMB.
     * Otherwise only the fast scrolling enabled in dealAfterInitView applies.
     */
    private void SetListViewFastScroll(ListView listView, Boolean value) {
        if (LeDuUtility.getAndroidSDKVersion() > Build.VERSION_CODES.HONEYCOMB)
            listView.setFastScrollAlwaysVisible(value);
    }

    @Override
    public void dealAfterInitView() {


        chapterlist = info.getChapterList();

        if (chapterlist != null && chapterlist.size() > 0) {

            // For 120 chapters the header reads "共120章". It goes through the application's
            // converter when the locale check reports non-Chinese and a converter exists, and is
            // shown as is otherwise.
            if (!LeDuUtility.isChinese(this) && application.converter != null) {
                popup_chaptes.setText(application.converter.convert("共" + chapterlist.size() + "章"));
            } else {
                popup_chaptes.setText("共" + chapterlist.size() + "章");
            }

        }


        // adapter starts as null, so on this first call the first branch runs. The adapter
        // receives bookid and a null third argument.
        if (adapter == null) {
            adapter = new ChapterListAdapter(this, bookid, null);
            adapter.setList(chapterlist);
            adapter.setIsshowvip(true);
            listview.setAdapter(adapter);
            adapter.notifyDataSetInvalidated();
            adapter.notifyDataSetChanged();
        } else {
            adapter.setList(chapterlist);
            adapter.setIsshowvip(true);
            adapter.notifyDataSetChanged();
        }


        listview.setFastScrollEnabled(true);
        SetListViewFastScroll(listview, true);

    }


    @Override
    public void initListener() {

        popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        popup_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reverses the shared list in place, then sets it again on the adapter and the
                // list view so the rows are rebuilt in the new order. After that, chapterorder and
                // the icon switch to match.
                Collections.reverse(chapterlist);

                adapter.setList(chapterlist);

                listview.setAdapter(adapter);

                if (chapterorder.equalsIgnoreCase("asc")) {
                    chapterorder = "desc";
                    popup_imageview.setImageResource(R.mipmap.ic_paixu_jiang);
                } else {
                    chapterorder = "asc";
                    popup_imageview.setImageResource(R.mipmap.ic_paixu_sheng);
                }
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Repeated taps within FastClickUtility's window are ignored, so a chapter is not
                // opened twice.
                if (FastClickUtility.isFastDoubleClick())
                    return;

                // The position indexes the adapter's list, which is the same list in its current
                // order, so it matches the row tapped.
                ChapterListItem chapters_item = adapter.getList().get(position);
                if (chapters_item != null) {

                    // The command carries a query-style string, for example
                    // booktype=1&bookid=42&bookname=X&bookimg=Y&chapterid=7. Values are joined
                    // exactly as they are, without encoding.
                    BookShelfTopRecom rec = new BookShelfTopRecom("readbook",
                            "booktype=" + booktype + "&bookid=" + bookid + "&bookname=" + bookname
                                    + "&bookimg=" + bookimg + "&chapterid=" + chapters_item.getChapterID());

                    helper.HandleOp(rec);
                    finish();
                } else {
                    CustomToast.ShowToast(ChapterListStyle2Activity.this, getResources().getString(R.string.text_loadchapter_error));
                }

            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // isload makes initData run only the first time the window gains focus, not on later focus
        // returns.
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initData() {

    }

    private Handler callback = new Handler() {

        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    public void initImmersionBar() {

    }
}
