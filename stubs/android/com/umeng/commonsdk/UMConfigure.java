// Stand-in for the Umeng analytics SDK's setup (com.umeng.commonsdk.UMConfigure). The served jar
// (com.umeng.umsdk:common 9.3.8) fails the JVM's bytecode verifier under Robolectric, so this
// stand-in replaces it; it sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
