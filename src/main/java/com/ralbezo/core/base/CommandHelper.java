package com.ralbezo.core.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.ralbezo.core.R;
import com.ralbezo.core.booklib.activity.AboutUsActivity;
import com.ralbezo.core.booklib.activity.ChapterListStyle1Activity;
import com.ralbezo.core.booklib.activity.ChapterTurnActivity;
import com.ralbezo.core.booklib.activity.ClassActivity;
import com.ralbezo.core.booklib.activity.ExitActivity;
import com.ralbezo.core.booklib.activity.FeedBackActivity;
import com.ralbezo.core.booklib.activity.InviteCodeBindActivity;
import com.ralbezo.core.booklib.activity.KeFuActivity;
import com.ralbezo.core.booklib.activity.PicGuideActivity;
import com.ralbezo.core.booklib.activity.PicNotifyActivity;
import com.ralbezo.core.booklib.activity.RankActivity;
import com.ralbezo.core.booklib.activity.ReadSettingsActivity;
import com.ralbezo.core.booklib.activity.SearchActivity;
import com.ralbezo.core.booklib.activity.SettingActivity;
import com.ralbezo.core.booklib.activity.TagActivity;
import com.ralbezo.core.booklib.activity.UserUpdateActivity;
import com.ralbezo.core.booklib.activity.user.UserLoginActivity;
import com.ralbezo.core.booklib.activity.user.UserQuickLoginActivity;
import com.ralbezo.core.booklib.bean.BindInviteCodeInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.utility.Constant;
import com.ralbezo.core.booklib.utility.CustomToast;
import com.ralbezo.core.booklib.activity.FaceToFaceActivity;
import com.ralbezo.core.booklib.activity.GoldExchangeActivity;
import com.ralbezo.core.booklib.activity.InviteActivity;
import com.ralbezo.core.booklib.activity.InviteFriendsRecordActivity;
import com.ralbezo.core.booklib.activity.MoneyDetailsActivity;
import com.ralbezo.core.booklib.activity.RefererUserGiftLogActivity;
import com.ralbezo.core.booklib.activity.RewardActivity;
import com.ralbezo.core.booklib.activity.WithDrawActivity;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.bean.ShareBean;
import com.ralbezo.core.booklib.activity.DiscoverWebActivity;
import com.ralbezo.core.booklib.activity.FuLiActivity;
import com.ralbezo.core.booklib.activity.GuafenGoldActivity;
import com.ralbezo.core.booklib.activity.GzhListActivity;
import com.ralbezo.core.booklib.activity.InviteRecordActivity;
import com.ralbezo.core.booklib.activity.ZhuLiActivity;
import com.ralbezo.core.booklib.bean.WebUrlPara;
import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.RecomBookActivity;
import com.ralbezo.core.booklib.activity.read.ReadActivity;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;

import java.util.HashMap;

/**
 * Runs the actions that the server and the screens hand around as a BookShelfTopRecom (RecomOp and
 * OpPara), and opens the library's screens. The op names are defined here once; the server sends
 * the same ones.
 */
