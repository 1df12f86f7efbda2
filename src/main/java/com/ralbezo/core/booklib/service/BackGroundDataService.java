/*
 * Holds a reference to itself as a Context from onCreate. It refuses binding and does nothing when
 * started.
 */
package com.ralbezo.core.booklib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class BackGroundDataService extends Service {
    private final String TAG = "BackGroundDataService";
    private Context ctx;
    @Override
    public void onCreate() {
        super.onCreate();
        ctx = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null tells the system that clients cannot bind to this service.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startid) {
    }

}
