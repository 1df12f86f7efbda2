/*
 * Loads one book's page from the server the first time the window gains focus, and fills every
 * view in onSuccess. The loaded BookPageInfo is kept in info, which the click handlers read. Two
 * presenters sit inside one MultiPresenter made in createPresenter. The book-page presenter
 * answers in onSuccess. The chapter-list presenter is asked only when the catalogue is tapped, and
 * answers in onSuccessChapterList, which opens ChapterListStyle2Activity with the list. Reading
 * and the related-more link hand server-given ops to CommandHelper.
 */
package com.ralbezo.core.booklib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.adapter.RelateBookAdapter;
import com.ralbezo.core.booklib.adapter.TagsAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookPageInfo;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.contract.BookPageContract;
import com.ralbezo.core.booklib.contract.ChapterListContract;
import com.ralbezo.core.booklib.presenter.BookPagePresenter;
import com.ralbezo.core.booklib.presenter.ChapterListPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.GlideUtils;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;

/**
 * 书籍页 (extra bookid)：封面和简介、标签、目录、第一章、相关书籍，底部“阅读”执行服务器给的 bookrecom，
 * 右上角分享打开 ShareActivity。
 */
public class BookPageActivity extends BaseMvpActivity<MultiPresenter> implements BookPageContract.View, ChapterListContract.View {
    /**
     * Makes initData run only on the first focus gain; focus comes back after every dialog or
     * screen on top, which would otherwise refetch the page.
     */
    private Boolean isload = true;
    /**
     * Built with no handler, so nothing this helper starts reports a result back here.
     */
    private CommandHelper helper = null;
    private String bookid;
    /**
     * Null until a successful response arrives; the click handlers and onSuccessChapterList read
     * it.
     */
    private BookPageInfo info = null;

    private LinearLayout ll_left;
    private TextView center_title;
    private TextView tv_share;
    private ImageView bookpage_cover;
    private TextView bookpage_name, bookpage_writer, bookpage_class, bookpage_wordcnt, bookpage_renqi, bookpage_reading, bookpage_intro;
    private GridView bookpage_tags;
    private RelativeLayout bookpage_catalogue;
    private TextView bookpage_lastchapter;
    private TextView bookpage_firstchaptername, bookpage_firstchaptercontent;
    private TextView bookpage_relatemore;
    private GridView bookpage_relatebook;
    private TextView bookpage_read;

    private TagsAdapter tagsAdapter;
    private RelateBookAdapter relateBookAdapter;

    /**
     * Typed references to the two presenters inside the MultiPresenter, so each request can call
     * its own presenter's method.
     */
    private BookPagePresenter bookPagePresenter;
    private ChapterListPresenter chapterListPresenter;

