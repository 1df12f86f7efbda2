/*
 * Robolectric tests of the welfare screens, which are reached either through Home's changetab
 * broadcast or by passing an op to CommandHelper.HandleOp, which starts the matching activity.
 * Server state lives in host.server: fuli.signs holds each user's sign record (a day count and the
 * last date), the store holds the fuli and gzh data, and op() lets a test read or wrap a server
 * operation. Every test waits for server-filled text before acting, because each screen loads
 * after it starts.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.FuLiActivity;
import com.ralbezo.core.booklib.activity.GuafenGoldActivity;
import com.ralbezo.core.booklib.activity.GzhListActivity;
import com.ralbezo.core.booklib.activity.InviteRecordActivity;
import com.ralbezo.core.booklib.activity.RewardActivity;
import com.ralbezo.core.booklib.activity.ZhuLiActivity;
import com.ralbezo.core.booklib.activity.read.ReadActivity;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.fragment.FuLiFragment;
import com.ralbezo.core.booklib.popup.LightClickPopUp;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralbezo.core.booklib.widget.progress.CustomProgress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import appserver.AppServer;
import appserver.FuLiOps;

/** The welfare centre: sign-in, reading-time coins, the jackpot, official-account tasks and invite records. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    /**
     * JUnit gives each test a new AppHost and with it its own server state.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** The app with the welfare switch on, as the reader's coin circles need it. */
    public static class FuLiApp extends App {
        @Override
        public boolean HasFuLi(Context context) {
            return true;
        }
    }

    @Test
    public void welfareTabAndPageSignInOnceADay() throws Exception {
        HomeActivity home = host.home();
        // The hidden welfare tab is what changetab opens without an index.
        home.sendBroadcast(new Intent("android.intent.action.index.changetab"));
        // Runs the queued main-thread work, so the hidden welfare tab is in place before the
        // fragment lookup.
        host.idle();
        FuLiFragment tab = AppHost.fragment(home, FuLiFragment.class);
        TextView tabGold = tab.getView().findViewById(R.id.fuli_jinbi);
        // Gold "0" for the new guest shows that the tab has loaded.
        assertTrue(host.waitFor(() -> "0".equals(tabGold.getText().toString()), 5000));
        // The tab's task list holds four rows.
        assertEquals(4, ((ListView) tab.getView().findViewById(R.id.fuli_tasklist)).getAdapter().getCount());

        // The welfare page opened by its op signs in: a day and its gold.
        new CommandHelper(home, null).HandleOp(new BookShelfTopRecom(CommandHelper.OP_FULI, ""));
        FuLiActivity page = host.follow();
        View sign = page.findViewById(R.id.fuli_sign);
        TextView gold = page.findViewById(R.id.fuli_jinbi);
        assertTrue(host.waitFor(() -> "0".equals(gold.getText().toString()), 5000));
        host.click(sign);
        // The first sign-in adds 10 gold and counts one day.
        assertTrue(host.waitFor(() -> "10".equals(gold.getText().toString()), 5000));
        assertEquals("1", ((TextView) page.findViewById(R.id.fuli_signdays)).getText().toString());
        // The day strip holds seven day views.
        assertEquals(7, ((ViewGroup) page.findViewById(R.id.fuli_daydata)).getChildCount());
        assertEquals(host.app.getString(R.string.text_signed), ((TextView) sign).getText().toString());

        // The tab, loaded before, still offers to sign in: the server counts the day once.
        host.click(tab.getView().findViewById(R.id.fuli_sign));
        assertTrue(host.waitFor(() -> host.tw("今天已经签到过了").equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(10, host.user().gold);
        // The server still has one day and 10 gold, so the second tap changed nothing.
        assertEquals(1, host.server.fuli.signs.get(host.user().id).days);
    }

    @Test
    @Config(application = FuLiApp.class)
    public void readingFillsCoinCirclesThatOpenTheWelfarePage() throws Exception {
        HomeActivity home = host.home();
        // Sets the first circle 3 short of 300, so it fills within the six-second wait below.
        LocalData.getInstance(host.app).setProgress1(297);
        // The op's parameters are '&'-joined key=value pairs; bookimg is left empty.
        new CommandHelper(home, null).HandleOp(new BookShelfTopRecom(CommandHelper.OP_READBOOK, "bookid=1001&booktype=1&bookname=青山剑客&bookimg="));
        ReadActivity reader = host.follow();
        View coins = reader.findViewById(R.id.read_progresscontainer);
        CustomProgress first = reader.findViewById(R.id.progress_1);
        assertEquals(View.VISIBLE, coins.getVisibility());

        // Before a circle is full a tap shows the tip.
        host.click(coins);
        // LightClickPopUp.instance holds the popup that is shown; HidePopup dismisses it before
        // the circle fills.
        assertTrue(LightClickPopUp.instance != null && LightClickPopUp.instance.isShowing());
        LightClickPopUp.HidePopup();
        assertTrue(host.waitFor(() -> first.getProgress() == 300, 6000));
        // The tap made while the circle was not full started no activity.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        host.click(coins);
        assertEquals(FuLiActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jackpotSignsTheSeventhDayThenDividesAndTheWelfareTabFollows() throws Exception {
        HomeActivity home = host.home();
        // Index 3 opens the welfare tab, the same one the first test reaches with no index.
        home.sendBroadcast(new Intent("android.intent.action.index.changetab").putExtra("index", 3));
        host.idle();
        FuLiFragment tab = AppHost.fragment(home, FuLiFragment.class);
        TextView tabGold = tab.getView().findViewById(R.id.fuli_jinbi);
        assertTrue(host.waitFor(() -> "0".equals(tabGold.getText().toString()), 5000));
        // Six days in a row that ended the day before yesterday count for nothing.
        FuLiOps.Sign sign = new FuLiOps.Sign();
        // Six days whose last day was two days ago break the run, so the jackpot asks for all
        // seven days again.
        sign.days = 6;
        sign.last = LocalDate.now().minusDays(2);
        host.server.fuli.signs.put(host.user().id, sign);

        host.click(tab.getView().findViewById(R.id.fuli_luck));
        GuafenGoldActivity jackpot = host.follow();
        TextView button = jackpot.findViewById(R.id.guafen_qiandao);
        TextView pot = jackpot.findViewById(R.id.guafen_signjackpot);
        // The jackpot starts at 50000; the test waits for it because it comes from the server.
        assertTrue(host.waitFor(() -> "50000".equals(pot.getText().toString()), 5000));
        assertEquals(host.app.getString(R.string.text_now_sign), button.getText().toString());
        assertEquals(host.tw("再签到7天即可瓜分奖池"), ((TextView) jackpot.findViewById(R.id.guafen_tips)).getText().toString());
        RecyclerView winners = jackpot.findViewById(R.id.recyclerview);
        // The winners list holds two rows.
        assertEquals(2, winners.getAdapter().getItemCount());

        // Six days up to yesterday: today's sign-in is the seventh.
        sign.last = LocalDate.now().minusDays(1);

        // Signing starts RewardActivity with 100 gold and raises the jackpot by 1000, from 50000
        // to 51000.
        host.click(button);
        assertTrue(host.waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null, 5000));
        assertEquals("100", reward().getDaibi());
        assertTrue(host.waitFor(() -> host.app.getString(R.string.text_divide_gold).equals(button.getText().toString()), 5000));
        assertEquals("51000", pot.getText().toString());

        // The only one with 7 days takes the whole jackpot.
        host.click(button);
        assertTrue(host.waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null, 5000));
        // The user now has 100 + 51000 = 51100 gold.
        assertEquals("51000", reward().getDaibi());
        assertEquals(51100, host.user().gold);

        // Coming back to the welfare tab reloads it once.
        home.sendBroadcast(new Intent("android.intent.action.index.changetab").putExtra("index", 0));
        // Leaving with index 0 and coming back with index 3 reloads the tab, which then shows the
        // new gold.
        home.sendBroadcast(new Intent("android.intent.action.index.changetab").putExtra("index", 3));
        assertTrue(host.waitFor(() -> "51100".equals(tabGold.getText().toString()), 5000));
    }

    @Test
    public void welfareTabAndPageSurviveTurningThePhone() throws Exception {
        HomeActivity home = host.home();
        home.sendBroadcast(new Intent("android.intent.action.index.changetab"));
        host.idle();
        // recreate() mimics a configuration change; windowFocusChanged(true) gives the new Home
        // window focus, as a shown activity would have.
        home = (HomeActivity) host.controller(home).recreate().windowFocusChanged(true).get();
        host.idle();
        // Turned, Home shows one tab, not the welfare tab over the shelf.
        ViewGroup tabs = home.findViewById(R.id.fragment_container);
        // Counts the visible children of the fragment container: there must be exactly one.
        assertEquals(1, IntStream.range(0, tabs.getChildCount()).filter(i -> tabs.getChildAt(i).getVisibility() == View.VISIBLE).count());

        new CommandHelper(home, null).HandleOp(new BookShelfTopRecom(CommandHelper.OP_FULI, ""));
        // The welfare page is recreated straight after it is started.
        FuLiActivity page = (FuLiActivity) host.controller(host.follow()).recreate().get();
        // Turned, the page holds one welfare fragment again, with its back button, and loads.
        TextView gold = page.findViewById(R.id.fuli_jinbi);
        assertTrue(host.waitFor(() -> "0".equals(gold.getText().toString()), 5000));
        // After recreation there must be exactly one FuLiFragment, not a new one stacked on the
        // restored one.
        assertEquals(1, page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FuLiFragment).count());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_left).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void officialAccountTasksLoadPageByPage() throws Exception {
        // None at first: the list shows its no-content header.
        JsonObject gzh = host.server.store.data("fuli").getAsJsonObject().getAsJsonObject("gzh");
        // Sets the real accounts aside and serves an empty list for the first load.
        JsonElement accounts = gzh.remove("accounts");
        gzh.add("accounts", new JsonArray());
        HomeActivity home = host.home();
        new CommandHelper(home, null).HandleOp(new BookShelfTopRecom(CommandHelper.OP_GZHLIST, ""));
        GzhListActivity list = host.follow();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The single item is the no-content header.
        assertTrue(host.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000));
        // Pulled down once there are some, page 1 comes without the header.
        gzh.add("accounts", accounts);
        // Dragging the refresh layout down by 400 asks for page 1 again.
        host.drag(list.findViewById(R.id.refreshLayout), 400);
        // Ten rows make up one full page.
        assertTrue(host.waitFor(() -> rows.getAdapter().getItemCount() == 10, 5000));
        // A load-more that fails is asked for again by the next one.
        host.failOnce("getusergzhtask");
        pullUp(list);
        // The failed load-more leaves the list settled, without a retry on its own.
        assertTrue(host.settled(list));
        pullUp(list);
        // The next pull asks for page 2 again, which adds two rows: 10 + 2 = 12.
        assertTrue(host.waitFor(() -> rows.getAdapter().getItemCount() == 12, 5000));
        // Past the last page the list ends with its footer.
        pullUp(list);
        // With no page left, only the footer is added: 12 + 1 = 13.
        assertTrue(host.waitFor(() -> rows.getAdapter().getItemCount() == 13, 5000));
        // The user has followed the first account meanwhile.
        AppServer.Op tasks = host.server.op("getusergzhtask");
        // Wraps the stored operation: it runs the original, then marks the first account of each
        // answer as followed (gzhstatus "1").
        host.server.op("getusergzhtask", r -> {
            Map<String, Object> page = (Map<String, Object>) tasks.run(r);
            ((Map<String, Object>) ((List<?>) page.get("gzhdata")).get(0)).put("gzhstatus", "1");
            return page;
        });
        // Pulled down, page 1 comes without the footer, the followed row's button does nothing,
        // and the next page loads again.
        ((NestedScrollView) list.findViewById(R.id.scrollView)).scrollTo(0, 0);
        host.drag(list.findViewById(R.id.refreshLayout), 400);
        // The refresh drops page 2 and the footer, so the count is back to 10.
        assertTrue(host.waitFor(() -> rows.getAdapter().getItemCount() == 10, 5000));
        assertTrue(host.waitFor(() -> host.app.getString(R.string.text_followed).equals(AppHost.text(rows.getChildAt(0), R.id.item_follow_text)), 5000));
        host.click(rows.getChildAt(0).findViewById(R.id.item_follow));
        // Tapping a followed row's button copies nothing to the clipboard.
        assertFalse(((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        pullUp(list);
        // After the refresh, load-more works again and brings the count back to 12.
        assertTrue(host.waitFor(() -> rows.getAdapter().getItemCount() == 12, 5000));
    }

    @Test
    public void subscribePageLeadsToTheInviteRecords() throws Exception {
        HomeActivity home = host.home();
        new CommandHelper(home, null).HandleOp(new BookShelfTopRecom(CommandHelper.OP_ZHULI, ""));
        ZhuLiActivity zhuli = host.follow();
        TextView notice = zhuli.findViewById(R.id.zhuli_notice);
        // The notice is filled by the server; the test waits until it mentions three boost
        // records.
        assertTrue(host.waitFor(() -> notice.getText().toString().contains(host.tw("已有3条助力记录")), 5000));
        assertEquals(host.tw("活动秘籍"), ((TextView) zhuli.findViewById(R.id.tv_right)).getText().toString());

        host.click(zhuli.findViewById(R.id.zhuli_inviterecord));
        InviteRecordActivity records = host.follow();
        RecyclerView rows = records.findViewById(R.id.recyclerview);
        // The invite records list shows those three records.
        assertTrue(host.waitFor(() -> rows.getAdapter().getItemCount() == 3, 5000));
    }


    private ReportActionInfo reward() {
        // Consumes the next started intent, checks that it is RewardActivity, and returns its
        // "info" extra, whose getDaibi holds the reward.
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), next.getComponent().getClassName());
        return (ReportActionInfo) next.getSerializableExtra("info");
    }

    /** Drags the list's content up from its bottom, as a user asks for the next page. */
    private void pullUp(Activity activity) throws InterruptedException {
        NestedScrollView scroll = activity.findViewById(R.id.scrollView);
        // NestedScrollView clamps this offset to the bottom of its content; a negative drag of 400
        // then pulls the refresh layout upward.
        scroll.scrollTo(0, Integer.MAX_VALUE / 2);
        host.drag(activity.findViewById(R.id.refreshLayout), -400);
    }
}