public class CommandHelper {
    /** Nothing to do. */
    public static final String OP_NONE = "none";
    /** WeChat's package, for Share. */
    public static final String PKG_WEIXIN = "com.tencent.mm";
    /** Switches the home screen's tab; OpPara "index=N" counts from 0 (shelf, store, discover, welfare, user). */
    public static final String OP_CHANGETAB = "changetab";
    /**
     * Image notice (PicNotifyActivity) and full-screen image guide (PicGuideActivity); OpPara
     * "imageurl=U&op=O&oppara=P&text=T" (U, P, T URL-encoded): the image, and the op its tap runs.
     */
    public static final String OP_PICNOTIFY = "picnotify";
    public static final String OP_PICGUIDE = "picguide";
    /** Opens customer service. */
    public static final String OP_KEFU = "kefu";
    /** Opens feedback; OpPara "bookid=ID" names the book it is about (optional). */
    public static final String OP_FEEDBACK = "feedback";
    /** Opens settings. */
    public static final String OP_SETTING = "setting";
    /** Opens about us. */
    public static final String OP_ABOUTUS = "aboutus";
    /** Copies OpPara "text=TEXT" to the clipboard. */
    public static final String OP_COPY = "copy";
    /** Joins a QQ group; OpPara "key=KEY" is the group's join key. */
    public static final String OP_QQGROUP = "qqgroup";
    /** Plays a rewarded video; the screen's handler gets the result (see OpenVideo). */
    public static final String OP_VIDEO = "video";
    /** Opens the phone-code login (UserQuickLoginActivity); no OpPara. */
    public static final String OP_PHONELOGIN = "phonelogin";
    /** Opens the withdrawal screen (WithDrawActivity); no OpPara. */
    public static final String OP_WITHDRAW = "withdraw";
    /** Opens the in-app web page; OpPara is the whole URL. */
    public static final String OP_OPENWEB = "openweb";
    /** Opens the welfare centre (FuLiActivity); no OpPara. */
    public static final String OP_FULI = "fuli";
    /** Opens the jackpot sign-in (GuafenGoldActivity); no OpPara. */
    public static final String OP_GUAFENGOLD = "guafengold";
    /** Opens the official-account tasks (GzhListActivity); no OpPara. */
    public static final String OP_GZHLIST = "gzhlist";
    /** Opens the official-account subscribe page (ZhuLiActivity); no OpPara. */
    public static final String OP_ZHULI = "zhuli";
    /**
     * Opens the reader; OpPara "bookid=&booktype=&bookname=&bookimg=[&chapterid=]". A book already on
     * the shelf keeps its reading progress unless a chapter is given.
     */
    public static final String OP_READBOOK = "readbook";
    /** Opens a book's page; OpPara "bookid=ID". */
    public static final String OP_BOOKPAGE = "bookpage";
    /** Opens the recommended-book popup, which fetches its book from the server. */
    public static final String OP_RECOMBOOK = "recombook";
    /** Opens the rank screen; OpPara "ranktype=&readsex=" (either may be left out). */
    public static final String OP_RANK = "rank";
    /** Opens the search screen; OpPara "readsex=" (may be left out). */
    public static final String OP_SEARCH = "search";
    /** Opens a tag's page; OpPara "tagname=". */
    public static final String OP_TAG = "tag";
    /** Opens the class browser; OpPara "categoryid=&readsex=&classid=&wordtype=&endtype=&ranktype=", categoryid needed. */
    public static final String OP_CLASS = "class";

    private Context ctx;
    /**
     * Gets the results of what this helper starts for the screen, such as a finished rewarded
     * video; may be null.
     */
    private Handler handler;
    private CustumApplication application;

    public CommandHelper(Context ctx, Handler handler) {
        this.ctx = ctx;
        this.handler = handler;
        this.application = (CustumApplication) ctx.getApplicationContext();
    }

