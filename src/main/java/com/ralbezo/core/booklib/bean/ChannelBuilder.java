/*
 * Collects the settings of one Android notification channel through chained setters, and build
 * turns them into a NotificationChannel. The ids and the importance are fixed at construction,
 * while the name and flags can change until build runs. build needs API 26 or later, so callers
 * must check the SDK level before calling it.
 */
package com.ralbezo.core.booklib.bean;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.os.Build;

import com.ralbezo.core.booklib.utility.StringUtility;

/**
 * 通知渠道的设置，由 NotificationUtility 建成渠道（Android 8.0 起）
 */
public class ChannelBuilder {
    private final String groupId;
    private final String channelId;
    private String channelName;
    private final int importance;
    private boolean byPassDnd;
    private int lightColor;
    /**
     * Badge and sound default to on. Light, vibration and bypassing Do Not Disturb default to off.
     */
    private boolean showBadge = true;
    private boolean enableLight;
    private boolean enableSound = true;
    private boolean enableVibrate;
    /**
     * Defaults to 0, so a channel whose visibility is never set hides its content on the lock
     * screen.
     */
    private int visibility;

    public ChannelBuilder(String groupId, String channelId, String channelName, int importance) {
        this.groupId = groupId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.importance = importance;
    }

    public ChannelBuilder setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public ChannelBuilder setByPassDnd(boolean byPassDnd) {
        this.byPassDnd = byPassDnd;
        return this;
    }

    public ChannelBuilder setLightColor(int lightColor) {
        this.lightColor = lightColor;
        return this;
    }

    public ChannelBuilder setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        return this;
    }

    public ChannelBuilder setEnableLight(boolean enableLight) {
        this.enableLight = enableLight;
        return this;
    }

    public ChannelBuilder setEnableSound(boolean enableSound) {
        this.enableSound = enableSound;
        return this;
    }

    public ChannelBuilder setEnableVibrate(boolean enableVibrate) {
        this.enableVibrate = enableVibrate;
        return this;
    }

    /**
     * 锁屏可见性：1 公开，0 隐藏内容，-1 不显示
     */
    public ChannelBuilder setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel build() {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // When StringUtility.isNotNull rejects the group id, the channel stays ungrouped.
        if (StringUtility.isNotNull(groupId)) {
            channel.setGroup(groupId);
        }
        channel.setBypassDnd(byPassDnd);
        channel.setLightColor(lightColor);
        channel.setShowBadge(showBadge);
        channel.enableLights(enableLight);
        // Sound is only ever switched off here. With enableSound true, the channel keeps the
        // system's default notification sound.
        if (!enableSound) {
            // Passing null for both the sound address and the audio attributes removes the sound
            // entirely.
            channel.setSound(null, null);
        }
        channel.enableVibration(enableVibrate);
        channel.setLockscreenVisibility(visibility);
        return channel;
    }
}
