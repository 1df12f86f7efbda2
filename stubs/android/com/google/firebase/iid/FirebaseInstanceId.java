// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId), which no registry
// serves. The push token is a made-up string, made once per install and kept in the app's
// preferences (file "stub_firebase_iid"), and delivered through a completed Task.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        // Like the real SDK, which starts with the app, it takes the application without being handed it.
        SharedPreferences preferences = ActivityThread.currentApplication()
                .getSharedPreferences("stub_firebase_iid", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = "stub-fcm-" + UUID.randomUUID();
            preferences.edit().putString("token", token).apply();
        }
        final String result = token;
        return Tasks.forResult(() -> result);
    }
}