    public void HandleOp(BookShelfTopRecom recom) {
        if (recom == null || StringUtility.isNullOrEmpty(recom.getRecomOp())) {
            return;
        }
        String op = recom.getRecomOp();
        String oppara = recom.getOpPara() == null ? "" : recom.getOpPara();
        HashMap<String, String> para = LeDuUtility.GetPara(oppara, "&");
        if (op.equalsIgnoreCase(OP_CHANGETAB)) {
            Intent intent = new Intent("android.intent.action.index.changetab");
            intent.putExtra("index", Integer.parseInt(LeDuUtility.GetParaValue(para, "index", "0")));
            ctx.sendBroadcast(intent);
        } else if (op.equalsIgnoreCase(OP_PICNOTIFY) || op.equalsIgnoreCase(OP_PICGUIDE)) {
            BookShelfTopRecom picrecom = new BookShelfTopRecom(LeDuUtility.GetParaValue(para, "op", ""),
                    Uri.decode(LeDuUtility.GetParaValue(para, "oppara", "")));
            picrecom.setRecomText(Uri.decode(LeDuUtility.GetParaValue(para, "text", "")));
            Intent intent = new Intent(ctx, op.equalsIgnoreCase(OP_PICNOTIFY) ? PicNotifyActivity.class : PicGuideActivity.class);
            intent.putExtra("imageurl", Uri.decode(LeDuUtility.GetParaValue(para, "imageurl", "")));
            intent.putExtra("recom", picrecom);
            ctx.startActivity(intent);
        } else if (op.equalsIgnoreCase(OP_KEFU)) {
            ToKeFuActivity();
        } else if (op.equalsIgnoreCase(OP_FEEDBACK)) {
            ToFeedBackActivity(para.get("bookid"));
        } else if (op.equalsIgnoreCase(OP_SETTING)) {
            ToSettingActivity();
        } else if (op.equalsIgnoreCase(OP_ABOUTUS)) {
            ToAboutUsActivity();
        } else if (op.equalsIgnoreCase(OP_COPY)) {
            Copystr(LeDuUtility.GetParaValue(para, "text", ""), ctx.getResources().getString(R.string.text_copy));
        } else if (op.equalsIgnoreCase(OP_QQGROUP)) {
            joinQQGroup(LeDuUtility.GetParaValue(para, "key", ""));
        } else if (op.equalsIgnoreCase(OP_VIDEO)) {
            OpenVideo(null);
        } else if (op.equalsIgnoreCase(OP_PHONELOGIN)) {
            ctx.startActivity(new Intent(ctx, UserQuickLoginActivity.class));
        } else if (op.equalsIgnoreCase(OP_WITHDRAW)) {
            ctx.startActivity(new Intent(ctx, WithDrawActivity.class));
        } else if (op.equalsIgnoreCase(OP_OPENWEB)) {
            OpenWeb(oppara);
        } else if (op.equalsIgnoreCase(OP_FULI)) {
            ToFuLiActivity();
        } else if (op.equalsIgnoreCase(OP_GUAFENGOLD)) {
            ctx.startActivity(new Intent(ctx, GuafenGoldActivity.class));
        } else if (op.equalsIgnoreCase(OP_GZHLIST)) {
            ctx.startActivity(new Intent(ctx, GzhListActivity.class));
        } else if (op.equalsIgnoreCase(OP_ZHULI)) {
            ctx.startActivity(new Intent(ctx, ZhuLiActivity.class));
        } else if (op.equalsIgnoreCase(OP_READBOOK)) {
            String bookid = LeDuUtility.GetParaValue(para, "bookid", "");
            TagBooksInfo info = TagBooksInfo.GetBookInfo(bookid);
            if (info == null) {
                info = new TagBooksInfo();
                info.setBookID(bookid);
                info.setBookType(LeDuUtility.GetParaValue(para, "booktype", ""));
                info.setBookTitle(LeDuUtility.GetParaValue(para, "bookname", ""));
                info.setBookImg(LeDuUtility.GetParaValue(para, "bookimg", ""));
            }
            String chapterid = LeDuUtility.GetParaValue(para, "chapterid", "");
            if (StringUtility.isNotNull(chapterid)) {
                info.setLastReadChapterID(chapterid);
                info.setLastReadPostion("0");
            }
            application.setToopenbookinfo(info);
            // The shelf re-sorts on return: the book moves to the front (the reader saves a new one).
            application.setBookshelfneedresort(true);
            ctx.startActivity(new Intent(ctx, ReadActivity.class));
        } else if (op.equalsIgnoreCase(OP_BOOKPAGE)) {
            ToBookPageActivity(LeDuUtility.GetParaValue(para, "bookid", ""));
        } else if (op.equalsIgnoreCase(OP_RECOMBOOK)) {
            ctx.startActivity(new Intent(ctx, RecomBookActivity.class));
        } else if (op.equalsIgnoreCase(OP_RANK)) {
            ToRankActivity(para.get("ranktype"), para.get("readsex"));
        } else if (op.equalsIgnoreCase(OP_SEARCH)) {
            ToSearchActivity(para.get("readsex"));
        } else if (op.equalsIgnoreCase(OP_TAG)) {
            ToTagActivity(para.get("tagname"));
        } else if (op.equalsIgnoreCase(OP_CLASS)) {
            Intent intent = new Intent(ctx, ClassActivity.class);
            for (String key : para.keySet()) {
                intent.putExtra(key, para.get(key));
            }
            ctx.startActivity(intent);
        }
    }

    public void ToExitActivity(ExitAdInfo info) {
        Intent intent = new Intent(ctx, ExitActivity.class);
        intent.putExtra("info", info);
        ctx.startActivity(intent);
    }

    /** The reader's catalogue, with the book, its chapter list and the chapter being read. */
    public void ToChapterListStyle1Activity(TagBooksInfo bookinfo, BookChapterList info, String selectedchapterid) {
        Intent intent = new Intent(ctx, ChapterListStyle1Activity.class);
        intent.putExtra("bookinfo", bookinfo);
        intent.putExtra("info", info);
        intent.putExtra("selectedchapterid", selectedchapterid);
        ctx.startActivity(intent);
    }

    public void ToChapterTurnActivity() {
        ctx.startActivity(new Intent(ctx, ChapterTurnActivity.class));
    }

    public void ToReadSettingsActivity() {
        ctx.startActivity(new Intent(ctx, ReadSettingsActivity.class));
    }

    /**
     * Plays a rewarded video; the handler gets 10000012 when it was watched to the end and
     * 10000029 when none could be played. ctx must be an Activity.
     */
    public void OpenVideo(String date) {
        new ThirdAdUtility((Activity) ctx, handler).ad_video(date);
    }

    /**
     * True when a user is logged in (a user id other than empty or "0"); otherwise opens the login
     * screen and returns false.
     */
    public boolean CheckLogin() {
        String userid = application.GetUserInfo(ctx).getUserID();
        if (StringUtility.isNullOrEmpty(userid) || userid.equalsIgnoreCase("0")) {
            ctx.startActivity(new Intent(ctx, UserLoginActivity.class));
            return false;
        }
        return true;
    }

    public void ToUserUpdateActivity() {
        ctx.startActivity(new Intent(ctx, UserUpdateActivity.class));
    }

