/*
 * Posts local notifications through a NotificationManager. init must run first: on 8.0+ it creates
 * the channel (and group), and it stores the channel id that every later builder uses. Both notify
 * methods share one private builder that sets the tap intent, the small icon and auto-cancel, then
 * add either a custom RemoteViews layout with optional large icon and sound/vibrate/light
 * defaults, or a plain title and text.
 */
package com.ralbezo.core.booklib.utility;

import android.app.Notification;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.ralbezo.core.booklib.bean.ChannelBuilder;

/**
 * 本地通知：建渠道，发自定义布局的通知，清除通知
 */
public class NotificationUtility {
    private final Context context;
    private final ChannelBuilder builder;
    private final NotificationManager manager;
    /**
     * Stays "" until init runs; on 8.0+ a notification posted under that id has no matching
     * channel.
     */
    private String channelId = "";

    public NotificationUtility(Context context, ChannelBuilder builder) {
        this.context = context;
        this.builder = builder;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 建渠道组（groupId 非空时）和渠道；8.0 以下只记下渠道 id
     */
    public void init(String channelId, String channelName, String groupId, String groupName) {
        this.channelId = channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The group is created only for a non-empty groupId.
            if (StringUtility.isNotNull(groupId)) {
                manager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
            }
            // Creating a channel that already exists only updates its user-visible name and
            // description, so calling init again is harmless.
            manager.createNotificationChannel(builder.setChannelName(channelName).build());
        }
    }

    public void cancelAll() {
        manager.cancelAll();
    }

    /**
     * 发一条自定义布局的通知，点击后发 pendingIntent 并自动消失。
     * largeIcon 为 -1 时不设大图标；ticker、subText 可为 null；
     * sound/vibrate/light 用于 8.0 以下，8.0 起由渠道决定。
     */
    public void notifyRemoteViews(RemoteViews remoteViews, int notificationId, PendingIntent pendingIntent,
                                  int largeIcon, int smallIcon, String ticker, String subText, int priority,
                                  boolean sound, boolean vibrate, boolean light) {
        // On 8.0+ the priority is ignored and the channel's importance decides instead.
        Notification.Builder nb = builder(pendingIntent, smallIcon)
                .setCustomContentView(remoteViews)
                .setPriority(priority)
                .setTicker(ticker)
                .setSubText(subText);
        // −1 is the "no large icon" value; any other value is decoded as a drawable resource.
        if (largeIcon != -1) {
            nb.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        // Bits are ORed together, e.g. sound plus vibrate gives DEFAULT_SOUND | DEFAULT_VIBRATE =
        // 1 | 2 = 3; 0 sets no defaults.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (light) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        nb.setDefaults(defaults);
        // A notificationId already showing is replaced, not added.
        manager.notify(notificationId, nb.build());
    }

    /**
     * 发一条文字通知（标题 + 内容），点击后发 pendingIntent 并自动消失
     */
    public void notifyText(String title, String content, int notificationId, PendingIntent pendingIntent, int smallIcon) {
        Notification.Builder nb = builder(pendingIntent, smallIcon)
                .setContentTitle(title)
                .setContentText(content);
        manager.notify(notificationId, nb.build());
    }

    /** 渠道上的通知，点击后发 pendingIntent 并自动消失 */
    private Notification.Builder builder(PendingIntent pendingIntent, int smallIcon) {
        // The channel constructor is required on 8.0+; older versions have no channels.
        Notification.Builder nb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        return nb.setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true);
    }
}