    /**
     * Called by BaseMvpActivity before the layout is set up, so both presenters exist by the time
     * initListener and initData use them.
     */
    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter multiPresenter = new MultiPresenter(this);
        bookPagePresenter = new BookPagePresenter();
        chapterListPresenter = new ChapterListPresenter();
        multiPresenter.addPresenter(bookPagePresenter);
        multiPresenter.addPresenter(chapterListPresenter);
        return multiPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookpage;
    }

    @Override
    public void dealBeforeInitView() {
        bookid = getIntent().getStringExtra("bookid");
        // The helper is ready before dealAfterInitView hands it to the tags adapter.
        helper = new CommandHelper(this, null);
    }

    @Override
    public void initView() {
        ll_left = findViewById(R.id.ll_left);
        center_title = findViewById(R.id.center_title);
        tv_share = findViewById(R.id.tv_share);
        bookpage_cover = findViewById(R.id.bookpage_cover);
        bookpage_name = findViewById(R.id.bookpage_name);
        bookpage_writer = findViewById(R.id.bookpage_writer);
        bookpage_class = findViewById(R.id.bookpage_class);
        bookpage_wordcnt = findViewById(R.id.bookpage_wordcnt);
        bookpage_renqi = findViewById(R.id.bookpage_renqi);
        bookpage_reading = findViewById(R.id.bookpage_reading);
        bookpage_intro = findViewById(R.id.bookpage_intro);
        bookpage_tags = findViewById(R.id.bookpage_tags);
        bookpage_catalogue = findViewById(R.id.bookpage_catalogue);
        bookpage_lastchapter = findViewById(R.id.bookpage_lastchapter);
        bookpage_firstchaptername = findViewById(R.id.bookpage_firstchaptername);
        bookpage_firstchaptercontent = findViewById(R.id.bookpage_firstchaptercontent);
        bookpage_relatemore = findViewById(R.id.bookpage_relatemore);
        bookpage_relatebook = findViewById(R.id.bookpage_relatebook);
        bookpage_read = findViewById(R.id.bookpage_read);
        // Runs in initView, before initImmersionBar, to pad the toolbar below the status bar.
        ImmersionBar.setTitleBar(this, findViewById(R.id.toolbar));
    }

    @Override
    public void dealAfterInitView() {
        ll_left.setVisibility(View.VISIBLE);
        // Both adapters start without data; onSuccess hands them their lists and notifies them.
        tagsAdapter = new TagsAdapter(this, null, helper);
        bookpage_tags.setAdapter(tagsAdapter);
        relateBookAdapter = new RelateBookAdapter(this, null);
        bookpage_relatebook.setAdapter(relateBookAdapter);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initData() {
        // The request names the getbookpage action with the book's id, for example bookid=123 for
        // book 123; the result reaches onSuccess.
        String signkey = SignUtility.GetRequestParams(this, false, "getbookpage", "bookid=" + bookid);
        bookPagePresenter.getbookpage(this, false, signkey);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isload) {
            isload = false;
            initData();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 以下操作都要等书籍信息到了才有效
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also drops double taps and books that came without a share link.
                if (FastClickUtility.isFastDoubleClick() || info == null || info.getSharelink() == null) {
                    return;
                }
                Intent intent = new Intent(BookPageActivity.this, ShareActivity.class);
                intent.putExtra("info", info.getSharelink());
                startActivity(intent);
            }
        });

        bookpage_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick() || info == null || info.getBookrecom() == null) {
                    return;
                }
                // Whatever op the server put in bookrecom, such as readbook with its book
                // parameters, runs through HandleOp.
                helper.HandleOp(info.getBookrecom());
            }
        });

        bookpage_relatemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtility.isFastDoubleClick() || info == null || info.getRelaterecom() == null) {
                    return;
                }
                // The same for the related-more link, whose op the server also chooses.
                helper.HandleOp(info.getRelaterecom());
            }
        });

        // 目录：先取章节列表，再打开目录页
        bookpage_catalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is checked only to know the page has loaded; the chapter list is fetched
                // fresh on each tap and its answer comes to onSuccessChapterList.
                if (FastClickUtility.isFastDoubleClick() || info == null) {
                    return;
                }
                String signkey = SignUtility.GetRequestParams(BookPageActivity.this, false, "getbookchapterlist", "bookid=" + bookid);
                chapterListPresenter.getbookchapterlist(BookPageActivity.this, false, bookid, signkey);
            }
        });

        bookpage_relatebook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                }
                // position indexes info's related-book list, the same list given to
                // relateBookAdapter in onSuccess.
                helper.ToBookPageActivity(info.getRelatebook().get(position).getBookid());
            }
        });
    }

    @Override
    public void onSuccess(BaseObjectBean<BookPageInfo> data) {
        if (data == null) {
            // A missing response gets the generic error text.
            CustomToast.ShowToast(this, getResources().getString(R.string.text_info_error));
            return;
        }
        if (data.getCode() != 0 || data.getData() == null) {
            // A non-zero code or an empty body shows the server's message and leaves info
            // unchanged, so on a first load every click stays ignored.
            CustomToast.ShowToast(this, data.getMessage());
            return;
        }
        // info is stored before the views are filled, which is what lets the click handlers act.
        info = data.getData();
        center_title.setText(info.getBookname());
        GlideUtils.loadradius(info.getBookimage(), bookpage_cover, 5);
        bookpage_name.setText(info.getBookname());
        bookpage_writer.setText(info.getWritername());
        // Joins class and status with a middle dot, so 玄幻 and 连载 give 玄幻·连载.
        bookpage_class.setText(info.getClassname() + "·" + info.getEndstatus());
        bookpage_wordcnt.setText(info.getWordcnt());
        bookpage_renqi.setText(info.getRenqi());
        bookpage_reading.setText(info.getReading());
        bookpage_intro.setText(info.getBookintro());
        tagsAdapter.setTaglist(info.getTags());
        tagsAdapter.notifyDataSetChanged();
        // The last chapter's name, two spaces, then its time.
        bookpage_lastchapter.setText(info.getLastchaptername() + "  " + info.getLastchaptertime());
        bookpage_firstchaptername.setText(info.getFirstchaptername());
        bookpage_firstchaptercontent.setText(info.getFirstchaptercontent());
        if (info.getBookrecom() != null && StringUtility.isNotNull(info.getBookrecom().getRecomText())) {
            // The read button keeps its layout text unless the server sends non-empty text.
            bookpage_read.setText(info.getBookrecom().getRecomText());
        }
        if (info.getRelaterecom() != null && StringUtility.isNotNull(info.getRelaterecom().getRecomText())) {
            bookpage_relatemore.setText(info.getRelaterecom().getRecomText());
            bookpage_relatemore.setVisibility(View.VISIBLE);
        } else {
            // Without text the related-more link is hidden, so it can't be tapped.
            bookpage_relatemore.setVisibility(View.GONE);
        }
        relateBookAdapter.setBooklist(info.getRelatebook());
        relateBookAdapter.notifyDataSetChanged();
    }

    /**
     * 章节列表到了就打开目录页；booktype 取自阅读操作 (bookrecom) 的参数
     */
    @Override
    public void onSuccessChapterList(BaseObjectBean<BookChapterList> data) {
        // Any missing piece, or an empty chapter list, ends with a load-error toast and no
        // catalogue.
        if (data == null || data.getCode() != 0 || data.getData() == null
                || data.getData().getChapterList() == null || data.getData().getChapterList().size() == 0) {
            CustomToast.ShowToast(this, getResources().getString(R.string.text_loadbook_error));
            return;
        }
        String booktype = "";
        // info is set by now, since the catalogue tap required it before requesting.
        if (info.getBookrecom() != null) {
            // booktype comes from the read op's parameters: OpPara bookid=7&booktype=2&bookname=X
            // gives 2, and a missing key gives an empty string.
            booktype = LeDuUtility.GetParaValue(LeDuUtility.GetPara(info.getBookrecom().getOpPara(), "&"), "booktype", "");
        }
        Intent intent = new Intent(this, ChapterListStyle2Activity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("booktype", booktype);
        intent.putExtra("bookname", info.getBookname());
        intent.putExtra("bookimg", info.getBookimage());
        // The fetched chapter list goes in the info extra, along with the book's id, type, name
        // and image.
        intent.putExtra("info", data.getData());
        startActivity(intent);
    }

    /**
     * Loading and errors show nothing on this page.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
