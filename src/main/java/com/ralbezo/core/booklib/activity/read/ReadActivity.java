/*
 * Shows one chapter of a book at a time in a scroll view, with ad slots filled through
 * ThirdAdUtility, a Simplified/Traditional Chinese switch, and three ring progress bars driven by
 * a background reading timer. A chapter id can come from the book info, the navigation buttons,
 * the scroll edges or a broadcast. That id goes to loadchapterinfo, which uses the local cache or
 * asks ReadPresenter. Both paths reach loadadinfo, which picks an interstitial, a video or the
 * plain page before HandlePageData renders it. ThreadProgress posts elapsed seconds to the
 * callback Handler, which also receives video results. Position, timer progress and read time are
 * saved in onPause, onStop and onDestroy.
 */
package com.ralbezo.core.booklib.activity.read;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.ralbezo.core.R;
import com.ralbezo.core.base.BaseMvpActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.bean.book.ChapterListItem;
import com.ralbezo.core.booklib.contract.ChapterListContract;
import com.ralbezo.core.booklib.contract.ReadContract;
import com.ralbezo.core.booklib.popup.LightClickPopUp;
import com.ralbezo.core.booklib.popup.ReadMorePopUp;
import com.ralbezo.core.booklib.presenter.ChapterListPresenter;
import com.ralbezo.core.booklib.presenter.MultiPresenter;
import com.ralbezo.core.booklib.presenter.ReadPresenter;
import com.ralbezo.core.booklib.utility.Config;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.utility.DateUtility;
import com.ralbezo.core.booklib.utility.DisplayUtility;
import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.PushUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;
import com.ralbezo.core.booklib.utility.cache.IndexDataCache;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralbezo.core.booklib.utility.language.ZHConverter;
import com.ralbezo.core.booklib.widget.progress.CustomProgress;
import com.ralbezo.core.booklib.widget.scrollview.CustomScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ReadActivity extends BaseMvpActivity<MultiPresenter> implements ReadContract.View, ChapterListContract.View {
    private LinearLayout ll_left;
    private LinearLayout read_progresscontainer;
    private LinearLayout read_prechapter_ll;
    private LinearLayout read_nextchapter_ll;
    private ImageView read_prechapter_img;
    private ImageView read_nextchapter_img;
    private TextView tv_catalogue;
    private TextView raad_prechapter_text;
    private TextView raad_nextchapter_text;
    private TextView center_title;
    private TextView read_chaptername;
    private TextView tv_right;
    private TextView tv_read_toad;
    private TextView tv_zanshang_intro;
    private LinearLayout read_parent;
    private ImageView iv_left;
    private View toolbar;
    private ImageView toolbar_viewline;
    /**
     * The chapter currently on screen. It is null until the first load succeeds, and the render
     * and save paths check it before using it.
     */
    private BookChapter chapter = null;
    private CustomScrollView read_scrollview;
    private LinearLayout chaptercontent_container;
    /**
     * Stays empty when the book info carries no id; loadchapterinfo and getbookchapterlist then
     * return without doing anything.
     */
    private String bookid = "";
    /**
     * Id of the chapter to load next. Navigation handlers and the loadchapter broadcast assign it
     * before calling loadchapterinfo, which reads it. It is also the id sent in the read-chapter
     * report, so it can differ from selectedchapterid, which holds the id of the chapter actually
     * rendered.
     */
    private String chapterid = "";
    private LinearLayout read_topad_paerntview;
    private RelativeLayout read_topad_rl;
    private LinearLayout read_banner;
    private LinearLayout read_bottomad_paerntview;
    private RelativeLayout read_bottomad_rl;
    /**
     * Direction of the last move: true after going to the previous chapter, false after going
     * forward. scrollToPos reads it to show a backward-loaded chapter at its end and a
     * forward-loaded one at its top.
     */
    private boolean isup = true;
    /**
     * True until scrollToPos has applied the saved reading position once. While it is true, that
     * saved position takes priority over isup.
     */
    private boolean isfirstopen = true;
    /**
     * Neighbour ids copied from each rendered chapter. scrollToPos treats a previous id of "0" as
     * meaning there is no previous chapter.
     */
    private String prechapterid = "0";
    private String nextchapterid = "0";
   /**
    * Blocks a second catalogue request while one is pending. The click clears it, and it is set
    * back to true only when the chapter list screen is opened.
    */
   private boolean isclickchapterlist=true;
   /**
    * Position of the paragraph being built. createContentView resets it, and createparagraph reads
    * it to choose the top margin.
    */
   private int index=0;
   /**
    * Ad slot size in dp, derived from screen width in dealAfterInitView and passed to every flow
    * ad request. Both values stay 0 until that method runs.
    */
   private int adwidth;
   private int adheight;
   private ThirdAdUtility thirdad=null;
   private Config config=null;
   private String selectedchapterid="";
   /**
    * Latest vertical scroll offset from the scroll listener, saved as the last-read position.
    */
   private int lastpos=0;
   /**
    * ThreadProgress counts only while this is true and startdate is recent.
    */
   private boolean isstartthread=true;
   /**
    * Reset to now by the scroll-edge and chapter-button handlers. ThreadProgress measures the
    * reader's activity against this time.
    */
   private Date startdate=null;
   /**
    * Length of one progress bar in minutes, read from the application. Each bar holds minutes*60
    * seconds, so with minutes=5 a bar fills at 300.
    */
   private int minutes=0;
   /**
    * Seconds for all three bars together, minutes*60*3 (900 for minutes=5). ThreadProgress stops
    * counting at this value.
    */
   private int totalProgress = 0;
   private TagBooksInfo bookinfo;
   private CustomProgress progress_1;
   private CustomProgress progress_2;
   private CustomProgress progress_3;
   private CommandHelper helper=null;
   /**
    * Set by the progress update broadcast and consumed in onResume, so the bars are reloaded from
    * LocalData when the screen comes back to the front.
    */
   private boolean isupdateprogress=false;
   /**
    * Set by the Msg_Video_Complete message. onResume then checks which of isclickfreead,
    * readchaptervideo and readnextchaptervideo started the video and finishes that action.
    */
   private boolean isvideocomplete=false;
   /**
    * Whether ad slots are shown on the next render. isShowAd clears it for a while after the video
    * started from tv_read_toad completes.
    */
   private boolean isshowad=true;
   private boolean isclickfreead=false;
   /**
    * Start of the current foreground span. onPause adds the span to readtime in whole seconds and
    * onResume starts a new span; onDestroy reports readtime once it reaches 60.
    */
   private Long beginreadtime=System.currentTimeMillis();
   private Integer readtime=0;
   private AdInfo adInfo=null;
   /**
    * Which video is pending. readchaptervideo re-renders the current chapter after a chapter-turn
    * video; readnextchaptervideo loads nextchapterid after the video that replaced the plain
    * next-chapter step.
    */
   private  boolean readchaptervideo=false;
   private boolean readnextchaptervideo=false;
   /**
    * -1 means chapter-turn ads apply. Any other value counts chapters read in the free period;
    * HandlePageData raises it and resets it to -1 once it passes 20.
    */
   private int freechapters=-1;
   /**
    * Language choice from LocalData: LANGUAGE_CHINESE_SIMPLIFIED, LANGUAGE_CHINESE_TRADITIONAL, or
    * LANGUAGE_FOLLOW_SYSTEM. Follow-system resolves to simplified when LeDuUtility.isChinese is
    * true and to traditional otherwise.
    */
   private int languagetype=0;
   private RadioButton rb_tab1;
   private RadioButton rb_tab2;
   /**
    * Number of chapters rendered so far in this activity. HandlePageData raises it, and the
    * chapter-turn interval is tested with a modulo against it.
    */
   private int readchaptercnt=0;
   private String readsex;
   private String bookname;
   private LayoutInflater inflater;
   /**
    * Chapter list cache. onSuccessChapterList writes entries under page "commonpage" with key
    * "bookid=<id>", and the offline path reads them back with the same pair, so the two keys must
    * stay in step.
    */
   private IndexDataCache<BookChapterList> cachehelper;
   /**
    * Both are created in createPresenter and added to the MultiPresenter. readPresenter fetches
    * chapters and chapterListPresenter fetches the catalogue.
    */
   private ReadPresenter readPresenter;
   private ChapterListPresenter chapterListPresenter;
   @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }
    @Override
    public void initView() {
      read_parent=findViewById(R.id.read_parent);
      iv_left=findViewById(R.id.iv_left);
      toolbar_viewline=findViewById(R.id.toolbar_viewline);
      toolbar=findViewById(R.id.toolbar);
      ll_left=findViewById(R.id.ll_left);
      tv_right=findViewById(R.id.tv_right);
      tv_catalogue=findViewById(R.id.tv_catalogue);
      center_title=findViewById(R.id.center_title);
      read_chaptername=findViewById(R.id.read_chaptername);
      read_topad_paerntview=findViewById(R.id.read_topad_paerntview);
      read_topad_rl=findViewById(R.id.read_topad_rl);
      read_banner=findViewById(R.id.read_banner);
      read_bottomad_paerntview=findViewById(R.id.read_bottomad_paerntview);
      read_bottomad_rl=findViewById(R.id.read_bottomad_rl);
      read_progresscontainer=findViewById(R.id.read_progresscontainer);
      progress_1=findViewById(R.id.progress_1);
      progress_2=findViewById(R.id.progress_2);
      progress_3=findViewById(R.id.progress_3);
      read_prechapter_ll=findViewById(R.id.read_prechapter);
      read_nextchapter_ll=findViewById(R.id.read_nextchapter);
      raad_prechapter_text=findViewById(R.id.raad_prechapter_text);
      raad_nextchapter_text=findViewById(R.id.raad_nextchapter_text);
      read_prechapter_img=findViewById(R.id.read_prechapter_img);
      read_nextchapter_img=findViewById(R.id.read_nextchapter_img);
      read_scrollview=findViewById(R.id.read_scrollview);
      chaptercontent_container=findViewById(R.id.read_container);
      tv_read_toad=findViewById(R.id.read_toad);
      tv_zanshang_intro=findViewById(R.id.read_zanshang_intro);
      rb_tab1=findViewById(R.id.rb_tab1);
      rb_tab2=findViewById(R.id.rb_tab2);

    }

   /**
    * Rebuilds the chapter body from scratch: the title, then one TextView per paragraph, with a
    * single inline ad before the middle paragraph when ads are on. Example: 7 paragraphs give
    * LineInd 3, so the ad goes between zero-based paragraphs 2 and 3. With one paragraph, LineInd
    * is 0 and the index!=0 check keeps the ad out. A null or empty list returns early and leaves
    * the previous chapter's views in place.
    */
   private void createContentView(String title,List<String> paragraphs){
       if (paragraphs == null || paragraphs.size() == 0){
           return;
       }
       View child;
       // Reset before building so that createparagraph sees positions counted from 0 for this
       // chapter.
       index = 0;
       read_chaptername.setText(title);
       read_chaptername.setTextSize(config.getFontSize());
       // Removes the old paragraphs and the previous inline ad, so re-rendering the same chapter
       // does not duplicate views.
       chaptercontent_container.removeAllViews();
       // the in-chapter ad goes after the middle paragraph
       int LineInd=paragraphs.size()/2;
       for (String paragraph : paragraphs) {
           // isshowad lets the recent-video period suppress the inline ad even when the server
           // allows ads.
           if(index==LineInd&&index!=0&&isshowad){
               if(adInfo!=null&& StringUtility.isNotNull(adInfo.getShowad())){
                   if(adInfo.getShowad().equalsIgnoreCase("1")){
                       child = createChapterImage( );
                       chaptercontent_container.addView ( child );
                   }
               }
           }
           child = createparagraph( LineInd,paragraph );
           chaptercontent_container.addView ( child );
           index++;
       }


   }
   /**
    * Builds one paragraph TextView, with its size and line spacing taken from config. The 90 px
    * top margin goes on every paragraph except the first (index 0) and the one at LineInd, right
    * after where the inline ad may sit. Background type 4 uses the color_959595 text colour; every
    * other value uses color_454646.
    */
   private View createparagraph(int LineInd,String content){
       LinearLayout.LayoutParams params;
       TextView view=new TextView(this );
       params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
       if(index!=LineInd&&index!=0){
           params.setMargins(0,90,0,0);
       }
       view.setText( content );
       view.setTextSize(TypedValue.COMPLEX_UNIT_SP,config.getFontSize() );
       view.setLineSpacing(config.getLinespace(), 1.0f);
       if(config.getBookBgType()==4){
           view.setTextColor(getResources().getColor(R.color.color_959595));
       }else{
           view.setTextColor(getResources().getColor(R.color.color_454646));
       }
       view.setLayoutParams(params);
       return view;
   }

   /**
    * Inflates the inline ad card and sets its frame to match the background type; types 1 to 4
    * each have their own drawable, and any other value uses the type 1 drawable. It then sizes the
    * card from screen width and asks ThirdAdUtility to fill it. On a 1080 px wide screen the card
    * is 1080*500/720 = 750 px tall and the ad container is 1080*620/720 = 930 px wide; integer
    * division drops remainders.
    */
   private View createChapterImage(){
       View view = inflater.inflate( R.layout.part_read_image, null );
       LinearLayout ad_paerntview = view.findViewById(R.id.ad_paerntview);
       RelativeLayout ad_rl = view.findViewById(R.id.ad_container);
       if(config.getBookBgType()==1){
           setAdBg(ad_paerntview,R.drawable.bg_read_ad );
       }else if(config.getBookBgType()==2){
           setAdBg(ad_paerntview,R.drawable.bg_read_ad2 );
       }
       else if(config.getBookBgType()==3){
           setAdBg(ad_paerntview,R.drawable.bg_read_ad3 );
       } else if(config.getBookBgType()==4){
           setAdBg(ad_paerntview,R.drawable.bg_read_ad4 );
       }
       else{
           setAdBg(ad_paerntview,R.drawable.bg_read_ad );
       }
       LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ad_paerntview.getLayoutParams();
       params.setMargins(0,46,0,46);
       params.height =application.getScreen().width() * 500/720;
       ad_paerntview.setLayoutParams(params);
       LinearLayout.LayoutParams rParams = (LinearLayout.LayoutParams) ad_rl.getLayoutParams();
       rParams.width = application.getScreen().width() * 620/720;
       ad_rl.setLayoutParams(rParams);
       // adwidth and adheight are in dp and come from dealAfterInitView; until that runs they are
       // 0.
       thirdad.ad_flowreadcentre(ad_rl,adwidth,adheight,readsex);
       return view;
   }
    @Override
    public void initListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
