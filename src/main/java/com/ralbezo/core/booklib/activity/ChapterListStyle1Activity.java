/*
 * Shows a book's chapter list as a side panel that the reader can sort, tap to jump to a chapter,
 * or use to download chapters after watching a reward video. Setup runs in the base activity's
 * hook order: the theme is chosen, then the intent extras are read, the views are bound, and
 * initData fills and themes the list and scrolls near the current chapter. Downloading is a chain:
 * the shared Handler records the popup choice and video completion, onResume starts
 * getbookdowndata, whose result feeds one request per chapter, and each successful reply is
 * decrypted and cached until the whole batch is counted.
 */
package com.ralbezo.core.booklib.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.adapter.ChapterListAdapter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookDownDataBean;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.bean.book.ChapterListItem;
import com.ralbezo.core.booklib.contract.BookChapterDownInfoContract;
import com.ralbezo.core.booklib.contract.BookDownDataContract;
import com.ralbezo.core.booklib.popup.FreeDownloadPopUp;
import com.ralbezo.core.booklib.presenter.BookChapterDownInfoPresenter;
import com.ralbezo.core.booklib.presenter.BookDownDataPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.utility.Config;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralbezo.core.booklib.utility.language.ZHConverter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Collections;
import java.util.List;

/**
 * 章节列表风格1
 */
public class ChapterListStyle1Activity extends BaseMvpActivity<MultiPresenter> implements BookDownDataContract.View, BookChapterDownInfoContract.View {

    private CustumApplication application = null;
    private Config config;
    private CommandHelper helper = null;
    private ThirdAdUtility thirdad = null;
    /**
     * Becomes false the first time the window gains focus, in onWindowFocusChanged.
     */
    private Boolean isload = true;
    /**
     * Holds the list's current order, either "asc" or "desc". The sort button reverses chapterlist
     * in place and flips this value, so the list and this value must always change together.
     */
    private String chapterorder = "asc";
    private ChapterListAdapter adapter = null;
    private TagBooksInfo bookinfo = null;
    private BookChapterList info = null;
    private List<ChapterListItem> chapterlist = null;
    /**
     * Index the list scrolls to. It is one row above the selected chapter, so that chapter is not
     * pinned to the very top. If the selected chapter is the first row, this keeps its previous
     * value, which starts at 0.
     */
    private int selectedposition = 0;
    private String selectedchapterid;

    /**
     * Set by the Handler when the reward video finishes. It is read and cleared in onResume.
     */
    private boolean isvideocomplete = false;
    /**
     * True after the user confirms a free download in the popup, and false after cancelling.
     * Downloading starts only when this and isvideocomplete are both true.
     */
    private boolean isclickdownchapterlist = false;
    /**
     * Number of chapters the server says are still left to download, kept as text. It is parsed as
     * an int only after a batch finishes, to decide whether to offer another round.
     */
    private String LeftChapterCount = "0";
    /**
     * Counts the chapter replies with code 0 in the current batch. It is reset to 0 before each
     * batch starts and compared with chapters.length.
     */
    private int successchapterlength = 0;

    private RelativeLayout parentview;
    private View toolbar;
    private LinearLayout popupview;
    private TextView popup_title;
    private ImageView popup_viewline;
    private LinearLayout ll_right;
    private TextView popup_right;
    private TextView popup_catalogue;
    private TextView popup_chaptercount;
    private LinearLayout popup_down;
    private ImageView popup_down_img;
    private TextView popup_down_text;
    private ListView listview;
    private int languagetype = 0;

    private BookDownDataPresenter bookDownDataPresenter;
    private BookChapterDownInfoPresenter bookChapterDownInfoPresenter;

    /**
     * Chapter IDs of the current download batch, taken by splitting the server's comma-separated
     * list. The last entry is cached as the resume point for the next batch.
     */
    private String[] chapters;

    @Override
    protected MultiPresenter createPresenter() {
        // Registers both presenters in one MultiPresenter so the results of both contracts reach
        // this activity. The two fields are kept so later steps can call each presenter directly.
        MultiPresenter presenter = new MultiPresenter(this);
        bookDownDataPresenter = new BookDownDataPresenter();
        bookChapterDownInfoPresenter = new BookChapterDownInfoPresenter();
        presenter.addPresenter(bookDownDataPresenter);
        presenter.addPresenter(bookChapterDownInfoPresenter);
        return presenter;
    }

