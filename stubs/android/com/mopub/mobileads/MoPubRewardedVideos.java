// Stand-in for the MoPub SDK's rewarded videos (com.mopub.mobileads.MoPubRewardedVideos): a video
// loads at once; shown, it starts, is watched to the end (reward "coins" x1) and closes, each
// posted on the main looper to the listener set at that time.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;

public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener = null;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        post(() -> listener.onRewardedVideoLoadSuccess(adUnitId));
    }

    public static void showRewardedVideo(final String adUnitId) {
        post(() -> listener.onRewardedVideoStarted(adUnitId));
        post(() -> listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("coins", 1)));
        post(() -> listener.onRewardedVideoClosed(adUnitId));
    }
}
