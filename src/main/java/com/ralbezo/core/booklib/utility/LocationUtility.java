/*
 * Lazily created singleton that reads the newest last-known location across the enabled providers,
 * holding only the application context.
 */
package com.ralbezo.core.booklib.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * 设备位置：只取系统已知的最近位置，不主动定位。用于按国家/地区订阅推送主题，
 * 拿不到位置时调用方按系统语言的国家算（LeDuUtility.getCountryCode）
 */
public class LocationUtility {
    private static LocationUtility instance = null;
    private final Context context;

    private LocationUtility(Context context) {
        // The application context, so the singleton never holds an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtility getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtility(context);
        }
        return instance;
    }

    /**
     * 各个可用定位来源里最新的一个已知位置；没有定位权限或都没有位置时为 null
     */
    public Location showLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the coarse-location permission is checked.
        if (manager == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location best = null;
        // Only enabled providers are queried; a provider with no cached fix returns null and is
        // skipped.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // The newest fix wins by its timestamp, whatever its accuracy.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
