/*
 * Registers the device for Firebase push messages and links it to the user account on the server.
 * getpushconfig asks Firebase for the instance ID token; when that succeeds, AccountBind sends the
 * token under a push name to the user API in a background request. When that request finishes,
 * whatever its response, the device subscribes to two topics built from the country code and the
 * system language. addTopic subscribes to one topic and only logs the outcome.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

public class PushUtility {

    public static final String TAG = PushUtility.class.getSimpleName();

    /**
     * Exceptions thrown while starting the token request are caught and printed; failures reported
     * later arrive in the listener instead.
     */
    public void getpushconfig(Context context)
    {
        try{
                InitFirebasePush(context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void AccountBind(final Context ctx,String pushname,String pushid)
    {
        String apiname = "userbindpushaccount";
        String params = "";

        // The values are joined into a query string unchanged and then signed by SignUtility.
        params = "pushname=" + pushname + "&pushid=" + pushid;

        boolean isencrypt = true;

        params = SignUtility.GetRequestParams(ctx, isencrypt, apiname, params);

        final String requesturl = LeDuUtility.getcommonRequestUrl(ctx, "user",isencrypt,params);

        AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... args) {
                String response = NetUtility.request_get(requesturl);
                return response;
            }

            @Override
            protected void onPostExecute(Object obj) {
                super.onPostExecute(obj);

                // Runs after the bind request whatever its result; the response object is not
                // inspected.
                Location location = LocationUtility.getInstance(ctx).showLocation();
                //按国家/地区订阅推送主题
                String locationstr = LeDuUtility.getCountryCode(ctx, location);

                String systemlanguage = DeviceUtility.getSystemLanguage();

                // The area_ and systemlanguage_ prefixes keep the two topic families apart.
                addTopic(ctx,"area_" + locationstr);
                addTopic(ctx,"systemlanguage_" + systemlanguage);
            }
        };

        task.execute();

        // This is logged as soon as the task is queued, before the server has answered.
        Log.e(TAG, "推送绑定成功！");
    }

    private void InitFirebasePush(final Context context)
    {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed token request is only logged, so no account binding or topic
                        // subscription happens.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        Log.w(TAG, "token received");

                        AccountBind(context,"google",token);
                    }
                });
    }

    private static void InitGetuiPush(Context context)
    {
    }

    private static void InitViVoPush(Context context) {
    }

    private static void InitHWPush(Context context,boolean isactiveget) {
    }

    public static void InitMiPush(Context context,String appid,String appkey)
    {
    }
    private static void InitOppoPush(Context context,String appid,String appkey)
    {
    }

    /**
     * Subscription is asynchronous, and success or failure is only logged; an exception thrown
     * while starting the call is caught and logged too.
     */
    public void addTopic(Context context,String topic)
    {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.i(TAG, "subscribe Complete");
                            } else {
                                Log.i(TAG, "subscribe failed: ret=" + task.getException().getMessage());
                            }
                        }
                    });
        }
        catch (Exception e)
        {
            Log.i(TAG, "subscribe failed: exception=" + e.getMessage());
        }
    }
}
