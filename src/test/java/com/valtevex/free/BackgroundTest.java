/*
 * Drives the app's background paths on Robolectric against the local server that AppHost runs: the
 * notification posted when the user leaves the app, push messages delivered straight to the
 * messaging service, and the push token registration done at the splash. Each test gets a fresh
 * AppHost rule and reaches Home first with host.home(). push() builds the service from an intent
 * of key/value extras, then idles so the popups and screens it causes exist before any assertion.
 * Notifications are read from the shadow NotificationManager, and started screens from the shadow
 * application's queue, where each getNextStartedActivity call takes the oldest entry.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.PicGuideActivity;
import com.ralbezo.core.booklib.activity.PicNotifyActivity;
import com.ralbezo.core.booklib.activity.read.ReadActivity;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.popup.PicNotifyPopUp;
import com.ralbezo.core.booklib.service.BackGroundDataService;
import com.ralbezo.core.booklib.service.MyFirebaseMessagingService;
import com.ralbezo.core.booklib.utility.MyWorker;
import com.ralbezo.core.booklib.utility.db.LocalData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The continue-reading notification, push messages, push registration and picture notices. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * The rule starts the app host before each test and stops it after; app and nm come from it,
     * so every helper here works on that one application.
     */
    @Rule
    public final AppHost host = new AppHost();
    private final App app = (App) host.app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        // Fetched before each test so that its shadow can count the notifications the app posts.
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A push message as Firebase hands it to the app's messaging service. */
    private void push(String... extras) {
        Intent intent = new Intent(app, MyFirebaseMessagingService.class);
        // Extras are read as key, value pairs, so every caller passes an even count; an odd one
        // would make extras[i + 1] run past the array.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // create() followed by startCommand(0, 1) runs the service as a delivery would, and idling
        // afterwards lets the handler's posted work (showing a popup or starting a screen) finish
        // before the caller checks it.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        host.idle();
    }

    /** A message body whose "data" is the notice (written with ' for "). */
    private static String data(String notice) {
        // Wraps the notice JSON as text under "data"; for example {'NotifyNO':'n8'} becomes
        // {"data":"{\"NotifyNO\":\"n8\"}"}, so the notice travels as an escaped string inside the
        // body.
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("data", notice.replace('\'', '"'));
        return body.toString();
    }

    @Test
    public void leavingTheAppPostsTheFirstShelfBookWhoseTapOpensHomeAndTheReader() throws Exception {
        HomeActivity home = host.home();
        // The shelf stores a new user's server shelf at the first start; empty it to begin with no book.
        host.waitFor(() -> !TagBooksInfo.GetBookInfoList(0).isEmpty(), 5000);
        for (TagBooksInfo stored : TagBooksInfo.GetBookInfoList(0)) {
            TagBooksInfo.Delete(stored);
        }
        // With the shelf emptied, leaving the app must post nothing; the one-second wait gives a
        // late post time to show before the count is checked.
        host.leaveApp();
        host.waitFor(() -> false, 1000);
        assertEquals("no book, no notification", 0, shadowOf(nm).size());

        // Restarting and resuming Home brings the app back, so the next leaveApp is a fresh
        // departure; the book added here is then the shelf's only entry, which the notification
        // must show.
        host.controller(home).restart().resume();
        TagBooksInfo book = new TagBooksInfo();
        book.setBookID("1003");
        book.setBookTitle("春日茶馆");
        book.setBookImg(host.server.config.baseUrl + "img/cover3.png");
        TagBooksInfo.Add(book);
        host.leaveApp();
        // waitFor returns whether the condition held within the time given, so wrapping it in
        // assertTrue fails the test on a timeout.
        assertTrue(host.waitFor(() -> shadowOf(nm).size() == 1, 5000));
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        // contentView is a RemoteViews; applying it inflates the custom layout so that its title
        // TextView can be read.
        View shown = notice.contentView.apply(app, null);
        assertEquals("春日茶館", ((TextView) shown.findViewById(R.id.title)).getText().toString());

        // The app is still running, so the tap opens Home with the reader on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, HomeActivity.class);
        task.numActivities = 1;
        // A single running task rooted at Home, set on the shadow ActivityManager, is the state
        // under which the tap is expected to open Home with the reader.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Sending the PendingIntent performs the tap, and idling lets the started screens reach
        // the shadow's queue.
        notice.contentIntent.send();
        host.idle();
        // Started together (the host records the top one first).
        assertEquals(ReadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The book to open is handed over through the App object, so its id is checked there and
        // not on an intent.
        assertEquals("1003", app.getToopenbookinfo().getBookID());
    }

    @Test
    public void aPushedOpOpensItsPictureGuideWhoseTapRunsTheGuideOpAndDataRunsTheWorker() throws Exception {
        host.home();
        // The image address sits inside oppara, whose fields are joined by & and =, so it is
        // URL-encoded; the inner oppara (bookid%3D1005) is encoded too, so it stays a single field
        // of the guide's parameters.
        String image = Uri.encode(host.server.config.baseUrl + "img/banner.png");
        push("gcm.notification.body", "{\"op\":\"picguide\",\"oppara\":\"imageurl=" + image
                + "&op=bookpage&oppara=bookid%3D1005&text=%E5%8E%BB%E7%9C%8B%E7%9C%8B\"}");
        // follow() starts the next queued screen, here the picture guide that the op asked for.
        PicGuideActivity guide = host.follow();
        assertEquals("去看看", ((TextView) guide.findViewById(R.id.popup_confirm)).getText().toString());
        // Tapping the picture runs the guide's inner op, bookpage with bookid 1005.
        host.click(guide.findViewById(R.id.popup_imageview));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BookPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1005", page.getStringExtra("bookid"));

        // A push with plain data fields and no notification body is expected to queue MyWorker and
        // not to show a screen.
        push("from", "sender", "bookid", "1005");
        assertTrue(host.waitFor(() -> {
            try {
                // Work is tagged with the worker's class name; the newest entry must reach
                // SUCCEEDED, and exceptions from the future are rethrown as AssertionError because
                // the lambda cannot throw checked ones.
                List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(MyWorker.class.getName()).get();
                return !work.isEmpty() && work.get(work.size() - 1).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5000));
    }

    @Test
    public void noticesAreShownTappedAndReported() throws Exception {
        HomeActivity first = host.home();
        // A pass-through notice with a picture: a picture popup on the screen shown, whose tap runs its op.
        String n8 = "{'PushType':'2','NotifyNO':'n8','NotifyData':{'picurl':'" + host.server.config.baseUrl + "img/banner.png'},"
                + "'NotifyRecom':{'RecomOp':'bookpage','OpPara':'bookid=1006'}}";
        push("gcm.notification.body", data(n8));
        // PicNotifyPopUp keeps its popup in a static instance field, which is read here to find
        // the shown popup and its picture.
        assertTrue(PicNotifyPopUp.instance.isShowing());
        host.click(PicNotifyPopUp.instance.getContentView().findViewById(R.id.popup_imageview));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BookPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1006", page.getStringExtra("bookid"));
        // The app reports both the display and the click to the server, which logs a count for
        // each notice; each count must reach 1 after one show and one tap.
        assertTrue(host.waitFor(() -> host.serverLog().contains("notice n8 display count: 1")
                && host.serverLog().contains("notice n8 click count: 1"), 5000));

        // PushType 1: a notification whose tap starts the app, reports the tap and runs the whole op.
        String n7 = "{'PushType':'1','NotifyNO':'n7','NotifyTitle':'New','NotifyContent':'A new book',"
                + "'NotifyRecom':{'RecomOp':'readbook','OpPara':'bookid=1004&booktype=1&bookname=雾城谜案&bookimg=&chapterid=3'}}";
        push("gcm.notification.body", data(n7));
        assertTrue(host.waitFor(() -> shadowOf(nm).size() == 1, 3000));
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("A new book", shadowOf(notice).getContentText().toString());
        // The PendingIntent is not sent; the intent saved in it is launched through the host, so
        // the splash becomes a screen that the test controls.
        Activity splash = host.launch(shadowOf(notice.contentIntent).getSavedIntent());
        assertTrue(host.waitFor(() -> host.serverLog().contains("notice n7 display count: 1")
                && host.serverLog().contains("notice n7 click count: 1"), 5000));
        // Clicking the countdown skips the splash wait; Home and then the reader follow, as the
        // readbook op asks, and the book id and chapter arrive in App.
        host.click(splash.findViewById(R.id.splash_countdown));
        HomeActivity home = host.follow();
        ReadActivity reader = host.follow();
        assertEquals("1004", app.getToopenbookinfo().getBookID());
        assertEquals("3", app.getToopenbookinfo().getLastReadChapterID());

        // A picture notice after every screen has closed opens its own screen.
        for (Activity screen : List.of(first, splash, home, reader)) {
            // With every screen finished and the app left, there is no screen to hold a popup, so
            // the notice n9 must open PicNotifyActivity instead.
            screen.finish();
        }
        host.leaveApp();
        // Clears the earlier starts so that the next entry read is the one caused by the n9 push.
        shadowOf(app).clearNextStartedActivities();
        push("gcm.notification.body", data(n8.replace("n8", "n9")));
        assertEquals(PicNotifyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSplashBindsThePushTokenToTheUserAndStartsTheBackgroundService() throws Exception {
        host.home();
        String userid = LocalData.getInstance(app).getUser().getUserID();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The server logs the binding as the push account of the user, with a "google:" prefix on
        // the token.
        assertTrue(host.waitFor(() -> host.serverLog().contains("push account of user " + userid + ": google:" + token), 5000));
        // The splash also starts BackGroundDataService, which must be the next service in the
        // shadow's queue of started services.
        assertEquals(BackGroundDataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
