package com.ralbezo.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralbezo.core.booklib.activity.ExitActivity;
import com.ralbezo.core.booklib.activity.FaceToFaceActivity;
import com.ralbezo.core.booklib.activity.GoldExchangeActivity;
import com.ralbezo.core.booklib.activity.InviteActivity;
import com.ralbezo.core.booklib.activity.InviteFriendsRecordActivity;
import com.ralbezo.core.booklib.activity.MoneyDetailsActivity;
import com.ralbezo.core.booklib.activity.RefererUserGiftLogActivity;
import com.ralbezo.core.booklib.activity.RewardActivity;
import com.ralbezo.core.booklib.activity.WithDrawActivity;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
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
    /** Opens the withdrawal screen (WithDrawActivity); no OpPara. */
    public static final String OP_WITHDRAW = "withdraw";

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
        } else if (op.equalsIgnoreCase(OP_WITHDRAW)) {
            ctx.startActivity(new Intent(ctx, WithDrawActivity.class));
        }
    }

    public void ToExitActivity(ExitAdInfo info) {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        TurnToActivityUtility.turnToActivty(ctx, intent, ExitActivity.class);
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
}
