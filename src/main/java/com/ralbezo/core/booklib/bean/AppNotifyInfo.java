/*
 * Carries one notification's number, type, title, content, push type and two nested objects, and
 * provides two static calls that report a notification's display or click to the server. Each
 * report builds a signed "user" request URL on the calling thread from the action name and
 * "notifyno=<number>". An AsyncTask then sends it with NetUtility.request_get off the main thread.
 * The request is sent only when StringUtility.isNotNull accepts the number, and the response is
 * discarded.
 */
package com.ralbezo.core.booklib.bean;

import android.content.Context;
import android.os.AsyncTask;

import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.NetUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.StringUtility;

import java.io.Serializable;

/**
 * 通知消息
 *
 */
public class AppNotifyInfo implements Serializable {
    /**
     * The four leading strings default to "" so their getters return text rather than null unless
     * a setter is given null. PushType and the two object fields have no such default.
     */
    private String NotifyNO = "";
    private String NotifyType = "";
    private String NotifyTitle = "";
    private String NotifyContent = "";
    private String PushType;//推送类型
    private NotifyDataInfo NotifyData = null;
    private BookShelfTopRecom NotifyRecom = null;

    public String getNotifyNO() {
        return NotifyNO;
    }

    public void setNotifyNO(String notifyNO) {
        NotifyNO = notifyNO;
    }

    public String getNotifyType() {
        return NotifyType;
    }

    public void setNotifyType(String notifyType) {
        NotifyType = notifyType;
    }

    public NotifyDataInfo getNotifyData() {
        return NotifyData;
    }

    public void setNotifyData(NotifyDataInfo notifyData) {
        NotifyData = notifyData;
    }

    public BookShelfTopRecom getNotifyRecom() {
        return NotifyRecom;
    }

    public void setNotifyRecom(BookShelfTopRecom notifyRecom) {
        NotifyRecom = notifyRecom;
    }

    public String getNotifyTitle() {
        return NotifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        NotifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return NotifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        NotifyContent = notifyContent;
    }

    public String getPushType() {
        return PushType;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }

    /**
     * 展示上报
     */
    public static void ReportNotificationDisplay(final Context context, final String NotifyNO) {
        // The URL is built even for an empty or null number, which here becomes "notifyno=null".
        // For "123" the query is "notifyno=123", signed for the action "reportnotifydisplay".
        String params = "notifyno=" + NotifyNO;
        Boolean needSign = true;
        final String requesturl = LeDuUtility.getcommonRequestUrl(
                context, "user", needSign,
                SignUtility.GetRequestParams(context, needSign, "reportnotifydisplay",
                        params));

        // The task's result is ignored and there is no callback, so callers get no sign of whether
        // the report reached the server.
        new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                // The check runs inside the background task, so the signing work above always
                // happens and only the network call is skipped.
                if (StringUtility.isNotNull(NotifyNO)) {
                    NetUtility.request_get(requesturl);
                }
                return null;
            }

        }.execute();
    }

    /**
     * 点击上报
     */
    public static void ReportNotificationClick(final Context context, final String NotifyNO) {
        // Same flow as the display report; only the action name "reportnotifyclick" differs, so
        // changes to one method usually belong in both.
        String params = "notifyno=" + NotifyNO;
        Boolean needSign = true;
        final String requesturl = LeDuUtility.getcommonRequestUrl(
                context, "user", needSign,
                SignUtility.GetRequestParams(context, needSign, "reportnotifyclick",
                        params));

        new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                if (StringUtility.isNotNull(NotifyNO)) {
                    NetUtility.request_get(requesturl);
                }
                return null;
            }

        }.execute();
    }
}