    public void ToAboutUsActivity() {
        ctx.startActivity(new Intent(ctx, AboutUsActivity.class));
    }

    public void ToKeFuActivity() {
        ctx.startActivity(new Intent(ctx, KeFuActivity.class));
    }

    public void ToSettingActivity() {
        ctx.startActivity(new Intent(ctx, SettingActivity.class));
    }

    /** bookid may be null: feedback about the app rather than a book. */
    public void ToFeedBackActivity(String bookid) {
        Intent intent = new Intent(ctx, FeedBackActivity.class);
        intent.putExtra("bookid", bookid);
        ctx.startActivity(intent);
    }

    public void ToInviteCodeBindActivity(BindInviteCodeInfo info) {
        Intent intent = new Intent(ctx, InviteCodeBindActivity.class);
        intent.putExtra("info", info);
        ctx.startActivity(intent);
    }

    /** Copies text to the clipboard and shows toast. */
    public void Copystr(String text, String toast) {
        LeDuUtility.Copystr(ctx, text);
        CustomToast.ShowToast(ctx, toast);
    }

    /** Opens QQ's join page for the group with this key; without QQ a toast says so. */
    public void joinQQGroup(String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.ShowToast(ctx, "未安装QQ或当前版本不支持加群");
        }
    }

    /**
     * Sends the share's title, description and link as text to the app pkg (PKG_WEIXIN or
     * Constant.WEIXINAPPPACKAGEQQ), or through the system chooser when pkg is null. Without that
     * app, the "can't share" toast shows and false is returned.
     */
    public boolean Share(ShareBean info, String pkg) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
                .putExtra(Intent.EXTRA_SUBJECT, info.getSharetitle())
                .putExtra(Intent.EXTRA_TEXT, info.getSharetitle() + "\n" + info.getSharedesc() + "\n" + info.getShareurl());
        try {
            ctx.startActivity(pkg == null ? Intent.createChooser(intent, info.getSharetitle()) : intent);
            return true;
        } catch (ActivityNotFoundException e) {
            CustomToast.ShowToast(ctx, ctx.getString(Constant.WEIXINAPPPACKAGEQQ.equals(pkg)
                    ? R.string.text_cantqq_share : R.string.text_cantweixin_share));
            return false;
        }
    }

    public void ToGoldExchangeActivity() {
        ctx.startActivity(new Intent(ctx, GoldExchangeActivity.class));
    }

    public void ToMoneyDetailsActivity() {
        ctx.startActivity(new Intent(ctx, MoneyDetailsActivity.class));
    }

    public void ToRewardActivity(ReportActionInfo info) {
        Intent intent = new Intent(ctx, RewardActivity.class);
        intent.putExtra("info", info);
        ctx.startActivity(intent);
    }

    public void ToInviteActivity() {
        ctx.startActivity(new Intent(ctx, InviteActivity.class));
    }

    public void ToFaceToFaceActivity() {
        ctx.startActivity(new Intent(ctx, FaceToFaceActivity.class));
    }

    public void ToInviteFriendsRecordActivity() {
        ctx.startActivity(new Intent(ctx, InviteFriendsRecordActivity.class));
    }

    public void ToRefererUserGiftLogActivity() {
        ctx.startActivity(new Intent(ctx, RefererUserGiftLogActivity.class));
    }

    public void ToFuLiActivity() {
        ctx.startActivity(new Intent(ctx, FuLiActivity.class));
    }

    public void ToInviteRecordActivity() {
        ctx.startActivity(new Intent(ctx, InviteRecordActivity.class));
    }

    /** Opens url in the in-app web page. */
    public void OpenWeb(String url) {
        WebUrlPara para = new WebUrlPara();
        para.setUrl(url);
        Intent intent = new Intent(ctx, DiscoverWebActivity.class);
        intent.putExtra("para", para);
        ctx.startActivity(intent);
    }

    public void ToBookPageActivity(String bookid) {
        Intent intent = new Intent(ctx, BookPageActivity.class);
        intent.putExtra("bookid", bookid);
        ctx.startActivity(intent);
    }

    public void ToSearchActivity(String readsex) {
        Intent intent = new Intent(ctx, SearchActivity.class);
        intent.putExtra("readsex", readsex);
        ctx.startActivity(intent);
    }

    public void ToRankActivity(String ranktype, String readsex) {
        Intent intent = new Intent(ctx, RankActivity.class);
        intent.putExtra("ranktype", ranktype);
        intent.putExtra("readsex", readsex);
        ctx.startActivity(intent);
    }

    public void ToTagActivity(String tagname) {
        Intent intent = new Intent(ctx, TagActivity.class);
        intent.putExtra("tagname", tagname);
        ctx.startActivity(intent);
    }
}
