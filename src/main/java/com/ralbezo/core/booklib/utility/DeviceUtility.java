package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtility {

    /**
     * The device id sent to the server. Current Android gives apps no IMEI, so this is ANDROID_ID,
     * or when that is missing a UUID made once and kept in the app's preferences.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtility.isNotNull(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        synchronized (DeviceUtility.class) {
            id = sp.getString("deviceid", "");
            if (StringUtility.isNullOrEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("deviceid", id).commit();
            }
        }
        return id;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 系统语言，如 "zh"
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
