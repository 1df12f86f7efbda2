package com.ralbezo.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralbezo.core.booklib.activity.DiscoverWebActivity;
import com.ralbezo.core.booklib.activity.ExitActivity;
import com.ralbezo.core.booklib.activity.FuLiActivity;
import com.ralbezo.core.booklib.activity.GuafenGoldActivity;
import com.ralbezo.core.booklib.activity.GzhListActivity;
import com.ralbezo.core.booklib.activity.InviteRecordActivity;
import com.ralbezo.core.booklib.activity.ZhuLiActivity;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.bean.WebUrlPara;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.TurnToActivityUtility;

import java.util.HashMap;

/**
 * Runs the actions that the server and the screens hand around as a BookShelfTopRecom (RecomOp and
 * OpPara), and opens the library's screens. The op names are defined here once; the server sends
 * the same ones.
 */
public class CommandHelper {
    /** Nothing to do. */
    public static final String OP_NONE = "none";
    /** Switches the home screen's tab; OpPara "index=N" counts from 0 (shelf, store, discover, welfare, user). */
    public static final String OP_CHANGETAB = "changetab";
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
        }
    }

    public void ToExitActivity(ExitAdInfo info) {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        TurnToActivityUtility.turnToActivty(ctx, intent, ExitActivity.class);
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
}
