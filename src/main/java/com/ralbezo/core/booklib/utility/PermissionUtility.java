/*
 * Checks and requests the four runtime permissions listed below as one group, so a single missing
 * permission triggers a request for all of them.
 */
package com.ralbezo.core.booklib.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 启动时申请的 4 项权限：设备信息、读写存储（下载）、大致位置（按地区推送）。
 * 申请码为 0，结果回到 Activity.onRequestPermissionsResult。
 */
public class PermissionUtility {
    /**
     * The order here is the order the system is asked in and the order results come back in.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 还有未授予的权限时为 true
     */
    public static boolean checkPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Returns at the first missing permission.
                return true;
            }
        }
        return false;
    }

    public static void requestPermission(Activity activity) {
        // The system prompts only for permissions not yet granted; the result arrives with request
        // code 0.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
    }
}
