package com.ralbezo.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralbezo.core.booklib.activity.ClassActivity;
import com.ralbezo.core.booklib.activity.ExitActivity;
import com.ralbezo.core.booklib.activity.RankActivity;
import com.ralbezo.core.booklib.activity.SearchActivity;
import com.ralbezo.core.booklib.activity.TagActivity;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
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
        Intent intent = new Intent();
        intent.putExtra("info", info);
        TurnToActivityUtility.turnToActivty(ctx, intent, ExitActivity.class);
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
