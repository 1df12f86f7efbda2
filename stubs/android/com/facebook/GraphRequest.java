// Stand-in for the Facebook SDK's Graph request (com.facebook.GraphRequest), which contacts no
// server: a request answers, on the main looper, with the token's account as the Graph API gives
// /me: id, name, email, gender and picture {"data": {"url": ...}}.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public void executeAsync() {
        String[] fields = accessToken.account.split("\\|", -1);
        Map<String, Object> me = new HashMap<>();
        me.put("id", fields[0]);
        me.put("name", fields[1]);
        me.put("email", fields[2]);
        me.put("gender", fields[3]);
        me.put("picture", Collections.singletonMap("data", Collections.singletonMap("url", fields[4])));
        final GraphResponse response = new GraphResponse(new JSONObject(me));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }
}