    /**
     * 布局ID前操作
     */
    @Override
    public void BeforeLayoutId() {
        // Runs before the layout is set, because setTheme only affects views inflated after it.
        // Background type 4 picks the night style; any other value picks the default style.
        application = (CustumApplication) getApplication();
        config = application.getconfig();

        if (config.getBookBgType() == 4) {
            setTheme(R.style.ChapterListViewStyleNight);
        } else {
            setTheme(R.style.ChapterListViewStyleDefault);
        }
    }

    /**
     * 布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.popup_chapterlist;
    }


    /**
     * initview初始化前数据处理
     */
    @Override
    public void dealBeforeInitView() {
        // Both helpers get the same Handler, so ad events and command results all end up in
        // handleMessage.
        thirdad = new ThirdAdUtility(this, callback);
        helper = new CommandHelper(this, callback);
        languagetype = LocalData.getInstance(this).getLanguage();
        // initData reads info and bookinfo without null checks, so the activity expects the caller
        // to pass both the "info" and "bookinfo" extras.
        if (getIntent().hasExtra("bookinfo")) {
            bookinfo = (TagBooksInfo) getIntent().getSerializableExtra("bookinfo");
        }
        if (getIntent().hasExtra("selectedchapterid")) {
            selectedchapterid = getIntent().getStringExtra("selectedchapterid");
        }
        if (getIntent().hasExtra("info")) {
            info = (BookChapterList) getIntent().getSerializableExtra("info");
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        parentview = findViewById(R.id.parentview);
        toolbar = findViewById(R.id.toolbar);
        popupview = findViewById(R.id.popupview);
        popup_title = findViewById(R.id.popup_title);
        popup_viewline = findViewById(R.id.popup_viewline);
        ll_right = findViewById(R.id.ll_right);
        popup_right = findViewById(R.id.popup_right);
        popup_catalogue = findViewById(R.id.popup_catalogue);
        popup_chaptercount = findViewById(R.id.popup_chaptercount);
        popup_down = findViewById(R.id.popup_down);
        popup_down_img = findViewById(R.id.popup_down_img);
        popup_down_text = findViewById(R.id.popup_down_text);
        listview = findViewById(R.id.listview);
    }


    private void SetListViewFastScroll(ListView v, Boolean vis) {
        // setFastScrollAlwaysVisible exists only from API 11.
        if (LeDuUtility.getAndroidSDKVersion() > Build.VERSION_CODES.HONEYCOMB) {
            // ListView指定Fast Scrolling的时候滚动条的是否总是显示
            v.setFastScrollAlwaysVisible(vis);
        }
    }

    /**
     * initview初始化后操作
     */
    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        //设置菜单view的宽度为屏幕的5/6
        Integer[] widthAndHeight = DisplayUtility.getWidthAndHeight(this.getWindow());
        ViewGroup.LayoutParams rLayoutParams = popupview.getLayoutParams();
        // The panel gets five sixths of the window width, using integer division. For example, a
        // width of 1080 gives 1080 - 180 = 900.
        rLayoutParams.width = widthAndHeight[0] - widthAndHeight[0] / 6;
        popupview.setLayoutParams(rLayoutParams);

        //广告开关未打开时隐藏下载按钮
        if (application.GetThirdAdInfo(this) == null || !StringUtility.isNotNull(application.GetThirdAdInfo(this).getShowad()) || !application.GetThirdAdInfo(this).getShowad().equalsIgnoreCase("1")) {
            popup_down.setVisibility(View.GONE);
        } else {
            popup_down.setVisibility(View.VISIBLE);

        }
        initData();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The adapter and the sort button share this list reference, so reversing it also reorders
        // what the adapter shows.
        chapterlist = info.getChapterList();
        // Night mode (type 4) and day mode set the same views to different colours and icons. Any
        // new view added here needs a value in both branches.
        if (config.getBookBgType() == 4) {
            //整体背景色
            popupview.setBackgroundColor(getResources().getColor(R.color.color_2d2d2d));
            popup_viewline.setBackgroundColor(getResources().getColor(R.color.color_272727));
            popup_title.setTextColor(getResources().getColor(R.color.color_555555));
            popup_right.setTextColor(getResources().getColor(R.color.color_555555));
            popup_catalogue.setTextColor(getResources().getColor(R.color.color_555555));
            popup_chaptercount.setTextColor(getResources().getColor(R.color.color_555555));
            popup_down.setBackground(getResources().getDrawable(R.drawable.bg_down_chapterlist_night));
            popup_down_img.setImageResource(R.mipmap.ic_down_night);
            popup_down_text.setTextColor(getResources().getColor(R.color.color_e7522a));//文字橙色
            Drawable dw = getResources().getDrawable(R.mipmap.ic_dx_night);
            popup_right.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
            popup_right.setCompoundDrawablePadding(DisplayUtility.dip2px(this, 7));
        } else {
            popupview.setBackgroundColor(getResources().getColor(R.color.white_color));
            popup_viewline.setBackgroundColor(getResources().getColor(R.color.divisionline_color));
            popup_title.setTextColor(getResources().getColor(R.color.color_333333));
            popup_right.setTextColor(getResources().getColor(R.color.color_666666));
            popup_catalogue.setTextColor(getResources().getColor(R.color.color_333333));
            popup_chaptercount.setTextColor(getResources().getColor(R.color.color_999999));
            popup_down.setBackground(getResources().getDrawable(R.drawable.bg_down_chapterlist_day));
            popup_down_img.setImageResource(R.mipmap.ic_down_day);
            popup_down_text.setTextColor(getResources().getColor(R.color.white_color));//文字白色
            Drawable dw = getResources().getDrawable(R.mipmap.ic_dx);
            popup_right.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
            popup_right.setCompoundDrawablePadding(DisplayUtility.dip2px(this, 7));
        }
        //按语言设置转换文字
        if (languagetype == Constant.LANGUAGE_CHINESE_SIMPLIFIED) {
            popup_title.setText(ZHConverter.convert(this, bookinfo.getBookTitle(), ZHConverter.SIMPLIFIED));
            popup_right.setText(ZHConverter.convert(this, popup_right.getText().toString(), ZHConverter.SIMPLIFIED));
            popup_catalogue.setText(ZHConverter.convert(this, popup_catalogue.getText().toString(), ZHConverter.SIMPLIFIED));
            popup_chaptercount.setText(ZHConverter.convert(this, "共" + chapterlist.size() + "章", ZHConverter.SIMPLIFIED));
            popup_down_text.setText(ZHConverter.convert(this, popup_down_text.getText().toString(), ZHConverter.SIMPLIFIED));
        } else if (languagetype == Constant.LANGUAGE_CHINESE_TRADITIONAL) {
            popup_title.setText(ZHConverter.convert(this, bookinfo.getBookTitle(), ZHConverter.TRADITIONAL));
            popup_right.setText(ZHConverter.convert(this, popup_right.getText().toString(), ZHConverter.TRADITIONAL));
            popup_catalogue.setText(ZHConverter.convert(this, popup_catalogue.getText().toString(), ZHConverter.TRADITIONAL));
            popup_chaptercount.setText(ZHConverter.convert(this, "共" + chapterlist.size() + "章", ZHConverter.TRADITIONAL));
            popup_down_text.setText(ZHConverter.convert(this, popup_down_text.getText().toString(), ZHConverter.TRADITIONAL));
        } else if (languagetype == Constant.LANGUAGE_FOLLOW_SYSTEM) {
            //跟随系统
            if (LeDuUtility.isChinese(this)) {
                popup_title.setText(ZHConverter.convert(this, bookinfo.getBookTitle(), ZHConverter.SIMPLIFIED));
                popup_right.setText(ZHConverter.convert(this, popup_right.getText().toString(), ZHConverter.SIMPLIFIED));
                popup_catalogue.setText(ZHConverter.convert(this, popup_catalogue.getText().toString(), ZHConverter.SIMPLIFIED));
                popup_chaptercount.setText(ZHConverter.convert(this, "共" + chapterlist.size() + "章", ZHConverter.SIMPLIFIED));
                popup_down_text.setText(ZHConverter.convert(this, popup_down_text.getText().toString(), ZHConverter.SIMPLIFIED));
            } else {
                popup_title.setText(ZHConverter.convert(this, bookinfo.getBookTitle(), ZHConverter.TRADITIONAL));
                popup_right.setText(ZHConverter.convert(this, popup_right.getText().toString(), ZHConverter.TRADITIONAL));
                popup_catalogue.setText(ZHConverter.convert(this, popup_catalogue.getText().toString(), ZHConverter.TRADITIONAL));
                popup_chaptercount.setText(ZHConverter.convert(this, "共" + chapterlist.size() + "章", ZHConverter.TRADITIONAL));
                popup_down_text.setText(ZHConverter.convert(this, popup_down_text.getText().toString(), ZHConverter.TRADITIONAL));
            }
        }

        // The adapter is built once. If initData runs again, the existing adapter only gets the
        // new list and selection, so the ListView binding stays in place.
        if (adapter == null) {
            adapter = new ChapterListAdapter(this, bookinfo.getBookID(), config);
            adapter.setList(chapterlist);
            adapter.setSelectedchapterid(selectedchapterid);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setList(chapterlist);
            adapter.setSelectedchapterid(selectedchapterid);
            adapter.notifyDataSetChanged();
        }
        listview.setFastScrollEnabled(true);
        SetListViewFastScroll(listview, true);
        // Looks for the open chapter by ID, ignoring case. For example, a match at index 5 sets
        // selectedposition to 4, so one earlier chapter stays visible above it. A match at index
        // 0, or no match, leaves selectedposition unchanged.
        for (int i = 0; i < chapterlist.size(); i++) {
            if (chapterlist.get(i).getChapterID().equalsIgnoreCase(selectedchapterid)) {

                if (i > 0) {
                    selectedposition = i - 1;
                    break;
                }
                break;
            }
        }

        //滚动到指定位置
        MoveToPosition(listview, selectedposition);
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        // parentview is the dimmed area around the panel, so tapping outside the panel closes the
        // activity.
        parentview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is reversed first and then sorted into the order the flag does not yet
                // show. When leaving "desc", the selected chapter's position is found again in the
                // restored order. When leaving "asc", the view jumps to the top, which is the last
                // chapter.
                Collections.reverse(chapterlist);
                if (!chapterorder.equalsIgnoreCase("asc")) {
                    adapter.setList(chapterlist);
                    adapter.setSelectedchapterid(selectedchapterid);
                    for (int i = 0; i < chapterlist.size(); i++) {
                        if (chapterlist.get(i).getChapterID().equalsIgnoreCase(selectedchapterid)) {
                            if (i > 0) {
                                selectedposition = i - 1;
                                break;
                            }
                            break;
                        }
                    }
                    // Resetting the adapter, not just notifying it, makes the ListView rebuild its
                    // rows and fast-scroll sections for the new order.
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    //滚动到指定位置
                    MoveToPosition(listview, selectedposition);
                    chapterorder = "asc";
                    if (config.getBookBgType() == 4) {
                        //夜间
                        Drawable dw = getResources().getDrawable(R.mipmap.ic_dx_night);
                        popup_right.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
                        popup_right.setCompoundDrawablePadding(DisplayUtility.dip2px(ChapterListStyle1Activity.this, 7));
                    } else {
                        Drawable dw = getResources().getDrawable(R.mipmap.ic_dx);
                        popup_right.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
                        popup_right.setCompoundDrawablePadding(DisplayUtility.dip2px(ChapterListStyle1Activity.this, 7));
                    }
                    // After switching back to ascending, the label offers descending, so the label
                    // always names the order the next tap will apply.
                    popup_right.setText(getResources().getString(R.string.text_orderdesc));
                } else {
                    adapter.setList(chapterlist);
                    adapter.setSelectedchapterid(selectedchapterid);
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    //滚动到指定位置
                    MoveToPosition(listview, 0);
                    chapterorder = "desc";
                    if (config.getBookBgType() == 4) {
                        //夜间
                        Drawable dw = getResources().getDrawable(R.mipmap.ic_zhx_night);
                        popup_right.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
                        popup_right.setCompoundDrawablePadding(DisplayUtility.dip2px(ChapterListStyle1Activity.this, 7));
                    } else {
                        Drawable dw = getResources().getDrawable(R.mipmap.ic_zhx);
                        popup_right.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
                        popup_right.setCompoundDrawablePadding(DisplayUtility.dip2px(ChapterListStyle1Activity.this, 7));
                    }
                    popup_right.setText(getResources().getString(R.string.text_orderasc));
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the adapter's current list, so the tap picks the right
                // chapter whichever way the list is sorted.
                ChapterListItem item = adapter.getList().get(position);
                if (item != null) {
                    selectedchapterid = item.getChapterID();
                    adapter.setSelectedchapterid(selectedchapterid);
                    adapter.notifyDataSetChanged();

                    // The reading screen is told which chapter to load through this broadcast
                    // action with a "chapterid" extra. The activity then closes, so nothing is
                    // returned through an activity result.
                    Intent intent = new Intent("android.intent.action.read.loadchapter");
                    intent.putExtra("chapterid", selectedchapterid);
                    sendBroadcast(intent);
                    finish();
                } else {
                    CustomToast.ShowToast(ChapterListStyle1Activity.this, getResources().getString(R.string.text_loadchapter_error));
                }
            }
        });

        popup_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A second tap that arrives too quickly is ignored, so only one popup opens.
                if (FastClickUtility.isFastDoubleClick()) {
                    return;
                } else {
                    if (application.GetThirdAdInfo(ChapterListStyle1Activity.this) != null && StringUtility.isNotNull(application.GetThirdAdInfo(ChapterListStyle1Activity.this).getShowad()) && application.GetThirdAdInfo(ChapterListStyle1Activity.this).getShowad().equalsIgnoreCase("1")) {
                        // The popup opens only if the login check passes. The popup's confirm and
                        // cancel choices come back through callback as messages.
                        if (helper.CheckLogin()) {
                            new FreeDownloadPopUp(ChapterListStyle1Activity.this, helper, callback, getResources().getString(R.string.text_freechapters_video),
                                    getResources().getString(R.string.text_downloaded_skip), getResources().getString(R.string.cancel_text), getResources().getString(R.string.text_freedownload_video)).ShowPopupFromCenter(ChapterListStyle1Activity.this);
                        }
                    } else {
                        CustomToast.ShowToast(ChapterListStyle1Activity.this, getResources().getString(R.string.text_downchapter_error));
                    }
                }
            }
        });
    }

    /**
     * 设置状态栏
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_color)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    /**
     * 控件界面初显示完成时触发
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the first time the window gains focus changes isload. Later focus changes are just
        // passed on to the superclass.
        if (hasFocus && isload) {
            isload = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void MoveToPosition(ListView listview, int n) {
        // setSelection puts row n at the top of the list without animation.
        listview.setSelection(n);
    }


    /**
     * This one Handler is shared by the ad helper, the command helper and every download popup. It
     * only records flags; the actual download is started from onResume, once the video screen has
     * closed and this activity is visible again.
     */
    private Handler callback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.Msg_Video_Complete: //视频播放完成
                    isvideocomplete = true;
                    break;
                case Constant.Msg_ChapterList_DowmCancel: //点击取消下载监听
                    isclickdownchapterlist = false;
                    break;
                case Constant.Msg_ChapterList_DowmConfirm: //点击免费下载监听
                    isclickdownchapterlist = true;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccessBookChapterDownInfo(BaseObjectBean<BookChapter> baseObjectBean) {
        // Only replies with code 0 count toward the batch. If any chapter reply has another code,
        // successchapterlength never reaches chapters.length, so the completion toast, the resume
        // point and the follow-up offer are skipped.
        if (baseObjectBean.getCode() == 0) {
            successchapterlength++;
            BookChapter info = baseObjectBean.getData();
            // 下载的正文经服务端按本章 ID 与设备号加密，解密后再缓存
            info.setChapterContent(BookChapter.DecodeDownloadChapter(this, info.getChapterContent(), info.getChapterID()));
            BookChapter.CacheBookChapterInfo(this, bookinfo.getBookID(), info.getChapterID(), info);
            // Replies can arrive in any order, so completion is judged by the count, not by which
            // chapter came last. For example, a batch of "12,13,14" finishes on the third
            // successful reply, whichever chapter it is.
            if (successchapterlength == chapters.length) {
                //全部章节下载完成
                CustomToast.ShowToast(this, getResources().getString(R.string.text_doanchapter_succeed));

                // Stores the last ID in the batch. getbookdowndata reads it back, so the next
                // request continues after this batch.
                BookChapter.CacheLastChapterId(this, bookinfo.getBookID(), chapters[chapters.length - 1]);

                // Offers another round only when the remaining count is a positive number.
                // Confirming sends the same confirm message, so the video, onResume and download
                // cycle can repeat.
                if (StringUtility.isNotNull(LeftChapterCount) && Integer.parseInt(LeftChapterCount) > 0) {
                    new FreeDownloadPopUp(ChapterListStyle1Activity.this, helper, callback, getResources().getString(R.string.text_also) + LeftChapterCount + getResources().getString(R.string.text_download_continue), getResources().getString(R.string.text_downloaded_skip),
                            getResources().getString(R.string.cancel_text), getResources().getString(R.string.confirm_text)).ShowPopupFromCenter(ChapterListStyle1Activity.this);
                }
            }
        }
    }

    @Override
    public void onSuccessBookDownData(BaseObjectBean<BookDownDataBean> baseObjectBean) {
        // Saves the remaining count before starting the chapter requests, because the follow-up
        // offer reads it once the batch completes.
        if (baseObjectBean.getCode() == 0) {
            BookDownDataBean info = baseObjectBean.getData();
            LeftChapterCount = info.getLeftChapterCount();
            getbookchapterdowninfo(info.getChapterList());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A download request that fails says so instead of leaving the batch silently unfinished.
        CustomToast.ShowToast(this, getResources().getString(R.string.text_downchapter_error));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The video flag is cleared on every resume after a video. The download starts only if the
        // user had also confirmed it, and then that flag is cleared as well, so one confirmation
        // starts exactly one request.
        if (isvideocomplete) {
            isvideocomplete = false;
            if (isclickdownchapterlist) {
                getbookdowndata();
                isclickdownchapterlist = false;
            }
        }
    }

    /**
     * 一、获取下载章节数据请求
     */
    private void getbookdowndata() {
        // Sends the resume point stored by the previous completed batch, together with the book ID
        // and the "addown" mode. The parameters are signed as a logged-in request.
        String lastcachechapterid = BookChapter.GetLastCacheChapterId(this, bookinfo.getBookID());
        String parms = "listtype=" + "v5.getbookdowndata" + "&bookid=" + (bookinfo.getBookID() + "") + "&downmode=" +
                "addown" + "&lastcachechapterid=" + lastcachechapterid;
        Boolean login = true;
        String access = SignUtility.GetRequestParams(this, login, "getbookdowndata", parms);
        //请求数据
        bookDownDataPresenter.getbookdowndata(this, login, access);
    }

    /**
     * 二、获取下载章节的text数据
     */
    private void getbookchapterdowninfo(String chapterlist) {
        // An empty or null list starts no requests and leaves the previous counter and chapters
        // unchanged.
        if (StringUtility.isNullOrEmpty(chapterlist)) {
            return;
        }
        // The counter is reset and chapters replaced before any request is sent. Replies are
        // handled by comparing against these values.
        successchapterlength = 0;
        chapters = chapterlist.split(",");
        // Sends one signed, non-login request per chapter ID, with no throttling or ordering, so
        // the requests run concurrently.
        for (String chapterid : chapters) {
            String parms = "listtype=" + "v5.getbookchapterdowninfo" + "&bookid=" + (bookinfo.getBookID() + "") + "&chapterid=" +
                    chapterid;
            String access = SignUtility.GetRequestParams(this, false, "getbookchapterdowninfo", parms);
            //请求数据
            bookChapterDownInfoPresenter.getbookchapterdowninfo(this, false, access);
        }
    }


    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // thirdad is created in dealBeforeInitView, so this check only matters if the activity is
        // destroyed before that runs.
        if (thirdad != null) {
            thirdad.AdDestroy();
        }
    }
}