// On a tap, if no bar is exactly full (minutes*60), LightClickPopUp opens. If at least one bar is
// full, the timer thread is interrupted and helper.ToFuLiActivity runs. Example: with minutes=5
// and bars at 300, 120 and 0, the second path is taken.
read_progresscontainer.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if(progress_1.getProgress()!=minutes*60&&progress_2.getProgress()!=minutes*60&&progress_3.getProgress()!=minutes*60){
            LightClickPopUp popup=new LightClickPopUp(ReadActivity.this );
            popup.ShowPopupFromBottom(ReadActivity.this );
        }else{
            // threadProgress is created only in initProgressData, which runs only when
            // application.HasFuLi is true; otherwise initData hides this container, so it cannot
            // be tapped.
            threadProgress.interrupt();
            helper.ToFuLiActivity();
        }
    }
});

        // Reaching the bottom moves to nextchapterid and reaching the top moves to prechapterid.
        // If the next button shows anything other than the normal next-chapter text, the reader
        // must watch a video first; HandlePageData sets that video label on interval chapters.
        // readnextchaptervideo then makes onResume load the chapter once the video completes.
        read_scrollview.setOnScrollTopAndBottomScrollListener(new CustomScrollView.OnScrollTopAndBottomScrollListener() {
            @Override
            public void onScrollTopAndBottomScroll(boolean isBottom, boolean isTop) {
                startdate=new Date();
                if(isBottom){
                    chapterid=nextchapterid;
                    startdate=new Date();
                    if(raad_nextchapter_text.getText().toString().equalsIgnoreCase(getResources().getString(R.string.text_chapter_next))){
                        loadchapterinfo();
                    }else{
                        readnextchaptervideo=true;
                        helper.OpenVideo(readsex);
                    }
                    // isup is set after loadchapterinfo, which is still in time because
                    // scrollToPos only posts its work to the scroll view's queue.
                    isup=false;
                }
                if(isTop){
                    chapterid=prechapterid;
                    loadchapterinfo();
                    isup=true;
                }

            }
        });
        // Going back also restores the next button's normal label, which drops any video label
        // shown on the chapter being left.
        read_prechapter_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterid=prechapterid;
                startdate=new Date();
                loadchapterinfo();
                isup=true;
                raad_nextchapter_text.setText(getResources().getText(R.string.text_chapter_next));
            }
        });
        // Same check as the bottom-edge case: the label text decides whether the next chapter
        // loads directly or only after a video.
        read_nextchapter_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterid=nextchapterid;
                startdate=new Date();
                if(raad_nextchapter_text.getText().toString().equalsIgnoreCase(getResources().getString(R.string.text_chapter_next))){
                    loadchapterinfo();
                }else{
                    readnextchaptervideo=true;
                    helper.OpenVideo(readsex);
                }
                isup=false;
            }
        });
        // FastClickUtility drops rapid double taps, and isclickchapterlist drops taps while a
        // catalogue request is still in flight.
        tv_catalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick()){
                    return;
                }
                if(isclickchapterlist){
                    getbookchapterlist();
                    isclickchapterlist=false;
                }

            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only once bookid is known, and it receives the same callback
                // Handler and helper as this activity.
                if(StringUtility.isNotNull(bookid)){
                    new ReadMorePopUp(ReadActivity.this,callback,helper,bookid).ShowPopupFromCenter(ReadActivity.this);
                }
            }
        });
      // Keeps lastpos current so onStop and onDestroy can save the exact offset.
      read_scrollview.setOnScrollListener(new CustomScrollView.OnScrollListener() {
          @Override
          public void onScrollListener(int x, int y, int oldx, int oldy) {
              lastpos=y;
          }
      });
        // Marks the video as the one started from tv_read_toad. When it completes, onResume stamps
        // the close time and re-renders, and isShowAd then hides ads for as long as that stamp is
        // recent.
        tv_read_toad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclickfreead=true;
                helper.OpenVideo(readsex);
            }
        });

        // Switching language restyles the tabs, re-renders through updateUI and then saves the
        // choice. updateUI converts the text already on screen, so labels follow the new script
        // without reloading the chapter.
        rb_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick()){
                    return;
                }
                rb_tab1.setBackgroundResource(R.drawable.drawable_toptabselected);
                rb_tab1.setTextColor(getResources().getColor(R.color.white_color));
                rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab2.setBackground(null);
                languagetype=Constant.LANGUAGE_CHINESE_SIMPLIFIED;
                updateUI();
                LocalData.getInstance(ReadActivity.this).setLanguage(languagetype);
            }
        });
        rb_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtility.isFastDoubleClick()){
                    return;
                }
                rb_tab2.setBackgroundResource(R.drawable.drawable_toptabselected);
                rb_tab2.setTextColor(getResources().getColor(R.color.white_color));
                rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
                rb_tab1.setBackground(null);
                languagetype=Constant.LANGUAGE_CHINESE_TRADITIONAL;
                updateUI();
                LocalData.getInstance(ReadActivity.this).setLanguage(languagetype);
            }
        });
    }

   /**
    * Offline, the catalogue comes from cachehelper and opens only if the cached list is non-empty.
    * Online, a getbookchapterlist request signed without login goes through chapterListPresenter,
    * and the result arrives in onSuccessChapterList.
    */
   private void getbookchapterlist(){
       if(StringUtility.isNullOrEmpty(bookid)){
           return;
       }
         String params = "bookid=" + bookid;
     if(!NetUtility.isNetworkAvailable(this)){
        BookChapterList catalogueinfo= cachehelper.GetCacheData("commonpage", params);
        if(catalogueinfo!=null&&catalogueinfo.getChapterList()!=null&&catalogueinfo.getChapterList().size()>0){
      List<ChapterListItem> items=	catalogueinfo.getChapterList();
      if(items!=null&&items.size()>0){
          helper.ToChapterListStyle1Activity( bookinfo,catalogueinfo,selectedchapterid);
          isclickchapterlist=true;
      }
        }
    }else{
  String signRequest = SignUtility.GetRequestParams(this,false, "getbookchapterlist",params);
 chapterListPresenter.getbookchapterlist( this,false, bookid, signRequest);
    }

   }
   @Override
   public void initImmersionBar() {
       // Uses dark status-bar icons and a white navigation bar with dark icons; ImmersionBar's
       // keyboard handling is off.
       ImmersionBar.with(this)
               .statusBarDarkFont(true,0.2f)
               .navigationBarColor(R.color.white_color)
               .navigationBarDarkIcon(true)
               .keyboardEnable(false)
               .init();
   }
    /**
     * Gathers app-wide state before the views are styled: the book to open, the reader config, the
     * ad and command helpers, the cache, the broadcast receiver and the timer length. Everything
     * runs inside one try block, so an exception is printed and every assignment after the failing
     * line is skipped.
     */
    @Override
    public void dealBeforeInitView() {
        try{
            bookinfo = application.getToopenbookinfo();
            config=application.getconfig();
            inflater = LayoutInflater.from(this);
            thirdad=new ThirdAdUtility(this,callback);
           startdate=new Date();
            helper=new CommandHelper(this, callback);
            cachehelper=new IndexDataCache<>(this, "indexdata");
            IntentFilter filter=new IntentFilter();
            filter.addAction("android.intent.action.read.progress.update");
            filter.addAction("android.intent.action.hidead.received");
            filter.addAction("android.intent.action.read.updateui");
            filter.addAction("android.intent.action.read.loadchapter");
            filter.addAction("android.intent.action.chapterturn.goread.received");
            // From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so
            // apps other than this one cannot deliver these actions to it; older versions use the
            // two-argument call.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }else{
                registerReceiver(mReceiver, filter);
            }
            minutes=application.GetMinutes(this);
            totalProgress=minutes*60*3;
            adInfo=application.GetThirdAdInfo(this);
            freechapters=application.getFreechapters();
            languagetype=LocalData.getInstance(this).getLanguage();
            pushutility=new PushUtility();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

   /**
    * Applies the colour scheme for config.getBookBgType(). Types 1, 2 and 3 share the day icons
    * and differ in background colour and in the ad and button drawables. Type 4 uses the night
    * icons and color_959595 text, and any other value falls back to type 1. It then highlights the
    * language tab, with follow-system picking tab1 when LeDuUtility.isChinese is true. Paragraph
    * colours are set only when paragraphs are built, so a background change also needs a
    * re-render, as updateUI does.
    */
   private void configPageUI(){
        if(config.getBookBgType()==1){
            read_parent.setBackgroundResource(R.color.color_f9f9f9);
            toolbar.setBackgroundResource(R.color.white_color);
            Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_more_grey);
            tv_right.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight, null, null);
            tv_right.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_ml);
            tv_catalogue.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_catalogue.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            iv_left.setImageResource(R.mipmap.header_back);
            toolbar_viewline.setBackgroundResource(R.color.divisionline_color);
            center_title.setTextColor(getResources().getColor(R.color.color_333333));
            tv_zanshang_intro.setTextColor(getResources().getColor(R.color.color_888888));
            read_chaptername.setTextColor(getResources().getColor(R.color.color_454546));
            setAdBg(read_topad_paerntview,R.drawable.bg_read_ad );
            setAdBg(read_banner,R.drawable.bg_read_ad );
            setAdBg(read_bottomad_paerntview,R.drawable.bg_read_ad );
            read_prechapter_ll.setBackgroundResource(R.drawable.btn_style1_read);
            read_nextchapter_ll.setBackgroundResource(R.drawable.btn_style1_read);
            raad_prechapter_text.setTextColor(getResources().getColor(R.color.color_333333));
            raad_nextchapter_text.setTextColor(getResources().getColor(R.color.color_333333));
            read_prechapter_img.setImageResource(R.mipmap.ic_last_day);
            read_nextchapter_img.setImageResource(R.mipmap.ic_next_day);
        }else if(config.getBookBgType()==2){
            read_parent.setBackgroundResource(R.color.color_e1decb);
            toolbar.setBackgroundResource(R.color.white_color);
            Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_more_grey);
            tv_right.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight, null, null);
            tv_right.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_ml);
            tv_catalogue .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_catalogue.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            iv_left.setImageResource(R.mipmap.header_back);
            toolbar_viewline.setBackgroundResource(R.color.divisionline_color);
            center_title.setTextColor(getResources().getColor(R.color.color_333333));
            tv_zanshang_intro.setTextColor(getResources().getColor(R.color.color_888888));
            read_chaptername.setTextColor(getResources().getColor(R.color.color_454546));
            setAdBg(read_topad_paerntview,R.drawable.bg_read_ad2 );
            setAdBg(read_banner,R.drawable.bg_read_ad2 );
            setAdBg(read_bottomad_paerntview,R.drawable.bg_read_ad2 );
            read_prechapter_ll.setBackgroundResource(R.drawable.btn_style2_read);
            read_nextchapter_ll.setBackgroundResource(R.drawable.btn_style2_read);
            raad_prechapter_text.setTextColor(getResources().getColor(R.color.color_333333));
            raad_nextchapter_text.setTextColor(getResources().getColor(R.color.color_333333));
            read_prechapter_img.setImageResource(R.mipmap.ic_last_day);
            read_nextchapter_img.setImageResource(R.mipmap.ic_next_day);
        }
        else if(config.getBookBgType()==3){
            read_parent.setBackgroundResource(R.color.color_cce8cf);
            toolbar.setBackgroundResource(R.color.white_color);
            Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_more_grey);
            tv_right.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight, null, null);
            tv_right.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_ml);
            tv_catalogue.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_catalogue.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            iv_left.setImageResource(R.mipmap.header_back);
            toolbar_viewline.setBackgroundResource(R.color.divisionline_color);
            center_title.setTextColor(getResources().getColor(R.color.color_333333));
            tv_zanshang_intro.setTextColor(getResources().getColor(R.color.color_888888));
            read_chaptername.setTextColor(getResources().getColor(R.color.color_454546));
            // Type 3 sets the ad frames directly instead of through setAdBg; the two calls have
            // the same effect.
            read_topad_paerntview.setBackgroundResource(R.drawable.bg_read_ad3 );
            read_banner.setBackgroundResource(R.drawable.bg_read_ad3 );
            read_bottomad_paerntview.setBackgroundResource(R.drawable.bg_read_ad3 );
            read_prechapter_ll.setBackgroundResource(R.drawable.btn_style3_read);
            read_nextchapter_ll.setBackgroundResource(R.drawable.btn_style3_read);
            raad_prechapter_text.setTextColor(getResources().getColor(R.color.color_333333));
            raad_nextchapter_text.setTextColor(getResources().getColor(R.color.color_333333));
            read_prechapter_img.setImageResource(R.mipmap.ic_last_day);
            read_nextchapter_img.setImageResource(R.mipmap.ic_next_day);
        }
        else if(config.getBookBgType()==4){
            read_parent.setBackgroundResource(R.color.color_292929);
            toolbar.setBackgroundResource(R.color.color_2d2d2d);
            Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_more_night);
            tv_right.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight, null, null);
            tv_right.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_ml_night);
            tv_catalogue.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_catalogue.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            iv_left.setImageResource(R.mipmap.ic_back_night);
            toolbar_viewline.setBackgroundResource(R.color.color_2d2d2d);
            center_title.setTextColor(getResources().getColor(R.color.color_555555));
            tv_zanshang_intro.setTextColor(getResources().getColor(R.color.color_555555));
            read_chaptername.setTextColor(getResources().getColor(R.color.color_959595));
            setAdBg(read_topad_paerntview,R.drawable.bg_read_ad4 );
            setAdBg(read_banner,R.drawable.bg_read_ad4 );
            setAdBg(read_bottomad_paerntview,R.drawable.bg_read_ad4 );
            read_prechapter_ll.setBackgroundResource(R.drawable.btn_style4_read);
            read_nextchapter_ll.setBackgroundResource(R.drawable.btn_style4_read);
            raad_prechapter_text.setTextColor(getResources().getColor(R.color.color_959595));
            raad_nextchapter_text.setTextColor(getResources().getColor(R.color.color_959595));
            read_prechapter_img.setImageResource(R.mipmap.ic_last_night);
            read_nextchapter_img.setImageResource(R.mipmap.ic_next_night);
        }else{
            read_parent.setBackgroundResource(R.color.color_f9f9f9);
            toolbar.setBackgroundResource(R.color.white_color);
            Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_more_grey);
            tv_right.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight, null, null);
            tv_right.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_ml);
            tv_catalogue.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            tv_catalogue.setCompoundDrawablePadding(DisplayUtility.dip2px(this,5 ));
            iv_left.setImageResource(R.mipmap.header_back);
            toolbar_viewline.setBackgroundResource(R.color.divisionline_color);
            center_title.setTextColor(getResources().getColor(R.color.color_333333));
            tv_zanshang_intro.setTextColor(getResources().getColor(R.color.color_888888));
            read_chaptername.setTextColor(getResources().getColor(R.color.color_454546));
            setAdBg(read_topad_paerntview,R.drawable.bg_read_ad );
            setAdBg(read_banner,R.drawable.bg_read_ad );
            setAdBg(read_bottomad_paerntview,R.drawable.bg_read_ad );
            read_prechapter_ll.setBackgroundResource(R.drawable.btn_style1_read);
            read_nextchapter_ll.setBackgroundResource(R.drawable.btn_style1_read);
            raad_prechapter_text.setTextColor(getResources().getColor(R.color.color_333333));
            raad_nextchapter_text.setTextColor(getResources().getColor(R.color.color_333333));
            read_prechapter_img.setImageResource(R.mipmap.ic_last_day);
            read_nextchapter_img.setImageResource(R.mipmap.ic_next_day);
        }
        if(languagetype==Constant.LANGUAGE_CHINESE_SIMPLIFIED){
            rb_tab1.setBackgroundResource(R.drawable.drawable_toptabselected);
            rb_tab1.setTextColor(getResources().getColor(R.color.white_color));
            rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab2.setBackground(null);
           }else if(languagetype==Constant.LANGUAGE_CHINESE_TRADITIONAL){
            rb_tab2.setBackgroundResource(R.drawable.drawable_toptabselected);
            rb_tab2.setTextColor(getResources().getColor(R.color.white_color));
            rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab1.setBackground(null);
        }else if(languagetype==Constant.LANGUAGE_FOLLOW_SYSTEM){
        if(LeDuUtility.isChinese(this)){
            rb_tab1.setBackgroundResource(R.drawable.drawable_toptabselected);
            rb_tab1.setTextColor(getResources().getColor(R.color.white_color));
            rb_tab2.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab2.setBackground(null);
        }else{
            rb_tab2.setBackgroundResource(R.drawable.drawable_toptabselected);
            rb_tab2.setTextColor(getResources().getColor(R.color.white_color));
            rb_tab1.setTextColor(getResources().getColor(R.color.color_333333));
            rb_tab1.setBackground(null);
        }
        }
   }
    @Override
    public void dealAfterInitView() {
        ImmersionBar.setTitleBar(this, toolbar);
        configPageUI();
        progress_1.setTotalProgress(minutes*60);
        progress_2.setTotalProgress(minutes*60);
        progress_3.setTotalProgress(minutes*60);
        InItProgressUI(progress_1,LocalData.getInstance(this).getProgress1());
        InItProgressUI(progress_2,LocalData.getInstance(this).getProgress2());
        InItProgressUI(progress_3,LocalData.getInstance(this).getProgress3());
        LinearLayout.LayoutParams prams = (LinearLayout.LayoutParams) read_banner.getLayoutParams();
        // Banner height is 120/1280 of the screen height; for example, a 1920 px screen gives 180
        // px.
        prams.height =DisplayUtility.getScreenHeight(this) * 120/1280;
        read_banner.setLayoutParams(prams);
        // The ad request size is converted to dp. On a 1080 px wide screen the values are 930 ×
        // 712 px before px2dip.
        adwidth = DisplayUtility.px2dip(this,application.getScreen().width() * 620/720);
        adheight = DisplayUtility.px2dip(this,application.getScreen().width() * 475/720);
        LinearLayout.LayoutParams pramstop = (LinearLayout.LayoutParams) read_topad_paerntview.getLayoutParams();
        pramstop.height =application.getScreen().width() * 500/720;
        read_topad_paerntview.setLayoutParams(pramstop);
        LinearLayout.LayoutParams pramsbottom = (LinearLayout.LayoutParams) read_bottomad_paerntview.getLayoutParams();
        pramsbottom.height =application.getScreen().width() * 500/720;
        read_bottomad_paerntview.setLayoutParams(pramsbottom);
        LinearLayout.LayoutParams rparamstop = (LinearLayout.LayoutParams) read_topad_rl.getLayoutParams();
        rparamstop.width = application.getScreen().width() * 620/720;
        read_topad_rl.setLayoutParams(rparamstop);
        LinearLayout.LayoutParams rparams = (LinearLayout.LayoutParams) read_bottomad_rl.getLayoutParams();
        rparams.width = application.getScreen().width() * 620/720;
        read_bottomad_rl.setLayoutParams(rparams);
        // With no book to open there is nothing to read, so an error toast is shown and the
        // activity closes before any load starts.
        if(bookinfo==null){
            CustomToast.ShowToast(this, getResources().getString(R.string.text_loadbook_error));
            finish();
            return;
        }
        if(StringUtility.isNotNull(bookinfo.getBookID())){
            bookid=bookinfo.getBookID();
        }
        // The last-read chapter becomes the first chapter loaded.
        if(StringUtility.isNotNull(bookinfo.getBookLastReadChapterIDInteger().toString())){
            chapterid=bookinfo.getBookLastReadChapterIDInteger().toString();
        }
        if(StringUtility.isNotNull(bookinfo.getBookTitle())){
            bookname=bookinfo.getBookTitle();
        }
        initData();
    }
    /**
     * Sets a bar's value and gives it the full style (money_s, or money_s_night on type 4) only
     * when current equals minutes*60 exactly; any other value gets the unfilled style. Background
     * type 4 uses the night colours and bitmaps.
     */
    private void InItProgressUI(CustomProgress progress,int current){
        progress.setProgress(current);
        if(config.getBookBgType()==4){
            if(current==minutes*60){
                progress.setBigCircleColor(getResources().getColor(R.color.color_917802));
                progress.setCircleColor(getResources().getColor(R.color.color_917802));
                progress.setRingColor(getResources().getColor(R.color.color_c3a207));
                progress.setBitmap( BitmapFactory.decodeResource(getResources(), R.mipmap.money_s_night));
            }else{
                progress.setBigCircleColor(getResources().getColor(R.color.color_6e6e6e));
                progress.setCircleColor(getResources().getColor(R.color.color_555555));
                progress.setRingColor(getResources().getColor(R.color.color_c3a207));
                progress.setBitmap( BitmapFactory.decodeResource(getResources(), R.mipmap.money_n_night));
            }
        }else{
            if(current==minutes*60){
                progress.setBigCircleColor(getResources().getColor(R.color.color_fec72e));
                progress.setCircleColor(getResources().getColor(R.color.color_fec72e));
                progress.setRingColor(getResources().getColor(R.color.color_f7e848));
                progress.setBitmap( BitmapFactory.decodeResource(getResources(), R.mipmap.money_s));
            }else{
                progress.setBigCircleColor(getResources().getColor(R.color.color_e7e7e7));
                progress.setCircleColor(getResources().getColor(R.color.color_d0d0ce));
                progress.setRingColor(getResources().getColor(R.color.color_f7e848));
                progress.setBitmap( BitmapFactory.decodeResource(getResources(), R.mipmap.money_n));
            }
        }

    }

    @Override
    protected void initData() {
        center_title.setText(bookname);
        if(application.HasFuLi(this)){
            read_progresscontainer.setVisibility(View.VISIBLE);
            initProgressData();
        }else{
            read_progresscontainer.setVisibility(View.GONE);
        }
        loadchapterinfo();

    }
   /**
    * The new thread resumes from the sum of the three saved bar values. Example: with 300, 120 and
    * 0 saved and minutes=5, seconds starts at 420, so the next value posted lands on progress_2 as
    * 120. When all three are 0, seconds keeps its default of 1.
    */
   private void initProgressData(){
       // A chapter loaded again from the catalogue comes back here; the running count stops first.
       if ( threadProgress != null ){
           threadProgress.interrupt();
       }
       threadProgress = new ThreadProgress();
       if(LocalData.getInstance(this).getProgress1()+LocalData.getInstance(this).getProgress2()+LocalData.getInstance(this).getProgress3()!=0){
           threadProgress.seconds=LocalData.getInstance(this).getProgress1()+LocalData.getInstance(this).getProgress2()+LocalData.getInstance(this).getProgress3();
       }
       threadProgress.start();
   }
   /**
    * A valid cached chapter skips the network. Otherwise getbookchapterinfo fetches it and
    * onSuccess continues to loadadinfo, so the ad decision is also made for cached chapters.
    */
   private void loadchapterinfo(){
       if(StringUtility.isNullOrEmpty(bookid)){
           return;
       }
       this.chapter=BookChapter.GetChapterInfoFromCache(this,bookid,chapterid );
       if(this.chapter==null||!this.chapter.CheckChapterValid()){
           getbookchapterinfo(chapterid);
       }else{
           loadadinfo();
       }
   }
   /**
    * Decides what happens before the chapter is drawn. No ad info, showad not "1", or an interval
    * of "0" leads straight to rendering. Otherwise, when readchaptercnt is a non-zero multiple of
    * the interval and freechapters is -1, the turn type decides: "1" opens the chapter-turn
    * screen, "2" plays a video and leaves rendering to onResume, "3" renders and then requests
    * ad_chapterturninsert, and "4" just renders. Example: with interval "3" and three chapters
    * already shown, readchaptercnt is 3, so the fourth load takes this branch.
    */
   private void loadadinfo(){
       if(adInfo!=null&&StringUtility.isNotNull(adInfo.getShowad())){
           if(adInfo.getShowad().equalsIgnoreCase("1")){
               if(adInfo.getChapterturninterval().equalsIgnoreCase("0")){
                   HandlePageData();
               }else{
                   //是否开启了阅读章节跳页
                   if(readchaptercnt!=0&&readchaptercnt%(Integer.parseInt(adInfo.getChapterturninterval()))==0&&freechapters==-1){
                       if(adInfo.getChapterturntype().equalsIgnoreCase("1")){
                           //跳页
                       helper.ToChapterTurnActivity();
                       }else if(adInfo.getChapterturntype().equalsIgnoreCase("2")){
                           helper.OpenVideo(readsex);
                           readchaptervideo=true;
                       }else if(adInfo.getChapterturntype().equalsIgnoreCase("3")){
                           HandlePageData();
                           thirdad.ad_chapterturninsert();
                       }else if(adInfo.getChapterturntype().equalsIgnoreCase("4")){
                           HandlePageData();
                       }
                   }else{
                       HandlePageData();
                   }
               }
           }else{
               HandlePageData();
           }

       }else{
           HandlePageData();
       }
   }

   /**
    * Renders the chapter held in chapter. It counts the chapter, updates the video label and the
    * free-chapter counter, converts the text to the chosen script, and shows or hides the ad
    * slots. It then rebuilds the paragraphs, restores the scroll position and reports the chapter
    * as read. A null chapter returns before any counter changes.
    */
   private void HandlePageData( ){
       if(chapter==null){
           return;
       }
       if(StringUtility.isNotNull(chapter.getReadSex())){
           readsex=chapter.getReadSex();
       }
       // Counted before the interval test below, so the test includes this chapter. Example: with
       // interval 3 and type "4", the third chapter rendered switches the next button to the video
       // label, and loadadinfo's test on the following load also sees 3.
       readchaptercnt++;
       if(adInfo!=null&&StringUtility.isNotNull(adInfo.getShowad())){
           if(adInfo.getShowad().equalsIgnoreCase("1")){
               if(!adInfo.getChapterturninterval().equalsIgnoreCase("0")){
                   if(readchaptercnt!=0&&readchaptercnt%(Integer.parseInt(adInfo.getChapterturninterval()))==0&&freechapters==-1){
                       if(adInfo.getChapterturntype().equalsIgnoreCase("4")) {
                           raad_nextchapter_text.setText(getResources().getText(R.string.text_videonextchapter));
                       }
                   }
               }
           }
       }
       // In free mode each rendered chapter adds one, and the value is pushed back to the
       // application. Starting from 0, the 21st chapter makes it 21, which exceeds 20 and resets
       // it to -1, turning chapter-turn ads back on.
       if(freechapters!=-1){
            freechapters+=1;
            if(freechapters>20){
                freechapters=-1;
            }
            application.setFreechapters(freechapters);
        }
     // Must run before the ad block below, which reads isshowad.
     isShowAd();
     read_scrollview.setVisibility(View.VISIBLE);
     prechapterid=chapter.getPreChapterID();
     nextchapterid=chapter.getNextChapterID();
     String chaptertitle=chapter.getChapterTitle();
     String content=chapter.getChapterContent();
    // The current label texts are read before conversion, so the navigation buttons keep whichever
    // label they already show (next or video), only in the new script.
    String lastchaptertext= raad_prechapter_text.getText().toString();
     String nextchaptertext= raad_nextchapter_text.getText().toString();
     if(languagetype==Constant.LANGUAGE_CHINESE_SIMPLIFIED){
         bookname= application.converter.convert( this,bookname, ZHConverter.SIMPLIFIED );
         chaptertitle= application.converter.convert( this,chaptertitle, ZHConverter.SIMPLIFIED );
         content= application.converter.convert( this,content, ZHConverter.SIMPLIFIED );
      tv_catalogue.setText(application.converter.convert( this,tv_catalogue.getText().toString(), ZHConverter.SIMPLIFIED ));
        tv_right.setText(application.converter.convert( this,tv_right.getText().toString(), ZHConverter.SIMPLIFIED ));
     tv_read_toad.setText(application.converter.convert( this,tv_read_toad.getText().toString(), ZHConverter.SIMPLIFIED ));
     tv_zanshang_intro.setText(application.converter.convert( this,tv_zanshang_intro.getText().toString(), ZHConverter.SIMPLIFIED ));
     raad_prechapter_text.setText(application.converter.convert( this,lastchaptertext, ZHConverter.SIMPLIFIED ));
     raad_nextchapter_text.setText(application.converter.convert( this,nextchaptertext, ZHConverter.SIMPLIFIED ));
     }else if(languagetype==Constant.LANGUAGE_CHINESE_TRADITIONAL){
         bookname= application.converter.convert( this,bookname, ZHConverter.TRADITIONAL );
         chaptertitle= application.converter.convert( this,chaptertitle, ZHConverter.TRADITIONAL );
         content= application.converter.convert( this,content, ZHConverter.TRADITIONAL );
         tv_catalogue.setText(application.converter.convert( this,tv_catalogue.getText().toString(), ZHConverter.TRADITIONAL ));
         tv_right.setText(application.converter.convert( this,tv_right.getText().toString(), ZHConverter.TRADITIONAL ));
         tv_read_toad.setText(application.converter.convert( this,tv_read_toad.getText().toString(), ZHConverter.TRADITIONAL ));
         tv_zanshang_intro.setText(application.converter.convert( this,tv_zanshang_intro.getText().toString(), ZHConverter.TRADITIONAL ));
         raad_prechapter_text.setText(application.converter.convert( this,lastchaptertext, ZHConverter.TRADITIONAL ));
         raad_nextchapter_text.setText(application.converter.convert( this,nextchaptertext, ZHConverter.TRADITIONAL ));
     }else if(languagetype==Constant.LANGUAGE_FOLLOW_SYSTEM){
        if(LeDuUtility.isChinese(this)){
            bookname= application.converter.convert( this,bookname, ZHConverter.SIMPLIFIED );
            chaptertitle= application.converter.convert( this,chaptertitle, ZHConverter.SIMPLIFIED );
            content= application.converter.convert( this,content, ZHConverter.SIMPLIFIED );
            tv_catalogue.setText(application.converter.convert( this,tv_catalogue.getText().toString(), ZHConverter.SIMPLIFIED ));
            tv_right.setText(application.converter.convert( this,tv_right.getText().toString(), ZHConverter.SIMPLIFIED ));
            tv_read_toad.setText(application.converter.convert( this,tv_read_toad.getText().toString(), ZHConverter.SIMPLIFIED ));
            tv_zanshang_intro.setText(application.converter.convert( this,tv_zanshang_intro.getText().toString(), ZHConverter.SIMPLIFIED ));
            raad_prechapter_text.setText(application.converter.convert( this,lastchaptertext, ZHConverter.SIMPLIFIED ));
            raad_nextchapter_text.setText(application.converter.convert( this,nextchaptertext, ZHConverter.SIMPLIFIED ));
        }else{
            bookname= application.converter.convert( this,bookname, ZHConverter.TRADITIONAL );
            chaptertitle= application.converter.convert( this,chaptertitle, ZHConverter.TRADITIONAL );
            content= application.converter.convert( this,content, ZHConverter.TRADITIONAL );
            tv_catalogue.setText(application.converter.convert( this,tv_catalogue.getText().toString(), ZHConverter.TRADITIONAL ));
            tv_right.setText(application.converter.convert( this,tv_right.getText().toString(), ZHConverter.TRADITIONAL ));
            tv_read_toad.setText(application.converter.convert( this,tv_read_toad.getText().toString(), ZHConverter.TRADITIONAL ));
            tv_zanshang_intro.setText(application.converter.convert( this,tv_zanshang_intro.getText().toString(), ZHConverter.TRADITIONAL ));
            raad_prechapter_text.setText(application.converter.convert( this,lastchaptertext, ZHConverter.TRADITIONAL ));
            raad_nextchapter_text.setText(application.converter.convert( this,nextchaptertext, ZHConverter.TRADITIONAL ));
        }
     }
     center_title.setText(bookname);
      // Paragraphs are split on CRLF only. Content that uses bare newlines stays one paragraph,
      // which also leaves LineInd at 0 and so shows no inline ad.
      String[] array = content.split("\r\n");
      if(adInfo!=null&&StringUtility.isNotNull(adInfo.getShowad())){
          if(adInfo.getShowad().equalsIgnoreCase("1")&&isshowad){
              // All three slots are requested on every render. The banner size is fixed at 320×50,
              // while the flow slots use adwidth and adheight.
              thirdad.ad_flowreadtop(read_topad_rl,adwidth,adheight,readsex);
              thirdad.ad_bannerread(read_banner,320,50,true,readsex);
              thirdad.ad_flowreadbottom(read_bottomad_rl,adwidth,adheight,readsex);
              read_topad_paerntview.setVisibility(View.VISIBLE);
              read_banner.setVisibility(View.VISIBLE);
              read_bottomad_paerntview.setVisibility(View.VISIBLE);
              tv_read_toad.setVisibility(View.VISIBLE);
              tv_zanshang_intro.setVisibility(View.VISIBLE);
          }else{
              read_topad_paerntview.setVisibility(View.GONE);
              read_banner.setVisibility(View.GONE);
              read_bottomad_paerntview.setVisibility(View.GONE);
              tv_read_toad.setVisibility(View.GONE);
              tv_zanshang_intro.setVisibility(View.GONE);
          }
      }else{
          read_topad_paerntview.setVisibility(View.GONE);
          read_banner.setVisibility(View.GONE);
          read_bottomad_paerntview.setVisibility(View.GONE);
          tv_read_toad.setVisibility(View.GONE);
          tv_zanshang_intro.setVisibility(View.GONE);
      }
     createContentView(chaptertitle, Arrays.asList(array));
     // Set only after a successful render; this id is passed to the chapter list screen.
     selectedchapterid=chapter.getChapterID();
     scrollToPos();
     // Reports chapterid, the id that was requested, in the background.
     UserReportReadChapter();
     addpushTopic();
     }

   /**
    * Chooses how to sign the request. Chapter "0" is signed without login. While the current time
    * is before application.getChangDuEndTime and a ChangDu URL is set, signRequest stays empty and
    * login stays false. In every other case the request is signed with login. The response arrives
    * in onSuccess.
    */
   private void getbookchapterinfo(String chapterid) {
       String params = "bookid=" + bookid + "&chapterid=" + chapterid;
       Boolean login=false;
       String signRequest="";
       if(chapterid.equalsIgnoreCase("0")){
           signRequest = SignUtility.GetRequestParams(this,false, "getbookchapterinfo",params);
       }else{
           if(System.currentTimeMillis()<application.getChangDuEndTime()&& StringUtility.isNotNull(application.getChangDuURL())){
               // no signed parameters while the ChangDu period is active
           }else{
                login= true;
               signRequest = SignUtility.GetRequestParams(this,true, "getbookchapterinfo",params);
           }
       }
       readPresenter.getbookchapterinfo( this,login, bookid, signRequest);

   }
    @Override
    public void onSuccess(BaseObjectBean<BookChapter> bean) {
        if(bean.getCode()==0){
            chapter=bean.getData();
            BookChapter.CacheBookChapterInfo(this,bookid,chapter.getChapterID(),chapter );
            loadadinfo();
        }else{
             CustomToast.ShowToast(this, bean.getMessage());
        }
   }
    /**
     * Repaints the bars with their current values, restyles the chrome and re-redraws the current
     * chapter text. It is used after a language switch and by the updateui broadcast. Unlike
     * HandlePageData, it does not change counters, ad slots or reports.
     */
    private void updateUI(){
        InItProgressUI(progress_1,progress_1.getProgress());
        InItProgressUI(progress_2,progress_2.getProgress());
        InItProgressUI(progress_3,progress_3.getProgress());
        configPageUI();
        refreshCurrentPageUI();
    }

    @Override
    public void BeforeLayoutId() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
    private void setAdBg(LinearLayout container,int drawableid){
        container.setBackgroundResource(drawableid);
    }
    /**
     * Ignores a null, failing or empty result. A good list is cached for offline use, then the
     * chapter list screen opens with the current chapter id, and the catalogue button works again.
     */
    @Override
    public void onSuccessChapterList(BaseObjectBean<BookChapterList> bean) {
        if(bean==null){
            return;
        }
        if(bean.getCode()==0){
            if(bean.getData()==null){
                return;
            }
            BookChapterList catalogueinfo= bean.getData();
            if(catalogueinfo==null||catalogueinfo.getChapterList()==null||catalogueinfo.getChapterList().size()<=0){
                return;
            }
            List<ChapterListItem> items=	catalogueinfo.getChapterList();
            cachehelper.CacheIndexData("commonpage", "bookid=" + bookid, catalogueinfo, 1);
            if(items!=null&&items.size()>0){
                helper.ToChapterListStyle1Activity( bookinfo,catalogueinfo,selectedchapterid);
                isclickchapterlist=true;
            }
        }

    }

    @Override
    protected MultiPresenter createPresenter() {
        MultiPresenter mvpPresenter = new MultiPresenter(this);
        readPresenter=new ReadPresenter();
        chapterListPresenter=new ChapterListPresenter();
        mvpPresenter.addPresenter(readPresenter);
        mvpPresenter.addPresenter(chapterListPresenter);
        return mvpPresenter;
    }
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable( AndroidLifecycleScopeProvider.from( this, Lifecycle.Event.ON_DESTROY ) );
    }
    /**
     * Writes the chapter id, scroll offset and current time into bookinfo and saves it with
     * Update. Unlike onStop, it does not hand bookinfo back to the application.
     */
    public void LogBookLastReadInfo(){
        if(chapter!=null){
            bookinfo.setLastReadChapterID(chapter.getChapterID());
            bookinfo.setLastReadPostion(String.valueOf(lastpos));
            bookinfo.setLastReadDate(new java.util.Date(System.currentTimeMillis()));
            bookinfo.Update(bookinfo);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(chapter!=null){
            bookinfo.setLastReadChapterID(chapter.getChapterID());
            bookinfo.setLastReadPostion(String.valueOf(lastpos));
            bookinfo.setLastReadDate(new java.util.Date(System.currentTimeMillis()));
            bookinfo.Update(bookinfo);
            application.setToopenbookinfo(bookinfo);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(chapter!=null){
            LogBookLastReadInfo();
        }
        if ( threadProgress != null ){
            threadProgress.interrupt();
        }
        if(mReceiver!=null){
            unregisterReceiver(mReceiver);
        }
        LocalData.getInstance(this).setProgress1(progress_1.getProgress());
        LocalData.getInstance(this).setProgress2(progress_2.getProgress());
        LocalData.getInstance(this).setProgress3(progress_3.getProgress());
        application.setFulineedrefresh(true);
        if(readtime>=60){
            UserReportReadTime();
        }
        if(thirdad!=null){
            thirdad.AdDestroy();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        LocalData.getInstance(this).setProgress1(progress_1.getProgress());
        LocalData.getInstance(this).setProgress2(progress_2.getProgress());
        LocalData.getInstance(this).setProgress3(progress_3.getProgress());
        Long endreadtime=System.currentTimeMillis();
        readtime+=(int)(endreadtime-beginreadtime)/1000;
    }

    @Override
    protected void onResume() {
        super.onResume();
       if(isupdateprogress){
           upDateProgressUI();
           isupdateprogress=false;
       }
       if(isvideocomplete){
           if(isclickfreead){
               // Stamping the close time starts the period that isShowAd measures, so the
               // re-render just below already hides ads.
               application.setChaptercontentadclosetime(System.currentTimeMillis());
               HandlePageData();
               isclickfreead=false;
           }
           if(readchaptervideo){
               HandlePageData();
               readchaptervideo=false;
           }
         if(readnextchaptervideo){
             raad_nextchapter_text.setText(getResources().getText(R.string.text_chapter_next));
             loadchapterinfo();
             readnextchaptervideo=false;
         }
           isvideocomplete=false;
       }
        beginreadtime=System.currentTimeMillis();
       if(application.getReadactivityneedrefresh()){
           freechapters=application.getFreechapters();
           loadchapterinfo();
           application.setReadactivityneedrefresh(false);
       }
    }

    /**
     * Reloads bar values from LocalData and starts a new timer from their sum, using the same
     * arithmetic as initProgressData.
     */
    private void upDateProgressUI(){
        InItProgressUI(progress_1,LocalData.getInstance(this).getProgress1());
        InItProgressUI(progress_2,LocalData.getInstance(this).getProgress2());
        InItProgressUI(progress_3,LocalData.getInstance(this).getProgress3());
        threadProgress = new ThreadProgress();
        if(LocalData.getInstance(this).getProgress1()+LocalData.getInstance(this).getProgress2()+LocalData.getInstance(this).getProgress3()!=0){
            threadProgress.seconds=LocalData.getInstance(this).getProgress1()+LocalData.getInstance(this).getProgress2()+LocalData.getInstance(this).getProgress3();
        }
        threadProgress.start();
    }




    /**
     * Uses the time of the last ad-free video stored in the application. Once
     * DateUtility.getDistanceTime returns 15 or more, the stamp resets to 0 and ads show again;
     * below 15 they stay hidden. With no stamp (0), isshowad keeps its previous value.
     */
    private void isShowAd(){
        long LastCloseAdTime=application.getChaptercontentadclosetime();
        if(LastCloseAdTime>0){
            String cmt_minute=  DateUtility.getDistanceTime(LastCloseAdTime, System.currentTimeMillis());
            // Integer.parseInt expects getDistanceTime to return a whole number.
            int duration=Integer.parseInt(cmt_minute);
            if(duration>=15){
                application.setChaptercontentadclosetime(0);
                    isshowad=true;
            }else{
                isshowad=false;
            }
        }
    }

    /**
     * Sends a signed, login-bound GET with bookid and readtime on an AsyncTask; the response is
     * ignored.
     */
    private void UserReportReadTime(){
        String params = "bookid=" + bookid + "&readtime=" + readtime;
        Boolean login = true;
        String signRequest = SignUtility.GetRequestParams(this,login, "userreportreadtime",params);
        String requesturl =  LeDuUtility.getcommonRequestUrl(this,"book",login,signRequest);
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
            }
            @Override
            protected Object doInBackground(Object... params) {
                return  NetUtility.request_get( requesturl);
            }
        }.execute();
    }
    /**
     * Sends a signed, login-bound GET with bookid and chapterid on an AsyncTask whenever bookid is
     * set; the response is ignored.
     */
    private void UserReportReadChapter(){
        if(StringUtility.isNotNull(bookid)){
            String params = "bookid=" + bookid + "&chapterid=" + chapterid;
            String signRequest = SignUtility.GetRequestParams(this,true, "userreportreadchapter",params);
            String requesturl =  LeDuUtility.getcommonRequestUrl(this,"book",true,signRequest);
            new AsyncTask<Object, Object, Object>() {
                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                }
                @Override
                protected Object doInBackground(Object... params) {
                    return  NetUtility.request_get( requesturl);
                }
            }.execute();
        }

    }
    /**
     * Posted to the scroll view so it runs after the current UI work, once the new paragraphs have
     * been added. The first open restores the saved offset. After that, a forward move shows the
     * top and a backward move shows the bottom, unless the new chapter's previous id is "0".
     */
    private void scrollToPos(){
        read_scrollview.post(new Runnable() {
            @Override
            public void run() {
                if(bookinfo==null){
                    return;
                }
                if(chapter==null){
                    return;
                }
                if(isfirstopen){
                    if(StringUtility.isNullOrEmpty(bookinfo.getLastReadPostion())){
                        return;
                    }
                    // The saved offset is parsed from a string. isfirstopen stays true until a
                    // saved position actually exists.
                    read_scrollview.scrollTo(0, Integer.parseInt(bookinfo.getLastReadPostion()));
                    isfirstopen=false;
                }else{
                    if(!isup){
                        read_scrollview.scrollTo(0, 0);
                    }else{
                        if(!prechapterid.equalsIgnoreCase("0")){
                            read_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                }
            }
        });
    }
    /**
     * Redraws the current chapter without counting it, changing the ad slots or reporting it;
     * updateUI relies on this.
     */
    private void refreshCurrentPageUI( ){
      if(bookinfo==null){
          return;
      }
      if(chapter==null){
          return;
      }
         prechapterid=chapter.getPreChapterID();
         nextchapterid=chapter.getNextChapterID();
         String chaptertitle=chapter.getChapterTitle();
         String content=chapter.getChapterContent();
         String lastchaptertext= raad_prechapter_text.getText().toString();
         String nextchaptertext= raad_nextchapter_text.getText().toString();
         // 跟随系统(0)时按系统语言取简体(1)或繁体(2)，与 HandlePageData 一致
         int showtype=languagetype==Constant.LANGUAGE_FOLLOW_SYSTEM?(LeDuUtility.isChinese(this)?Constant.LANGUAGE_CHINESE_SIMPLIFIED:Constant.LANGUAGE_CHINESE_TRADITIONAL):languagetype;
         if(showtype==Constant.LANGUAGE_CHINESE_SIMPLIFIED){
             bookname= application.converter.convert( this,bookname, ZHConverter.SIMPLIFIED );
             chaptertitle= application.converter.convert( this,chaptertitle, ZHConverter.SIMPLIFIED );
             content= application.converter.convert( this,content, ZHConverter.SIMPLIFIED );
             tv_catalogue.setText(application.converter.convert( this,tv_catalogue.getText().toString(), ZHConverter.SIMPLIFIED ));
             tv_right.setText(application.converter.convert( this,tv_right.getText().toString(), ZHConverter.SIMPLIFIED ));
             tv_read_toad.setText(application.converter.convert( this,tv_read_toad.getText().toString(), ZHConverter.SIMPLIFIED ));
             tv_zanshang_intro.setText(application.converter.convert( this,tv_zanshang_intro.getText().toString(), ZHConverter.SIMPLIFIED ));
             raad_prechapter_text.setText(application.converter.convert( this,lastchaptertext, ZHConverter.SIMPLIFIED ));
             raad_nextchapter_text.setText(application.converter.convert( this,nextchaptertext, ZHConverter.SIMPLIFIED ));

         }else if(showtype==Constant.LANGUAGE_CHINESE_TRADITIONAL){
             bookname= application.converter.convert( this,bookname, ZHConverter.TRADITIONAL );
             chaptertitle= application.converter.convert( this,chaptertitle, ZHConverter.TRADITIONAL );
             content= application.converter.convert( this,content, ZHConverter.TRADITIONAL );
             tv_catalogue.setText(application.converter.convert( this,tv_catalogue.getText().toString(), ZHConverter.TRADITIONAL ));
             tv_right.setText(application.converter.convert( this,tv_right.getText().toString(), ZHConverter.TRADITIONAL ));
             tv_read_toad.setText(application.converter.convert( this,tv_read_toad.getText().toString(), ZHConverter.TRADITIONAL ));
             tv_zanshang_intro.setText(application.converter.convert( this,tv_zanshang_intro.getText().toString(), ZHConverter.TRADITIONAL ));
             raad_prechapter_text.setText(application.converter.convert( this,lastchaptertext, ZHConverter.TRADITIONAL ));
             raad_nextchapter_text.setText(application.converter.convert( this,nextchaptertext, ZHConverter.TRADITIONAL ));
         }
         center_title.setText(bookname);
         String[] array = content.split("\r\n");
         createContentView(chaptertitle, Arrays.asList(array));
         selectedchapterid=chapter.getChapterID();
         scrollToPos();
         addpushTopic();
    }
    /**
     * Created in dealBeforeInitView and used by addpushTopic.
     */
    private PushUtility pushutility=null;
    /**
     * Subscribes to the "zh-cn" or "zh-tw" push topic that matches the script on screen, resolving
     * follow-system the same way as HandlePageData. Exceptions are printed, so a push failure does
     * not stop the render that called it.
     */
    private void addpushTopic(){
        try{
            if(languagetype==Constant.LANGUAGE_CHINESE_SIMPLIFIED){
                pushutility.addTopic( this,"zh-cn");
            }else if(languagetype==Constant.LANGUAGE_CHINESE_TRADITIONAL){
                pushutility.addTopic( this,"zh-tw");
            }else if(languagetype==Constant.LANGUAGE_FOLLOW_SYSTEM){
           if(LeDuUtility.isChinese(this)){
               pushutility.addTopic( this,"zh-cn");
           }else{
               pushutility.addTopic( this,"zh-tw");
           }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The running timer. initProgressData and upDateProgressUI replace it, and it is interrupted
     * in onDestroy and before the FuLi screen opens.
     */
    private ThreadProgress threadProgress;
    /**
     * Background counter of reading seconds that never touches views. Each value goes to callback
     * as Msg_Read_Progress, and the Handler updates the bars on the main thread. seconds is the
     * absolute count across all three bars.
     */
    class ThreadProgress extends Thread {
        /**
         * Starts at 1 unless initProgressData or upDateProgressUI sets it to the saved total.
         */
        private int seconds  =1;
        @Override
        public void run() {
            System.out.println(getName() + " is running");
            try {
                while (seconds < totalProgress) {
                    // only count while the reader has scrolled or turned a page within the last 10 units
                    if(isstartthread&&DateUtility.calLastedTime(startdate)<10){
                        // wait needs the thread's own monitor, hence the synchronized block. It
                        // pauses one second, and it is where interrupt() surfaces as
                        // InterruptedException, which ends run.
                        synchronized (this) {
                            this.wait(1000);
                        }
                        Message msg = Message.obtain();
                        msg.what = Constant.Msg_Read_Progress;
                        msg.obj=seconds;
                        // The value is posted before the increment. Example: with minutes=5, after
                        // the second that reaches 300 the Handler sees 300 and fills progress_1.
                        callback.sendMessage(msg);
                        seconds++;
                    }
                }
                // After the loop, seconds equals totalProgress; sending it once more makes sure
                // the last bar is painted full.
                Message msg = Message.obtain();
                msg.what = Constant.Msg_Read_Progress;
                msg.obj=seconds;
                callback.sendMessage(msg);
            } catch (InterruptedException e) {
                System.out.println("week up from blcok...");
            }
            System.out.println(getName() + " is exiting...");
        }
    }
/**
 * Created with the main thread's looper as a field, so messages from ThreadProgress and from
 * helpers given callback are handled on the UI thread.
 */
private Handler callback = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constant.Msg_Read_Progress:
                if(msg.obj==null){
                    break;
                }
                // Maps the absolute second count onto three bars of minutes*60 each. Example: with
                // minutes=5, 450 falls in (300,600] and sets progress_2 to 150, and 720 sets
                // progress_3 to 120. Values above 900 match no bar.
                int current=(int)msg.obj;
                if(current<=minutes*60){
                    progress_1.setProgress(current);
                }
                if(minutes*60<current&&current<=minutes*60*2){
                    progress_2.setProgress(current-minutes*60);
                }
                if(minutes*60*2<current&&current<=minutes*60*3){
                    progress_3.setProgress(current-minutes*60*2);
                }
                // When a value equals the end of a bar exactly, that bar is repainted with the
                // full colours and money_s.
                if(current==minutes*60){
                        progress_1.setBigCircleColor(Color.parseColor("#f7e848"));
                        progress_1.setCircleColor(Color.parseColor("#fec72e"));
                    android.graphics.Bitmap  bitmap =BitmapFactory.decodeResource(getResources(),R.mipmap.money_s);
                    progress_1.setBitmap(bitmap);
                }else if(current==minutes*60*2){
                    progress_2.setBigCircleColor(Color.parseColor("#f7e848"));
                    progress_2.setCircleColor(Color.parseColor("#fec72e"));
                    android.graphics.Bitmap  bitmap =BitmapFactory.decodeResource(getResources(),R.mipmap.money_s);
                    progress_2.setBitmap(bitmap);
                }else if(current==minutes*60*3){
                    progress_3.setBigCircleColor(Color.parseColor("#f7e848"));
                    progress_3.setCircleColor(Color.parseColor("#fec72e"));
                    android.graphics.Bitmap  bitmap =BitmapFactory.decodeResource(getResources(),R.mipmap.money_s);
                    progress_3.setBitmap(bitmap);
                }

                break;
            // Opens the settings screen and closes the more popup.
            case Constant.Msg_Read_Settings:
                helper.ToReadSettingsActivity();
                ReadMorePopUp.HidePopup();
                break;
            // Only records completion; the follow-up action runs in onResume.
            case Constant.Msg_Video_Complete:
                isvideocomplete=true;
                break;
            // On a video error only the next-chapter wait is released: the label is reset and the
            // chapter loads anyway. readchaptervideo and isclickfreead stay as they were.
            case Constant.Msg_Video_Error:
                if(readnextchaptervideo){
                    raad_nextchapter_text.setText(getResources().getText(R.string.text_chapter_next));
                    loadchapterinfo();
                    readnextchaptervideo=false;
                }
                break;
            default:
                break;
        }
    }
};
    /**
     * Lets other screens drive this one. Progress update defers a bar reload to onResume, hidead
     * reruns the ad decision, updateui re-renders, loadchapter jumps to the given chapter id, and
     * goread renders the pending chapter.
     */
    BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("android.intent.action.read.progress.update")){
                isupdateprogress=true;
            }else if(intent.getAction().equalsIgnoreCase("android.intent.action.hidead.received")){
                loadadinfo();
            }else if(intent.getAction().equalsIgnoreCase("android.intent.action.read.updateui")){
                updateUI();
            }else if(intent.getAction().equalsIgnoreCase("android.intent.action.read.loadchapter")){
                chapterid=intent.getStringExtra("chapterid");
                // A missing or empty extra returns without loading.
                if(StringUtility.isNullOrEmpty(chapterid)){
                    return;
                }
                initData();
                // Marks the move as forward, so the chosen chapter opens at its top; it still
                // takes effect because scrollToPos posts its scroll.
                isup=false;
            }else if(intent.getAction().equalsIgnoreCase("android.intent.action.chapterturn.goread.received")){
                HandlePageData();
            }
        }
    };
}
