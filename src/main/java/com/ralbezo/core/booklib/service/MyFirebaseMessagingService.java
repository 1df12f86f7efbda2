package com.ralbezo.core.booklib.service;

import android.content.Context;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralbezo.core.booklib.bean.AppNotifyInfo;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.receiver.PushReceiver;
import com.ralbezo.core.booklib.utility.MyWorker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

/**
 * Data payloads schedule a background job. Notification bodies are parsed as JSON and routed to
 * PushReceiver.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // This only triggers MyWorker; the data map itself is not handed to the job.
            scheduleJob();
        }

        // Check if message contains a notification payload.
        Context ctx=getApplicationContext();
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            String orgMessage=remoteMessage.getNotification().getBody();
            if(orgMessage!=null){
                String pushInfoStr=orgMessage;
                String pushData="";
                // Line breaks are stripped before parsing, including any inside JSON string
                // values.
                pushInfoStr=pushInfoStr.replace("\n","");
                PushReceiver pushReceiver = new PushReceiver();
                try{
                    // A body that is not a JSON object throws here, and the message is dropped.
                    JSONObject msgObj=new JSONObject(pushInfoStr);
                    // Fields are checked in order: "data" wins over "op", and with neither the
                    // whole body is the payload.
                    BookShelfTopRecom topRecom = null;
                    //解析data
                    if(msgObj.has("data")){
                        pushData=msgObj.getString("data");
                    }else if(msgObj.has("op")){
                        topRecom = new BookShelfTopRecom();
                        String recomOp=msgObj.getString("op");
                        String recomOpPara="";
                        // oppara is optional and defaults to an empty string.
                        if(msgObj.has("oppara")) {
                            recomOpPara=msgObj.getString("oppara");
                        }
                        topRecom.setRecomOp(recomOp);
                        topRecom.setOpPara(recomOpPara);
                    }else{
                        pushData=pushInfoStr;
                    }

                    //处理
                    if(topRecom!=null){
                        pushReceiver.HandleSimpleMessage(ctx,topRecom);
                    }else if(com.alibaba.fastjson.JSONObject.parseObject(pushData, AppNotifyInfo.class).getPushType().equalsIgnoreCase("1")){
                        pushReceiver.HandleNotificationMessage(ctx,pushData);
                    }else{
                        pushReceiver.HandlePassThroughMessage(ctx,pushData);
                    }
                }catch (Exception ex){
                    // Any parse or handling exception is only printed, and the message is not
                    // retried.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    /**
     * Schedule a job using WorkManager.
     */
    private void scheduleJob() {
        // Runs MyWorker once, and each data message enqueues a new request.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Persist token to third-party servers.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

}
