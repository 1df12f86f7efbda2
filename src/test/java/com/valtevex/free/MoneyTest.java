/*
 * Robolectric tests of the app's money screens, driven through AppHost against an in-process
 * server whose Store.User the tests read and change directly with MoneyOps. Each test reaches a
 * screen from Home (mostly from the user tab), acts on its views and popups, and then checks both
 * the visible text and the user's stored gold, money and logs. The popups are reached through
 * static instance fields, which the code tests for null and for isShowing. Several tests swap
 * server ops (host.server.op) or make one fail (host.failOnce) to reach refusal, notice and retry
 * paths.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.GoldExchangeActivity;
import com.ralbezo.core.booklib.activity.MoneyDetailsActivity;
import com.ralbezo.core.booklib.activity.RewardActivity;
import com.ralbezo.core.booklib.activity.WithDrawActivity;
import com.ralbezo.core.booklib.adapter.MoneyDetailsAdapter;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.bean.ConfirmBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.popup.BindAlipayAccountPopUp;
import com.ralbezo.core.booklib.popup.ConfirmPopUp;
import com.ralbezo.core.booklib.popup.ExchangePopUp;
import com.ralbezo.core.booklib.popup.WithDrawCodePopUp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import appserver.MoneyOps;
import appserver.Store;

/** Money: gold exchange, withdrawal, the money log and the reward page. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * JUnit builds a new AppHost for each test, so the server store and the app state start again
     * in every test method.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** Home after the start, on the user tab. */
    private HomeActivity userTab() throws Exception {
        // Runs the start up to Home before the tab is clicked; each test here calls either this or
        // host.home() once.
        HomeActivity home = host.home();
        host.click(home.findViewById(R.id.Tab_User));
        return home;
    }

    /**
     * Both the expected text and the latest toast text go through host.tw before they are
     * compared, and the result is whatever host.waitFor gives for that condition with a 5000 ms
     * limit.
     */
    private boolean toast(String text) throws InterruptedException {
        return host.waitFor(() -> host.tw(text).equals(host.tw(ShadowToast.getTextOfLatestToast())), 5000);
    }

    @Test
    public void exchangeMovesGoldToMoneyAndMoreThanTheGoldIsRefused() throws Exception {
        // Opening the exchange screen after the gold is added means its first load already sees
        // 2345.
        HomeActivity home = userTab();
        Store.User u = host.user();
        MoneyOps.gold(u, 2345, "阅读奖励");
        GoldExchangeActivity screen = host.open(home, R.id.user_goldexchange);
        // The rate reads 1000, so the figures below divide gold by 1000 to get yuan.
        assertTrue(host.waitFor(() -> AppHost.text(screen, R.id.exchange_daibi).equals("2345"), 5000));
        assertEquals("1000", AppHost.text(screen, R.id.exchange_rate));

        // Gold spent elsewhere meanwhile: the 2300 the screen still offers is more than there is.
        MoneyOps.gold(u, -2000, "兑换");
        host.click(screen.findViewById(R.id.exchange_now));
        View popup = ExchangePopUp.instance.getContentView();
        // 2300 gold at 1000 per yuan gives 2.3 yuan.
        host.assertText("是否将2300兑换成2.3元?", AppHost.text(popup, R.id.popup_intro));
        host.click(popup.findViewById(R.id.popup_confirm));
        assertTrue(toast("金币不足"));
        // The refused exchange must leave the store untouched: 2345 - 2000 = 345 gold and no
        // money.
        assertEquals(345, u.gold);
        assertEquals(0, u.money);
        host.click(popup.findViewById(R.id.popup_cancel));

        // Pulled down, the screen shows what is left and offers 300, which becomes 0.30 yuan.
        host.drag(screen.findViewById(R.id.refreshLayout), 600);
        assertTrue(host.waitFor(() -> AppHost.text(screen, R.id.exchange_daibi).equals("345"), 5000));
        host.click(screen.findViewById(R.id.exchange_now));
        // Gold 345 now offers 300, which at the rate is 0.30 yuan; money is held in hundredths, so
        // it is stored as 30.
        host.click(ExchangePopUp.instance.getContentView().findViewById(R.id.popup_confirm));
        // 345 - 300 = 45 gold left once the exchange is done.
        assertTrue(host.waitFor(() -> AppHost.text(screen, R.id.exchange_daibi).equals("45"), 5000));
        assertEquals("0.30", AppHost.text(screen, R.id.exchange_money));
        assertEquals(30, u.money);
        RecyclerView log = screen.findViewById(R.id.recyclerview);
        // Three gold log rows, newest first: this -300, the earlier -2000 and the +2345 reward.
        assertTrue(host.waitFor(() -> log.getChildCount() == 3, 5000));
        assertEquals("-300", AppHost.text(log.getChildAt(0), R.id.item_changedaibi));
        assertEquals("+0.30", u.moneylog.get(0).getChangemoney());
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedAndOneWithinItIsLogged() throws Exception {
        HomeActivity home = userTab();
        Store.User u = host.user();
        // 150 hundredths shows as the balance 1.50.
        MoneyOps.money(u, 150, "金币兑换", "1", "");
        WithDrawActivity screen = host.open(home, R.id.user_moneywithdrawal);
        assertTrue(host.waitFor(() -> AppHost.text(screen, R.id.withdraw_balance).equals("1.50"), 5000));
        GridView grid = screen.findViewById(R.id.gridview);
        // Grid position 2 is an amount above 1.50, so withdraw_now gives the refusal toast without
        // opening any popup.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        host.click(screen.findViewById(R.id.withdraw_now));
        assertTrue(toast("余额不足"));

        // 0.30 is within it: first the Alipay account is asked for and bound.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.click(screen.findViewById(R.id.withdraw_now));
        // With no Alipay account bound yet, the withdrawal first opens the bind popup.
        assertTrue(host.waitFor(() -> BindAlipayAccountPopUp.instance != null, 5000));
        View bind = BindAlipayAccountPopUp.instance.getContentView();
        ((TextView) bind.findViewById(R.id.popup_alipay_editext)).setText("reader@example.com");
        ((TextView) bind.findViewById(R.id.popup_contacts_edittext)).setText("张三");
        host.click(bind.findViewById(R.id.popup_confirm));
        assertTrue(toast("绑定成功"));
        // Confirming the bind dismisses the popup and clears its static instance.
        assertEquals(null, BindAlipayAccountPopUp.instance);

        // Then the code: the first one entered becomes the user's code and the money goes.
        host.click(screen.findViewById(R.id.withdraw_now));
        assertTrue(host.waitFor(() -> WithDrawCodePopUp.instance != null, 5000));
        View code = WithDrawCodePopUp.instance.getContentView();
        ((TextView) code.findViewById(R.id.withdrawcode_edittext)).setText("123456");
        // No code is stored for this user yet, so 123456 is kept as the code and the 0.30 is
        // taken.
        host.click(code.findViewById(R.id.popup_confirm));
        assertTrue(host.waitFor(() -> ConfirmPopUp.instance != null, 5000));
        host.assertText("提现申请已提交", AppHost.text(ConfirmPopUp.instance.getContentView(), R.id.popup_title));
        assertEquals(null, WithDrawCodePopUp.instance);
        // 150 - 30 = 120 hundredths left after the withdrawal.
        assertEquals(120, u.money);
        host.click(ConfirmPopUp.instance.getContentView().findViewById(R.id.popup_confirm));

        // Another code on the next withdrawal is refused and nothing is taken.
        host.click(screen.findViewById(R.id.withdraw_now));
        assertTrue(host.waitFor(() -> WithDrawCodePopUp.instance != null, 5000));
        code = WithDrawCodePopUp.instance.getContentView();
        ((TextView) code.findViewById(R.id.withdrawcode_edittext)).setText("654321");
        host.click(code.findViewById(R.id.popup_confirm));
        assertTrue(toast("提现码错误"));
        // A wrong code only gives a toast and leaves the balance unchanged.
        assertEquals(120, u.money);
        host.click(code.findViewById(R.id.popup_cancel));

        // The record shows the withdrawal waiting for review.
        MoneyDetailsActivity record = host.open(screen, R.id.withdraw_record_ll);
        RecyclerView list = record.findViewById(R.id.recyclerview);
        // Two money log rows: the -0.30 withdrawal (newest, shown first) and the +1.50 credit.
        assertTrue(host.waitFor(() -> list.getChildCount() == 2, 5000));
        assertEquals("-0.30", AppHost.text(list.getChildAt(0), R.id.item_changedaibi));
        host.assertText("待审核", AppHost.text(list.getChildAt(0), R.id.item_moneystatus));
    }

    @Test
    public void withdrawalNoticeWithoutAnActionShowsAndItsConfirmDoesNothing() throws Exception {
        WithDrawActivity screen = host.open(userTab(), R.id.user_moneywithdrawal);
        // The server answers with a notice that has no action, then with none at all.
        ConfirmBean notice = new ConfirmBean();
        notice.setConfirmtitle("提现维护中");
        CapitalMoneyWithDrawDataBean answer = new CapitalMoneyWithDrawDataBean();
        answer.setWithdrawresult("toconfirm");
        answer.setConfirm(notice);
        host.server.op("getcapitalmoneywithdrawdata", r -> answer);
        host.click(screen.findViewById(R.id.withdraw_now));
        // Waiting for isShowing as well as non-null, because the popup's instance may be set
        // before it is shown.
        assertTrue(host.waitFor(() -> ConfirmPopUp.instance != null && ConfirmPopUp.instance.isShowing(), 5000));
        host.assertText("提现维护中", AppHost.text(ConfirmPopUp.instance.getContentView(), R.id.popup_title));
        host.click(ConfirmPopUp.instance.getContentView().findViewById(R.id.popup_cancel));

        answer.setConfirm(null);
        host.click(screen.findViewById(R.id.withdraw_now));
        assertTrue(host.waitFor(() -> ConfirmPopUp.instance != null && ConfirmPopUp.instance.isShowing(), 5000));
        host.click(ConfirmPopUp.instance.getContentView().findViewById(R.id.popup_confirm));
        // With no notice attached there is no action for confirm, so the popup stays open.
        assertTrue(ConfirmPopUp.instance.isShowing());
        host.click(ConfirmPopUp.instance.getContentView().findViewById(R.id.popup_cancel));
        // Cancel dismisses the popup and clears its static instance.
        assertEquals(null, ConfirmPopUp.instance);
    }

    @Test
    public void moneyLogLoadsPageByPageUntilTheEnd() throws Exception {
        HomeActivity home = userTab();
        Store.User u = host.user();
        for (int i = 1; i <= 12; i++) {
            // Twelve entries of 10 each, with reasons numbered 1 to 12; 12 is the newest and is
            // listed first.
            MoneyOps.money(u, 10, "金币兑换 " + i, "1", "");
        }
        MoneyDetailsActivity record = host.open(host.open(home, R.id.user_moneywithdrawal), R.id.withdraw_record_ll);
        MoneyDetailsAdapter adapter = (MoneyDetailsAdapter) ((RecyclerView) record.findViewById(R.id.recyclerview)).getAdapter();
        // The first page holds 10 of the 12 entries.
        assertTrue(host.waitFor(() -> adapter.getData().size() == 10, 5000));
        host.assertText("金币兑换 12", adapter.getData().get(0).getChangereason());

        View refresh = record.findViewById(R.id.refreshLayout);
        NestedScrollView scroll = record.findViewById(R.id.scrollView);
        // A load-more that fails is asked for again by the next one.
        host.failOnce("getcapitalmoneylog");
        // Load-more starts only when scrolled to the bottom, so each drag of -600 is preceded by a
        // scroll to the end of the content.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        host.drag(refresh, -600);
        assertTrue(host.settled(record));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        host.drag(refresh, -600);
        // The retried page brings the last 2 entries, so the oldest, 1, ends up at index 11.
        assertTrue(host.waitFor(() -> adapter.getData().size() == 12, 5000));
        host.assertText("金币兑换 1", adapter.getData().get(11).getChangereason());
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        host.drag(refresh, -600);
        // A third load-more after the end adds no data; the adapter reports one item more than its
        // data (13 against 12).
        assertTrue(host.waitFor(() -> adapter.getItemCount() == 13, 5000));
        assertEquals(12, adapter.getData().size());

        // Pulled down, a new record of another type comes first, and its row shows no icon.
        MoneyOps.money(u, 5, "其他收入", "3", "");
        RecyclerView list = record.findViewById(R.id.recyclerview);
        scroll.scrollTo(0, 0);
        // Pulling down from the top reloads the first page, so the list is back to 10 rows with
        // the new type-3 entry first.
        host.drag(refresh, 600);
        assertTrue(host.waitFor(() -> list.getChildCount() == 10, 5000));
        host.assertText("其他收入", AppHost.text(list.getChildAt(0), R.id.item_changereason));
        // Entries of type 3 get no icon, while the type-1 entries above have one.
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.item_icon)).getDrawable());
    }

    @Test
    public void rewardPageRunsItsActionsAndReportsTheWatchedVideo() throws Exception {
        // No server splash: the start fetches the ad settings, which the video button needs, and
        // goes from the (stand-in) splash ad to Home.
        host.server.store.data.put("splash", JsonNull.INSTANCE);
        JsonObject rates = host.server.store.data("adinfo").getAsJsonObject().getAsJsonObject("adprovider")
                .getAsJsonObject("ratedetail").getAsJsonObject("videorate");
        // Setting these three providers' video rates to 0 leaves rewarded video to the remaining
        // provider, so every run plays it the same way.
        for (String name : new String[] {"fbad", "vungle", "mopub"}) {
            rates.addProperty(name, "0");
        }
        // reportaction belongs to the user tab's ops; this one answers as they do and notes the action.
        List<String> reported = new ArrayList<>();
        // Replaces the server's reportaction op; it records each action type and answers with a
        // reward of 60 gold.
        host.server.op("reportaction", r -> {
            reported.add(r.get("actiontype"));
            return reward("60");
        });
        host.launch(host.launcherIntent());
        // The start opens Home on its own, so the test waits for that activity and follows it.
        assertTrue(host.waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null, 5000));
        HomeActivity home = host.follow();
        new CommandHelper(home, null).ToRewardActivity(reward("30"));
        RewardActivity screen = host.follow();
        assertEquals("30", AppHost.text(screen, R.id.tv_reward_gold));
        host.assertText("看视频再领金币", AppHost.text(screen, R.id.tv_intro));

        ListView actions = screen.findViewById(R.id.listview);
        // The action text 去$提现$ is displayed without its $ marks.
        host.assertText("去提现", AppHost.text(actions.getChildAt(0), R.id.item_name));
        host.click(actions.getChildAt(0));
        assertEquals(WithDrawActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

        // The video plays (the ad stand-in watches it to the end); back on the page it is reported.
        host.click(screen.findViewById(R.id.btn_reward));
        // Nothing is reported while the video covers the page; the report is sent only after the
        // page comes back.
        assertTrue(reported.isEmpty());
        host.uncover(screen);
        // The reportaction answer (60) replaces the 30 the page opened with, and the reported
        // action type is 3.
        assertTrue(host.waitFor(() -> AppHost.text(screen, R.id.tv_reward_gold).equals("60"), 5000));
        assertEquals(List.of("3"), reported);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rewardPageShowsARewardWhoseActionHasNoButtonOp() throws Exception {
        HomeActivity home = host.home();
        // This reward carries recomtext but no recom object and an empty action list; the page
        // must still show the gold and the intro.
        new CommandHelper(home, null).ToRewardActivity(new Gson().fromJson("{\"daibi\": \"30\","
                + " \"recomaction\": {\"recomtext\": \"明天再来\"}, \"actionlist\": []}", ReportActionInfo.class));
        RewardActivity screen = host.follow();
        assertEquals("30", AppHost.text(screen, R.id.tv_reward_gold));
        host.assertText("明天再来", AppHost.text(screen, R.id.tv_intro));
    }

    /**
     * Builds the reward JSON by concatenating strings, so daibi must not contain quotes; it has a
     * video button (RecomOp video) and a single withdraw action.
     */
    private static ReportActionInfo reward(String daibi) {
        return new Gson().fromJson("{\"daibi\": \"" + daibi + "\", \"recomaction\": {\"recomtext\": \"看视频再领金币\","
                + " \"recom\": {\"RecomText\": \"看视频\", \"RecomOp\": \"video\"}},"
                + " \"actionlist\": [{\"RecomText\": \"去$提现$\", \"RecomOp\": \"withdraw\"}]}", ReportActionInfo.class);
    }
}
