/*
 * Robolectric tests that drive the app from its bootstrap through the splash screen into Home and
 * out again through the Back key, all through the AppHost rule. The rule supplies the app, a
 * server whose store a test edits before launching, and helpers to launch, click, wait and follow
 * the next started activity. Most checks take the next started intent from the application shadow,
 * so a test must peek or consume one intent before it can expect the next. Changing the splash
 * data (an out-of-date end time, or none) decides whether launching stops on the splash or goes
 * straight to Home.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonNull;
import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.ExitActivity;
import com.ralbezo.core.booklib.fragment.BookStoreFragment;
import com.ralbezo.core.booklib.fragment.DiscoverFragment;
import com.ralbezo.core.booklib.message.TabChangeMessage;
import com.ralbezo.core.booklib.utility.db.DatabaseManager;
import com.ralbezo.core.booklib.utility.db.LocalData;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start: bootstrap, splash, silent login, home tabs and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own AppHost;
     * the field must stay above app, whose initializer reads from it.
     */
    @Rule
    public final AppHost host = new AppHost();
    /**
     * Read once at construction, before the rule has run, so it depends on host.app being set when
     * AppHost is created.
     */
    private final App app = (App) host.app;

    @Test
    public void bootstrapSetsUpSettingsDatabaseConverterAndChannel() {
        // One check for each bootstrap step: configuration, the DAO session, the converter (mode 0
        // turns the simplified 繁体 into the traditional 繁體) and the notification channel with the
        // id 频道.
        assertNotNull(app.getconfig());
        assertNotNull(DatabaseManager.getDaoSession());
        assertEquals("繁體", app.converter.convert(app, "繁体", 0));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("频道"));
    }

    @Test
    public void splashImageTapCarriesItsOpToHome() throws Exception {
        Activity splash = host.launch(host.launcherIntent());
        View image = splash.findViewById(R.id.splash_image);
        // The image shows only after the splash data has arrived, so the test waits up to ten
        // seconds instead of clicking at once.
        assertTrue(host.waitFor(image::isShown, 10000));
        host.click(image);
        Activity home = host.follow();
        assertTrue(home instanceof HomeActivity);
        // The splash op (a book page) runs once Home has the focus.
        host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        // getNextStartedActivity consumes the intent peeked above; the empty op afterwards shows
        // that the op is cleared once it has run.
        assertEquals(BookPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", app.getOp());
    }

    @Test
    public void splashRecomLinkKeepsItsOpForHome() throws Exception {
        // The link's query holds op and oppara; oppara's own value, bookid=1005, still contains an
        // '=' and must come through whole, as the next two assertions check.
        host.launch(host.launcherIntent().setData(Uri.parse("vtxfree://recom?op=bookpage&oppara=bookid=1005")));
        assertEquals("bookpage", app.getOp());
        assertEquals("bookid=1005", app.getOppara());
    }

    @Test
    public void splashOutsideItsDatesOrWithoutServerSplashStillGoesHome() throws Exception {
        // Moving EndTime into the past puts the server's splash outside its dates, so launching
        // leads to Home with no tap.
        com.google.gson.JsonObject old = host.server.store.data("splash").getAsJsonObject();
        old.addProperty("EndTime", "2021-01-01 00:00:00");
        host.launch(host.launcherIntent());
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // No splash on the server: the ad settings are fetched and the ad path runs on the stand-ins.
        host.server.store.data.put("splash", JsonNull.INSTANCE);
        host.launch(host.launcherIntent());
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A showad of "1" can only come from the ad settings that were fetched and stored during
        // this no-splash launch.
        assertEquals("1", app.GetThirdAdInfo(app).getShowad());
    }

    @Test
    public void silentLoginSavesTheGuestAndFillsTheFloatPool() throws Exception {
        // host.home() runs the whole start up to Home, and that includes the silent login.
        host.home();
        String userid = LocalData.getInstance(app).getUser().getUserID();
        // A user id of "0" is the logged-out state (UserTest checks the same after logout), so any
        // other id means the guest was saved.
        assertFalse("0".equals(userid));
        // The float pool holds the two entries that the login answer provides.
        assertEquals(2, app.getRightfloatdata().size());
        // The same device logs into the same guest user again.
        host.home();
        assertEquals(userid, LocalData.getInstance(app).getUser().getUserID());
    }

    @Test
    public void aReleaseBuildWritesNoRequestsOrAnswersToTheLog() throws Exception {
        // The build under test must not be debuggable; only then does the empty log below prove
        // anything.
        assertEquals(0, app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(logged, new SimpleFormatter());
        // OkHttp writes its platform log through java.util.logging under the OkHttpClient class
        // name, so this handler captures anything it logs during the start.
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        okhttp.addHandler(handler);
        try {
            host.home();
        } finally {
            handler.flush();
            okhttp.removeHandler(handler);
        }
        assertEquals("", logged.toString());
    }

    @Test
    public void bookstoreLinkOpensHomeOnTheStoreTab() throws Exception {
        // The out-of-date splash again sends the launch straight to Home, which carries the
        // bookstore link.
        host.server.store.data("splash").getAsJsonObject().addProperty("EndTime", "2021-01-01 00:00:00");
        host.launch(host.launcherIntent().setData(Uri.parse("vtxfree://bookstore")));
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        HomeActivity home = host.follow();
        // Drops EventBus's stored copy of the sticky tab change, so it is not delivered again to a
        // Home that registers later.
        EventBus.getDefault().removeStickyEvent(TabChangeMessage.class);
        assertTrue(AppHost.fragment(home, BookStoreFragment.class).isVisible());
        assertTrue(home.findViewById(R.id.Tab_BookStore).isSelected());
        // The tab change arrives as Home registers, before its tabs exist.
        assertFalse(ShadowLog.getLogsForTag("EventBus").stream().anyMatch(l -> l.msg.startsWith("Could not dispatch")));
    }

    @Test
    public void homeTabsSwitchAndHiddenTabsOpenByBroadcast() throws Exception {
        HomeActivity home = host.home();
        // The Discover button is hidden, but the broadcast below can still reach its fragment.
        assertEquals(View.GONE, home.findViewById(R.id.Tab_Discover).getVisibility());
        host.click(home.findViewById(R.id.Tab_BookStore));
        assertTrue(AppHost.fragment(home, BookStoreFragment.class).isVisible());
        assertTrue(home.findViewById(R.id.Tab_BookStore).isSelected());

        // Index 2 selects Discover, as the assertions show; the store tab was selected just
        // before.
        home.sendBroadcast(new Intent("android.intent.action.index.changetab").putExtra("index", 2));
        // Runs the queued main-thread work, so that Home's receiver has handled the broadcast
        // before the checks.
        host.idle();
        assertTrue(AppHost.fragment(home, DiscoverFragment.class).isVisible());
        assertFalse(AppHost.fragment(home, BookStoreFragment.class).isVisible());
    }

    @Test
    public void backOnlineOpensExitScreenWhoseButtonsFinishOrRearm() throws Exception {
        HomeActivity home = host.home();
        // Robolectric reports an active network by default, so this Back takes the online path,
        // which starts the exit screen after the server answers.
        host.back(home);
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        ExitActivity exit = host.follow();
        // Outside the simplified-Chinese locale the server's text arrives in traditional characters.
        assertTrue(AppHost.visibleTexts(exit).contains("確定要退出嗎？"));

        // "Keep reading" re-arms Back, so a second Back opens the exit screen again, also when the
        // server's recommendation exit comes without its recommendation.
        host.click(exit.findViewById(R.id.exit_confirm));
        // A condition that never holds turns waitFor into a plain 700 ms pause before the second
        // Back.
        host.waitFor(() -> false, 700);
        // Takes exitrecom out of the server's exitad data, so the second exit screen comes without
        // its recommendation.
        host.server.store.data("exitad").getAsJsonObject().remove("exitrecom");
        host.back(home);
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        exit = host.follow();
        assertTrue(AppHost.visibleTexts(exit).contains("確定要退出嗎？"));
        host.click(exit.findViewById(R.id.exit_cancel));
        // exit_cancel is the button that finishes Home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOfflineExitsOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        HomeActivity home = host.home();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network puts the app offline, so Back uses the double-press path and
        // starts no exit screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.back(home);
        assertFalse(home.isFinishing());
        // After 2.1 s the first press has expired, so the next press counts as a first press again
        // and Home stays. Only the third press, which comes right after the second, finishes it.
        Thread.sleep(2100);
        host.back(home);
        assertFalse(home.isFinishing());
        host.back(home);
        assertTrue(home.isFinishing());
        // None of the three presses started the exit screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
