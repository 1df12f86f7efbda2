/*
 * Robolectric tests that start the app through AppHost, whose rule brings up the server before
 * each test, then check which ad network's view fills each slot and what the ad settings switch
 * on. setUp empties the server's splash entry and gives the splash weights to AdMob alone, and a
 * test may call weights again before home() to pick another network. home() and reader() bring the
 * app to Home or to an open book. network() reads a slot's newest child, and logged() reads
 * ShadowLog, so each test can assert which network the app asked.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.ChapterTurnActivity;
import com.ralbezo.core.booklib.activity.ExitActivity;
import com.ralbezo.core.booklib.activity.read.ReadActivity;
import com.ralbezo.core.booklib.ad.AdFBUtility;
import com.ralbezo.core.booklib.ad.AdMobUtility;
import com.ralbezo.core.booklib.ad.AdMopubUtility;
import com.ralbezo.core.booklib.ad.AdVungleUtility;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.utility.db.LocalData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import appserver.AdOps;

/**
 * Ads: the settings and the splash ad, the reader's and the exit screen's placements, the rewarded
 * video and the floating ad button. The server has no splash of its own, so the app fetches the ad
 * settings at the start; the ad networks are the stand-ins, which load, show and finish each ad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdTest {
    /**
     * JUnit runs the rule's before(), which calls AppHost.start(), ahead of setUp, so the server
     * and the reset singletons exist when setUp edits the store.
     */
    @Rule
    public final AppHost host = new AppHost();
    /**
     * The cast assumes the Robolectric application is App; it exposes the ad close times and
     * counters that the tests read and shift.
     */
    private final App app = (App) host.app;

    @Before
    public void setUp() {
        // Every test starts with a JSON null under "splash" and the splash weights below. A test
        // that wants another splash network must call weights before its first home().
        host.server.store.data.put("splash", JsonNull.INSTANCE);
        weights("splashrate", "admob");
    }

    private JsonObject adinfo() {
        return host.server.store.data("adinfo").getAsJsonObject();
    }

    /** The server's weights for one kind of ad leave only the given network. */
    private void weights(String rate, String network) {
        // Walks adinfo → adprovider → ratedetail → the named table. A missing level makes
        // getAsJsonObject return null and the next call throw.
        JsonObject rates = adinfo().getAsJsonObject("adprovider").getAsJsonObject("ratedetail").getAsJsonObject(rate);
        for (String key : rates.keySet()) {
            // Weights are strings. For example, weights("flowrate", "vungle") on a table of admob,
            // fbad, mopub and vungle leaves "0", "0", "0", "1". A network that isn't a key leaves
            // every weight "0".
            rates.addProperty(key, key.equals(network) ? "1" : "0");
        }
    }

    /** From the launcher through the splash (and its ad) to Home. */
    private HomeActivity home() throws Exception {
        // There is no countdown tap here, unlike AppHost.home(). The test waits up to 5 s for the
        // splash, after its ad, to ask for the next activity, and fails if it never does.
        host.launch(host.launcherIntent());
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        HomeActivity home = host.follow();
        // A condition that never holds turns waitFor into about 500 ms of looper time with the
        // clock moving, so Home's first requests get their answers.
        host.waitFor(() -> false, 500);
        return home;
    }

    private ReadActivity reader(HomeActivity home) throws Exception {
        // Opens book 1006 through the command path a shelf recommendation uses. The "readbook" op
        // is expected to start ReadActivity, which follow() then launches.
        new CommandHelper(home, null).HandleOp(new BookShelfTopRecom("readbook", "bookid=1006&booktype=1&bookname=旧钥匙&bookimg="));
        ReadActivity read = host.follow();
        // The chapter title shows the first chapter's heading only once the content has arrived,
        // so this waits for the book to load.
        assertTrue(host.waitFor(() -> chapter(read).startsWith("第一章"), 5000));
        return read;
    }

    private static String chapter(Activity read) {
        return ((TextView) read.findViewById(R.id.read_chaptername)).getText().toString();
    }

    /** Which stand-in's view the ad slot shows, or "" for none. */
    private static String network(View slot) {
        // The cast assumes the slot is a ViewGroup. Only the last child, the newest ad, is
        // checked, and an empty slot gives null and so "".
        ViewGroup group = (ViewGroup) slot;
        View ad = group.getChildCount() == 0 ? null : group.getChildAt(group.getChildCount() - 1);
        if (ad instanceof com.google.android.gms.ads.AdView) {
            return "admob";
        } else if (ad instanceof com.facebook.ads.AdView) {
            return "fbad";
        } else if (ad != null && ad.findViewById(R.id.native_text) != null) {
            return "mopub";
        } else if (ad != null && ad.getClass() == FrameLayout.class) {
            return "vungle";
        }
        return "";
    }

    private static boolean logged(Class<?> utility) {
        // The tag is the utility's full class name. Tests clear ShadowLog before each flow so that
        // only the current flow's lines count.
        return !ShadowLog.getLogsForTag(utility.getName()).isEmpty();
    }

    @Test
    public void splashAdComesFromTheWeightedNetworkAndTheSettingsAreCached() throws Exception {
        // This test runs three launches in a row, and each later one relies on what the first
        // saved on the device.
        weights("splashrate", "fbad");
        ShadowLog.clear();
        home();
        // The Facebook interstitial loaded, showed and was dismissed; no other network was asked.
        assertTrue(ShadowLog.getLogsForTag(AdFBUtility.class.getName()).stream().anyMatch(l -> l.msg.contains("dismissed")));
        assertFalse(logged(AdMobUtility.class) || logged(AdMopubUtility.class) || logged(AdVungleUtility.class));
        // Reading the value from LocalData, not from the server, shows that the app stored the
        // settings it was sent.
        assertEquals("1", LocalData.getInstance(app).GetThirdAdInfo().getAdprovider().getRatedetail().getSplashrate().getFbad());

        // No settings in the answer: the cached ones choose the splash ad.
        host.server.store.data.put("adinfo", JsonNull.INSTANCE);
        ShadowLog.clear();
        home();
        assertTrue(logged(AdFBUtility.class));

        // Ads switched off: straight home, no network asked.
        host.server.store.data.remove("adinfo");
        // After the null is removed, adinfo() reads the store's entry again and switches ads off
        // with showad "0".
        adinfo().addProperty("showad", "0");
        ShadowLog.clear();
        home();
        assertFalse(logged(AdFBUtility.class) || logged(AdMobUtility.class));
        // GetThirdAdInfo returns the app's view of the settings, so "0" here shows that the switch
        // reached the app, not just the store.
        assertEquals("0", app.GetThirdAdInfo(app).getShowad());
    }

    @Test
    public void exitScreenFlowAdComesFromTheOnlyNetworkTheWeightsLeave() throws Exception {
        // "flowadexit" selects the exit screen's flow-ad form. Each pass starts the app afresh,
        // presses Back on Home and expects the exit screen to show the network that has weight 1.
        host.server.store.data("exitad").getAsJsonObject().addProperty("exitadtype", "flowadexit");
        for (String network : new String[]{"admob", "fbad", "mopub", "vungle"}) {
            weights("flowrate", network);
            HomeActivity home = home();
            host.back(home);
            assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
            ExitActivity exit = host.follow();
            View slot = exit.findViewById(R.id.exit_ad);
            // The wait's result is ignored on purpose. On timeout, the assertEquals below then
            // reports the network actually shown, "" for none.
            host.waitFor(() -> !network(slot).isEmpty(), 2000);
            assertEquals(network, network(slot));
        }
    }

    @Test
    public void readerShowsItsAdSlotsAndEveryIntervalTheChapterTurnScreen() throws Exception {
        // With an interval of 2, the first next-chapter tap only turns the page and the second
        // opens ChapterTurnActivity. A 1 would send every tap there.
        adinfo().addProperty("chapterturninterval", "2");
        weights("bannerrate", "fbad");
        weights("chapterturnrate", "admob");
        ReadActivity read = reader(home());
        host.waitFor(() -> false, 500);
        // Top, middle and bottom come from the networks the settings name; the banner by weight.
        assertEquals("admob", network(read.findViewById(R.id.read_topad_rl)));
        assertEquals("mopub", network(read.findViewById(R.id.ad_container)));
        assertEquals("vungle", network(read.findViewById(R.id.read_bottomad_rl)));
        assertEquals("fbad", network(read.findViewById(R.id.read_banner)));
        // Written to target/screenshots/ad-reader.png unless the screenshot.dir property names
        // another folder. Nothing is asserted on the image.
        AppHost.screenshot(read, "ad-reader");

        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> chapter(read).startsWith("第二章"), 5000));
        // Null means the app started no activity, so the first turn stayed in the reader.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Every second chapter: the chapter-turn screen, locked for its seconds.
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        ChapterTurnActivity turn = host.follow();
        // Runs the posted work that fills the turn screen's two containers before they are read.
        host.idle();
        assertEquals("admob", network(turn.findViewById(R.id.container)));
        assertEquals("fbad", network(turn.findViewById(R.id.container2)));
        AppHost.screenshot(turn, "ad-chapterturn");
        // The go-read button starts disabled. Five seconds of looper time are expected to end the
        // lock, and the tap then closes the screen with the reader on the third chapter.
        assertFalse(turn.findViewById(R.id.chapterturn_goread).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        host.click(turn.findViewById(R.id.chapterturn_goread));
        assertTrue(turn.isFinishing());
        assertTrue(chapter(read).startsWith("第三章"));
    }

    @Test
    public void mopubFlowSlotHoldsOneAdFromChapterToChapter() throws Exception {
        // The settings name MoPub for the top slot, which each chapter fills again.
        adinfo().getAsJsonObject("plusdata").getAsJsonObject("readpage").addProperty("ad1flow", "mopub");
        // With MoPub weighted for the banner as well, both reader slots hold MoPub views after the
        // chapter turn.
        weights("bannerrate", "mopub");
        ReadActivity read = reader(home());
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> chapter(read).startsWith("第二章"), 5000));
        ViewGroup top = read.findViewById(R.id.read_topad_rl);
        assertEquals("mopub", network(top));
        // One child shows that the chapter's refill replaced the top ad instead of stacking a
        // second one.
        assertEquals(1, top.getChildCount());
        ViewGroup banner = read.findViewById(R.id.read_banner);
        // The banner is drawn again each chapter and replaces the one before.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.mopub.mobileads.MoPubView);
    }

    @Test
    public void rewardedVideoOnTheChapterTurnScreenUnlocksAdFreeChapters() throws Exception {
        // With an interval of 1, the very first next-chapter tap opens the chapter-turn screen.
        adinfo().addProperty("chapterturninterval", "1");
        weights("videorate", "mopub");
        ReadActivity read = reader(home());
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        ChapterTurnActivity turn = host.follow();
        // The remove-ad button starts the MoPub rewarded video, and the 300 ms let it load and
        // play.
        host.click(turn.findViewById(R.id.chapterturn_removead));
        host.waitFor(() -> false, 300);
        // The video played to the end and closed: the screen unlocks the ad-free chapters and goes.
        host.uncover(turn);
        assertTrue(turn.isFinishing());
        host.uncover(read);
        assertTrue(host.waitFor(() -> chapter(read).startsWith("第二章"), 5000));

        // The next chapter comes without the chapter-turn screen.
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> chapter(read).startsWith("第三章"), 5000));
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The reward is expected to leave the app's ad-free chapter count at 2 after the chapter
        // just read without the turn screen.
        assertEquals(2, app.getFreechapters());
    }

    @Test
    public void videoFromTheChapterHidesItsAdsForFifteenMinutes() throws Exception {
        weights("videorate", "admob");
        ReadActivity read = reader(home());
        View top = read.findViewById(R.id.read_topad_paerntview);
        assertEquals(View.VISIBLE, top.getVisibility());
        // The read_toad button starts the AdMob video from inside the chapter, and uncover then
        // plays its closing.
        host.click(read.findViewById(R.id.read_toad));
        host.waitFor(() -> false, 300);
        host.uncover(read);
        assertEquals(View.GONE, top.getVisibility());
        // The content ad's container is gone from the layout, not just hidden, so findViewById
        // finds nothing.
        assertNull(read.findViewById(R.id.ad_container));

        // The app reads the real clock: the video is made to have ended 15 minutes ago.
        app.setChaptercontentadclosetime(app.getChaptercontentadclosetime() - 15 * 60000);
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> chapter(read).startsWith("第二章"), 5000));
        assertEquals(View.VISIBLE, top.getVisibility());
        // MoPub is expected back in the content slot once the hiding period has passed.
        assertEquals("mopub", network(read.findViewById(R.id.ad_container)));
    }

    @Test
    public void floatingAdOnTheUserTabDragsOpensReportsClosesAndComesBack() throws Exception {
        HomeActivity home = home();
        host.click(home.findViewById(R.id.Tab_User));
        WindowManager wm = (WindowManager) home.getSystemService(Context.WINDOW_SERVICE);
        View button = null;
        // The floating button is a window of its own, so it is looked up in the WindowManager's
        // views by the id drag_rl. If none matches, button stays null and the wait below throws.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            button = v.getId() == R.id.drag_rl ? v : button;
        }
        // Copied to an effectively final local so that the lambdas can use it.
        View floating = button;
        // The button counts as ready only once its image has loaded.
        assertTrue(host.waitFor(() -> ((ImageView) floating.findViewById(R.id.drag_iv)).getDrawable() != null, 3000));
        assertTrue(floating.isShown());

        // A drag moves the window (a third of the finger's way) and is no tap.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floating.getLayoutParams();
        int x = params.x;
        touch(floating, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floating, MotionEvent.ACTION_MOVE, 100, 70);
        touch(floating, MotionEvent.ACTION_UP, 100, 70);
        // The finger moves from (10,10) to (100,70), 90 px across. A third of that is 30, the
        // expected shift of params.x.
        assertEquals(x + 30, ((WindowManager.LayoutParams) floating.getLayoutParams()).x);
        assertNull(shadowOf(app).peekNextStartedActivity());

        // A tap runs the ad's op, reports the click, refills the pool and shows another ad.
        touch(floating, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floating, MotionEvent.ACTION_UP, 10, 10);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BookPageActivity.class.getName(), next.getComponent().getClassName());
        // The opened book tells which of the two pool ads was shown: bookid 1004 means f1, and any
        // other means f2.
        String adno = next.getStringExtra("bookid").equals("1004") ? "f1" : "f2";
        // AdOps.clicks is the server's click count per ad number. The wait also requires the
        // button to be shown again with the next ad.
        assertTrue(host.waitFor(() -> AdOps.clicks.containsKey(adno) && floating.isShown(), 5000));
        assertEquals(1, (int) AdOps.clicks.get(adno));
        // The click makes the app fetch the pool again, which is expected to hold three ads.
        assertTrue(host.waitFor(() -> app.getRightfloatdata().size() == 3, 3000));

        // Closed, it stays away until the minutes have passed, then the tab shows it again.
        host.click(floating.findViewById(R.id.drag_close));
        assertFalse(floating.isShown());
        // Switching to the shelf and back makes the user tab check again whether the button may
        // show.
        host.click(home.findViewById(R.id.Tab_BookShelf));
        host.click(home.findViewById(R.id.Tab_User));
        assertFalse(floating.isShown());
        // 60000L makes the product a long. Shifting the close time back by the app's minutes ×
        // 60000 ms lets the next check see the period as passed.
        app.setDragfloatclosetime(app.getDragfloatclosetime() - app.GetDragfloatMinutes(app) * 60000L);
        host.click(home.findViewById(R.id.Tab_BookShelf));
        host.click(home.findViewById(R.id.Tab_User));
        assertTrue(floating.isShown());
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same uptime, and metaState is 0. The event is recycled
        // after dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Running the looper lets handlers posted by this event finish before the next one is
        // sent.
        host.idle();
    }
}
