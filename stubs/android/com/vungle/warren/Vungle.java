// Stand-in for the Vungle SDK (com.vungle.warren.Vungle), which no registry serves. It does no
// network work: init succeeds, and every ad loads and plays to the end at once, each callback
// posted on the main looper in the real SDK's order.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Vungle {
    /** The application context from init; banner and native views are made with it. */
    static Context context;
    private static boolean initialized = false;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Like the real SDK, isInitialized() turns true only when onSuccess is delivered. */
    public static void init(String appId, Context context, final InitCallback callback) {
        Vungle.context = context;
        post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        post(() -> callback.onAdLoad(placementId));
    }

    public static boolean canPlayAd(String placementId) {
        return initialized;
    }

    /** The ad starts, is watched to the end (rewarded) and closes. */
    public static void playAd(final String placementId, AdConfig adConfig, final PlayAdCallback callback) {
        post(() -> callback.onAdStart(placementId));
        post(() -> callback.onAdRewarded(placementId));
        end(placementId, callback);
    }

    static void end(final String placementId, final PlayAdCallback callback) {
        post(() -> callback.onAdEnd(placementId, true, false));
        post(() -> callback.onAdEnd(placementId));
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        return new VungleNativeAd(placementId, callback);
    }
}
