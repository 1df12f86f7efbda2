// Stand-in for the Umeng analytics SDK's page tracking (com.umeng.analytics.MobclickAgent); it
// records and sends nothing (see UMConfigure for why the served jar is not used).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
