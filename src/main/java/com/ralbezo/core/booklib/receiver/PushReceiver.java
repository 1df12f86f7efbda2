/*
 * Turns push payloads into in-app actions, choosing the path by message kind. Simple messages and
 * pass-through messages without a picture run their op through CommandHelper. Notification
 * messages become a tray notification whose tap opens the launch activity with the op packed into
 * a recom URI. Pass-through messages with a picture show a popup over the latest screen, or a
 * picture activity when no live screen exists. JSON parsing and intent building happen on the
 * calling thread; UI work, the static notification counter and display reporting all run through
 * one main-thread handler.
 */
package com.ralbezo.core.booklib.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.activity.PicNotifyActivity;
import com.ralbezo.core.booklib.bean.AppNotifyInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.popup.PicNotifyPopUp;
import com.ralbezo.core.booklib.utility.StringUtility;

/**
 * 推送消息处理（MyFirebaseMessagingService 调用）：
 * 简单消息直接执行 op；通知消息（PushType 1）发到通知栏，点开后经启动页的 recom 链接执行 op；
 * 透传消息有图片时弹图片通知，没有图片时直接执行它的 op。
 * 推送在工作线程回调，界面和上报都放回主线程做。
 */
public class PushReceiver {
    /**
     * 通知消息的通知 id 从 1 起递增，不顶掉“继续阅读”通知（id 0）和之前的推送
     */
    private static int notificationId = 0;
    /**
     * All posts go to the main looper, so every increment of the static notificationId and every
     * UI call from any instance runs on that one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the op on the main thread against the most recently shown screen, or against ctx when
     * no screen has been shown yet.
     */
    public void HandleSimpleMessage(final Context ctx, final BookShelfTopRecom recom) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                new CommandHelper(GetTopContext(ctx), null).HandleOp(recom);
            }
        });
    }

    public void HandleNotificationMessage(final Context ctx, String data) {
        final AppNotifyInfo info = JSONObject.parseObject(data, AppNotifyInfo.class);
        final CustumApplication application = (CustumApplication) ctx.getApplicationContext();
        final Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // hasop is true only when a recom exists and its op is non-empty; otherwise op and oppara
        // both go out as empty strings.
        BookShelfTopRecom recom = info.getNotifyRecom();
        boolean hasop = recom != null && StringUtility.isNotNull(recom.getRecomOp());
        // 启动页读 recom?op=&oppara=&notifyno=，上报点击，有 op 时交给首页执行
        intent.setData(Uri.parse(ctx.getPackageName() + "://recom?op=" + Uri.encode(hasop ? recom.getRecomOp() : "")
                + "&oppara=" + Uri.encode(hasop && recom.getOpPara() != null ? recom.getOpPara() : "")
                + "&notifyno=" + Uri.encode(info.getNotifyNO() == null ? "" : info.getNotifyNO())));
        // NEW_TASK is needed because ctx may not be an Activity; CLEAR_TASK clears any existing
        // task so the launch page starts fresh and reads this URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Incrementing before use makes the first id 1. The same value is the
                // PendingIntent request code, so each notification keeps its own PendingIntent
                // instead of FLAG_UPDATE_CURRENT overwriting a matching earlier one.
                notificationId++;
                // FLAG_IMMUTABLE is required when targeting Android 12 and later.
                PendingIntent pendingIntent = PendingIntent.getActivity(ctx, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                application.utility.notifyText(info.getNotifyTitle(), info.getNotifyContent(), notificationId,
                        pendingIntent, application.GetAppIcon(ctx));
                // Reported only after the notification has been posted, with the same notifyno
                // that goes into the URI.
                AppNotifyInfo.ReportNotificationDisplay(ctx, info.getNotifyNO());
            }
        });
    }

    public void HandlePassThroughMessage(final Context ctx, String data) {
        final AppNotifyInfo info = JSONObject.parseObject(data, AppNotifyInfo.class);
        // No notify data, or an empty picture URL, drops to the simple path, which runs the
        // recom's op directly.
        if (info.getNotifyData() == null || StringUtility.isNullOrEmpty(info.getNotifyData().getPicurl())) {
            HandleSimpleMessage(ctx, info.getNotifyRecom());
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Resolved inside the posted runnable, so it reflects the screen that is current
                // when the main thread gets to it.
                Context top = GetTopContext(ctx);
                // 关掉的界面不能再弹窗，这时和没有界面一样开 PicNotifyActivity
                if (top instanceof Activity && !((Activity) top).isFinishing() && !((Activity) top).isDestroyed()) {
                    // 弹窗被点时自己上报点击
                    new PicNotifyPopUp(top, info).ShowPopupFromCenter(top);
                } else {
                    // Fallback when no live Activity is available: the picture and recom travel as
                    // extras under the keys "imageurl" and "recom".
                    Intent intent = new Intent(ctx, PicNotifyActivity.class);
                    intent.putExtra("imageurl", info.getNotifyData().getPicurl());
                    intent.putExtra("recom", info.getNotifyRecom());
                    // Starting from a non-Activity context requires NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
                // The display is reported in both branches, whether a popup or the activity was
                // shown.
                AppNotifyInfo.ReportNotificationDisplay(ctx, info.getNotifyNO());
            }
        });
    }

    /**
     * 最近显示过的界面（能弹窗、开页面），还没有时用传入的 ctx
     */
    private Context GetTopContext(Context ctx) {
        // Falls back to ctx while CustumApplication.TopContext is still null.
        return CustumApplication.TopContext != null ? CustumApplication.TopContext : ctx;
    }
}
