/*
 * A mixed set of static helpers: a Simplified Chinese locale check, request URL building, query
 * parsing, manifest channel lookup, country resolution, a start tag, an app-alive check, dialing
 * and clipboard copying.
 */
package com.ralbezo.core.booklib.utility;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.net.APIService;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具
 */
public class LeDuUtility {

    /**
     * 简体中文环境：语言 zh 且地区 CN，或文字为 Hans。其余（含繁体）为 false，界面用繁体资源并把文字转为繁体。
     */
    public static boolean isChinese(Context context) {
        // Uses the first locale of the resources configuration, e.g. zh-TW → false, zh-CN → true,
        // zh-Hans-HK → true.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage())
                && ("CN".equalsIgnoreCase(locale.getCountry()) || "Hans".equalsIgnoreCase(locale.getScript()));
    }

    /**
     * 接口地址：基础地址 + path + "?req=" + 编码后的签名参数
     */
    public static String getcommonRequestUrl(Context context, String path, boolean isencrypt, String params) {
        CustumApplication application = (CustumApplication) context.getApplicationContext();
        try {
            // The signed parameter string is URL-encoded as the single value of the APIService.REQ
            // key. Any failure, including in GetBaseUrl, is rethrown unchecked.
            return application.GetBaseUrl(context, isencrypt) + path + "?" + APIService.REQ + "="
                    + URLEncoder.encode(params, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 把 "a=1&b=2" 按 split 拆成键值表；值里的 "=" 保留
     */
    public static HashMap<String, String> GetPara(String query, String split) {
        HashMap<String, String> para = new HashMap<String, String>();
        // split is a regular expression, so "&" works as is but a separator like "|" must be
        // escaped. Example: "a=1&b=x=y&c" → {a=1, b=x=y}; "c" has no "=" and is skipped.
        for (String item : query.split(split)) {
            int index = item.indexOf('=');
            // index > 0 also skips items with an empty key such as "=1". A repeated key keeps its
            // last value.
            if (index > 0) {
                para.put(item.substring(0, index), item.substring(index + 1));
            }
        }
        return para;
    }

    public static String GetParaValue(HashMap<String, String> para, String key, String defaultvalue) {
        String value = para.get(key);
        return value == null ? defaultvalue : value;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 友盟渠道：manifest 的 meta-data UMENG_CHANNEL，没有时为 ""
     */
    public static String getChannelUmeng(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric meta-data value comes back as a number, and String.valueOf turns it into
            // text.
            if (appInfo.metaData != null && appInfo.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            // The package-not-found case ends up here and returns "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 国家/地区代码：有位置时按位置反查，否则（或查不到时）用系统地区
     */
    public static String getCountryCode(Context context, Location location) {
        if (location != null && Geocoder.isPresent()) {
            try {
                // Geocoder lookups can block on network I/O, so this should not run on the main
                // thread.
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0
                        && StringUtility.isNotNull(addresses.get(0).getCountryCode())) {
                    // Only the first result is asked for and used.
                    return addresses.get(0).getCountryCode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The system locale's country may itself be "" when the locale has no region.
        return Locale.getDefault().getCountry();
    }

    /**
     * 安装后首次启动的标记（当时的毫秒时间），由调用方保存后一直沿用
     */
    public static String getstarttag() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 应用是否还有界面在运行：1 有，0 没有
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On current Android, getRunningTasks returns only the caller's own tasks, so this
        // effectively checks this app's tasks.
        for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(100)) {
            if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())
                    && task.numActivities > 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 拨打电话（需已获 CALL_PHONE 权限）
     */
    public static void CallPhoneAction(Context context, String tel) {
        // ACTION_CALL throws a SecurityException when CALL_PHONE has not been granted. NEW_TASK
        // lets this run from a non-Activity context.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 复制到剪贴板
     */
    public static void Copystr(Context context, String str) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copied as plain text under the label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", str));
    }
}
