// Stand-in for the MoPub SDK (com.mopub.common.MoPub), which no registry serves. It does no network
// work: initialization always finishes, reported on the main looper.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationFinished());
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
