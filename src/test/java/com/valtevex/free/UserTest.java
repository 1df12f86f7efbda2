/*
 * Robolectric tests, run in the zh-rCN locale with native graphics, that open Home's user tab and
 * follow each of its rows into the screen it opens. A test sets the server-side user's fields
 * through host.user() before loading a screen, and reads them back after a submit. UserOps.codes
 * and UserOps.feedback show what the server received. Most tests start with the userTab helpers,
 * which return only once the tab's data has been drawn, because the later checks read views that
 * the server's answer fills.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbezo.core.booklib.activity.AboutUsActivity;
import com.ralbezo.core.booklib.activity.FeedBackActivity;
import com.ralbezo.core.booklib.activity.GoldExchangeActivity;
import com.ralbezo.core.booklib.activity.InviteActivity;
import com.ralbezo.core.booklib.activity.InviteCodeBindActivity;
import com.ralbezo.core.booklib.activity.KeFuActivity;
import com.ralbezo.core.booklib.activity.RewardActivity;
import com.ralbezo.core.booklib.activity.SettingActivity;
import com.ralbezo.core.booklib.activity.UserUpdateActivity;
import com.ralbezo.core.booklib.activity.WithDrawActivity;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralbezo.core.booklib.widget.imageflash.SlideShowView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import appserver.UserOps;

/** The user tab and the screens it opens: profile, settings, about, customer service, feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class UserTest {
    /**
     * JUnit creates a new AppHost for each test; app below reads from it, so this field must come
     * first.
     */
    @Rule
    public final AppHost host = new AppHost();
    private final App app = (App) host.app;

    /** Home, then the user tab once its data has come. */
    private HomeActivity userTab() throws Exception {
        // Uses the Home that host.home() has just started and waits until its user tab has loaded.
        return userTab(host.home());
    }

    private HomeActivity userTab(HomeActivity home) throws Exception {
        host.click(home.findViewById(R.id.Tab_User));
        TextView gold = home.findViewById(R.id.dataname1);
        // The gold label stays empty until the tab's data has been drawn, so waiting on its text
        // tells the caller that the tab is loaded.
        assertTrue(host.waitFor(() -> gold.getText().length() > 0, 5000));
        return home;
    }


    private String next() {
        // Consumes the next started intent, so each call checks only the activity started since
        // the previous call. Gives null when nothing was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void userTabShowsOwnBalancesAndOpensItsLinks() throws Exception {
        HomeActivity home = host.home();
        // The balances are set on the server before the tab is opened, so the tab's first load
        // shows them.
        host.user().gold = 120;
        host.user().money = 305;
        host.user().readtime = 600;
        host.click(home.findViewById(R.id.Tab_User));
        // A money value of 305 is shown as 3.05 (305 / 100). Waiting for this value also means the
        // tab has loaded.
        assertTrue(host.waitFor(() -> AppHost.text(home, R.id.datavalue2).equals("3.05"), 5000));
        assertEquals("120", AppHost.text(home, R.id.datavalue1));
        // A readtime of 600 is shown as 10 (600 / 60).
        assertEquals("10", AppHost.text(home, R.id.datavalue3));
        // With no nickname set, the name is 书友 followed by the user id.
        assertEquals("书友" + host.user().id, AppHost.text(home, R.id.user_name));
        AppHost.screenshot(home, "user-tab");

        // rows and screens are parallel arrays: clicking the i-th row must start the i-th screen.
        // Both user_moneywithdrawal and user_moneys lead to WithDrawActivity.
        int[] rows = {R.id.rl_userinfo, R.id.user_aboutus, R.id.user_goldexchange, R.id.user_moneywithdrawal,
                R.id.user_kefu, R.id.user_invite, R.id.user_setting, R.id.user_moneys};
        Class<?>[] screens = {UserUpdateActivity.class, AboutUsActivity.class, GoldExchangeActivity.class, WithDrawActivity.class,
                KeFuActivity.class, InviteActivity.class, SettingActivity.class, WithDrawActivity.class};
        for (int i = 0; i < rows.length; i++) {
            host.click(home.findViewById(rows[i]));
            // next() consumes each intent, so a leftover intent from an earlier row cannot satisfy
            // a later check.
            assertEquals(screens[i].getName(), next());
        }

        // Binding an invite code first asks the server for the page's tips.
        host.click(home.findViewById(R.id.user_bindinvitecode));
        // The bind screen starts only after the server has answered, which is why the test waits
        // here.
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        InviteCodeBindActivity bind = host.follow();
        // endsWith is used because the server's tip text comes after a prefix.
        assertTrue(AppHost.text(bind, R.id.bind_tips).endsWith("填写好友的邀请码，您和好友各得100金币"));
    }

    @Test
    public void changedNicknameShowsOnUserTab() throws Exception {
        HomeActivity home = userTab();
        host.click(home.findViewById(R.id.rl_userinfo));
        UserUpdateActivity edit = host.follow();
        EditText nickname = edit.findViewById(R.id.userinfo_nickname);
        // The edit screen fills itself from the server; the default nickname appearing shows that
        // it has loaded.
        assertTrue(host.waitFor(() -> nickname.getText().toString().equals("书友" + host.user().id), 5000));

        // A new phone needs the code the server sent to it (codetype 3). Typed '&' and '=' arrive whole.
        nickname.setText("夜&读=人");
        ((EditText) edit.findViewById(R.id.userinfo_phone)).setText("13800001111");
        host.click(edit.findViewById(R.id.userinfo_verifycodesend));
        // The server keeps each sent code in UserOps.codes under the key "phone:codetype".
        assertTrue(host.waitFor(() -> UserOps.codes.containsKey("13800001111:3"), 5000));
        ((EditText) edit.findViewById(R.id.userinfo_verifycode)).setText(UserOps.codes.get("13800001111:3"));
        ((EditText) edit.findViewById(R.id.userinfo_pw)).setText("se&cret=1");
        ((EditText) edit.findViewById(R.id.userinfo_verifypw)).setText("se&cret=1");
        host.click(edit.findViewById(R.id.userinfo_submit));
        assertTrue(host.waitFor(edit::isFinishing, 5000));
        assertEquals("13800001111", host.user().phone);
        // The password containing '&' and '=' reached the server unchanged.
        assertEquals("se&cret=1", host.user().pass);
        assertFalse("a code is used once", UserOps.codes.containsKey("13800001111:3"));

        // Back on the tab: the new name, and the tiles load with the new password.
        host.user().gold = 7;
        // Home comes back to the front, and the tab reloads from the server, which now holds gold
        // 7.
        host.returnTo(home);
        assertEquals("夜&读=人", AppHost.text(home, R.id.user_name));
        assertTrue(host.waitFor(() -> AppHost.text(home, R.id.datavalue1).equals("7"), 5000));
    }

    @Test
    public void profileUpdateKeepsPhoneWithoutCodeAndRefusesWrongOrUsedCode() throws Exception {
        HomeActivity home = userTab();
        // Giving the user a phone first makes the edit screen show it, so submitting the same
        // number later counts as unchanged.
        host.user().phone = "13800001111";
        host.click(home.findViewById(R.id.rl_userinfo));
        UserUpdateActivity edit = host.follow();
        EditText phone = edit.findViewById(R.id.userinfo_phone);
        assertTrue(host.waitFor(() -> phone.getText().toString().equals("13800001111"), 5000));
        ((EditText) edit.findViewById(R.id.userinfo_pw)).setText("pw2");
        ((EditText) edit.findViewById(R.id.userinfo_verifypw)).setText("pw3");
        host.click(edit.findViewById(R.id.userinfo_submit));
        // The mismatch is refused before any request is sent: the toast is already there, and the
        // test does not wait for it.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // A new phone with a wrong code is refused and nothing changes.
        phone.setText("13900002222");
        host.click(edit.findViewById(R.id.userinfo_verifycodesend));
        assertTrue(host.waitFor(() -> UserOps.codes.containsKey("13900002222:3"), 5000));
        // Whichever of the two fixed codes differs from the real one is typed in, so the code is
        // certain to be wrong.
        String code = UserOps.codes.get("13900002222:3");
        ((EditText) edit.findViewById(R.id.userinfo_verifycode)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) edit.findViewById(R.id.userinfo_verifypw)).setText("pw2");
        host.click(edit.findViewById(R.id.userinfo_submit));
        // This refusal comes from the server, so the test waits for the toast.
        assertTrue(host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("13800001111", host.user().phone);
        assertFalse(edit.isFinishing());

        // The unchanged phone needs no code.
        phone.setText("13800001111");
        // The phone is set back to the stored number, so no code is needed, and verifypw now also
        // reads pw2, so the submit succeeds.
        host.click(edit.findViewById(R.id.userinfo_submit));
        assertTrue(host.waitFor(edit::isFinishing, 5000));
        assertEquals("pw2", host.user().pass);
    }

    @Test
    public void settingsChecksForUpdateAndClearsCache() throws Exception {
        HomeActivity home = userTab();
        host.click(home.findViewById(R.id.user_setting));
        SettingActivity settings = host.follow();
        // The version is shown as "v" followed by the app's version name.
        assertEquals("v1.0.8", AppHost.text(settings, R.id.setting_version));
        host.click(settings.findViewById(R.id.setting_update));
        // The server's appupdate at first offers no newer version, so a toast says the app is up
        // to date.
        assertTrue(host.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // A newer version on the server offers its download.
        JsonObject update = host.server.store.data("appupdate").getAsJsonObject();
        // Raising the versioncode to 109 makes the server's version newer than the app's, so the
        // dialog offers a download.
        update.addProperty("versioncode", "109");
        update.addProperty("versionname", "1.0.9");
        host.click(settings.findViewById(R.id.setting_update));
        assertTrue(host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("v1.0.9", shadowOf(dialog).getTitle().toString());
        // The positive button starts an intent whose data is the server's downurl.
        host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(host.server.store.data("appupdate").getAsJsonObject().get("downurl").getAsString(),
                shadowOf(app).getNextStartedActivity().getDataString());

        // The file sits in a subfolder of the cache dir, so the check covers nested files as well
        // as top-level ones.
        File cached = new File(settings.getCacheDir(), "page/data.json");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        host.click(settings.findViewById(R.id.setting_clearcache));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutShowsLoginPromptOnUserTab() throws Exception {
        HomeActivity home = userTab();
        // The server still has gold 30 for this user; the 0 shown after logout proves that the tab
        // no longer reads that user.
        host.user().gold = 30;
        host.click(home.findViewById(R.id.user_setting));
        SettingActivity settings = host.follow();
        host.click(settings.findViewById(R.id.setting_logout));
        assertTrue(settings.isFinishing());
        // "0" is the stored user id that means nobody is logged in.
        assertEquals("0", LocalData.getInstance(app).getUser().getUserID());

        host.returnTo(home);
        assertEquals("登录", AppHost.text(home, R.id.user_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_intro).getVisibility());
        assertTrue(host.waitFor(() -> AppHost.text(home, R.id.datavalue1).equals("0"), 5000));
        // Without a user the profile row opens the login screen, and settings offer no logout.
        host.click(home.findViewById(R.id.rl_userinfo));
        // next() consumes the intent, so the settings click below is followed on its own.
        assertEquals(com.ralbezo.core.booklib.activity.user.UserLoginActivity.class.getName(), next());
        host.click(home.findViewById(R.id.user_setting));
        assertEquals(View.GONE, host.<SettingActivity>follow().findViewById(R.id.setting_logout).getVisibility());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        HomeActivity home = userTab();
        host.click(home.findViewById(R.id.user_aboutus));
        AboutUsActivity about = host.follow();
        assertEquals(app.getString(R.string.app_name), AppHost.text(about, R.id.about_name));
        assertEquals("v1.0.8", AppHost.text(about, R.id.about_version));
        AppHost.screenshot(about, "about");
    }

    @Test
    public void customerServiceCopiesJoinsQqGroupAndCalls() throws Exception {
        HomeActivity home = userTab();
        host.click(home.findViewById(R.id.user_kefu));
        KeFuActivity kefu = host.follow();
        // The test waits for the server's contact data; endsWith is used because the shown text
        // has a prefix.
        assertTrue(host.waitFor(() -> AppHost.text(kefu, R.id.kefu_weixin).endsWith("kefu_reader"), 5000));
        AppHost.screenshot(kefu, "kefu");

        host.click(kefu.findViewById(R.id.kefu_weixin));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the kefu_weixin row copies its value to the clipboard.
        assertEquals("kefu_reader", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        host.click(kefu.findViewById(R.id.kefu_qqqun));
        // The QQ group row starts an intent whose data ends with the group key.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("qunkey123"));
        // With the phone permission held, the number is dialled; a refused permission prompt
        // copies it without dashes instead.
        host.click(kefu.findViewById(R.id.kefu_tel));
        Intent call = shadowOf(app).getNextStartedActivity();
        // The permission is held here, so the number is dialled exactly as the server gave it,
        // dashes included.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        // Sends a denied result (-1 is PackageManager.PERMISSION_DENIED); the number is then
        // copied to the clipboard with its dashes removed.
        kefu.onRequestPermissionsResult(0, new String[]{"android.permission.CALL_PHONE"}, new int[]{-1});
        assertEquals("4008001234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void feedbackIsKeptAndEmptyTextRefused() throws Exception {
        HomeActivity home = userTab();
        host.click(home.findViewById(R.id.user_help));
        FeedBackActivity feedback = host.follow();
        host.click(feedback.findViewById(R.id.feedback_submit));
        // An empty text is refused before any request: the toast is checked at once.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("第三章有错字&漏字=2处");
        ((EditText) feedback.findViewById(R.id.feedback_qq)).setText("12345");
        host.click(feedback.findViewById(R.id.feedback_submit));
        assertTrue(host.waitFor(feedback::isFinishing, 5000));
        // The server keeps a list of texts for each user id. The text arrives with its '&' and '='
        // intact; the QQ field is not part of that list.
        assertEquals(List.of("第三章有错字&漏字=2处"), UserOps.feedback.get(host.user().id));
    }

    @Test
    public void readSexChoiceIsStoredAndShownAgain() throws Exception {
        HomeActivity home = userTab();
        // Choosing rb_tab3 stores read sex "2" and marks Discover for a refresh.
        host.click(home.findViewById(R.id.rb_tab3));
        assertEquals("2", app.GetReadSex(app));
        assertTrue(app.getDiscoverneedrefresh());

        // A second call starts a new Home; the stored choice is drawn with white text on rb_tab3,
        // while rb_tab1 keeps the 333 grey.
        HomeActivity again = userTab();
        TextView girls = again.findViewById(R.id.rb_tab3);
        assertEquals(app.getResources().getColor(R.color.white_color), girls.getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.color_333333), again.<TextView>findViewById(R.id.rb_tab1).getCurrentTextColor());
    }

    @Test
    public void videoRewardAddsGoldAndOpensRewardPage() throws Exception {
        // Without a splash the app fetches the ad settings, which show the banner; only the
        // rewarded-video network that plays on this host is drawn.
        host.server.store.data.put("splash", com.google.gson.JsonNull.INSTANCE);
        // Follows the path adinfo, adprovider, ratedetail, videorate. Setting fbad to "0" gives
        // that network no share of the draw.
        JsonObject rates = host.server.store.data("adinfo").getAsJsonObject().getAsJsonObject("adprovider")
                .getAsJsonObject("ratedetail").getAsJsonObject("videorate");
        rates.addProperty("fbad", "0");
        host.launch(host.launcherIntent());
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        // The Home started by this launch is the one whose user tab is opened.
        HomeActivity home = userTab(host.follow());
        SlideShowView banner = home.findViewById(R.id.imageflash);
        // The banner's first child is its pager; the test waits until the pager has a page and the
        // banner is shown.
        android.view.ViewGroup pager = (android.view.ViewGroup) banner.getChildAt(0);
        assertTrue(host.waitFor(() -> pager.getChildCount() > 0 && banner.isShown(), 5000));
        host.click(pager.getChildAt(0));
        // Clicks the first banner page, then pauses 300 ms before bringing Home back.
        host.waitFor(() -> false, 300);
        // Bringing Home back to the front, as after the video, is what starts RewardActivity.
        host.returnTo(home);
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        RewardActivity reward = host.follow();
        assertEquals("50", AppHost.text(reward, R.id.tv_reward_gold));
        // The 50 gold is credited on the server as well as shown on the reward screen.
        assertEquals(50, host.user().gold);
        AppHost.screenshot(reward, "reward");
        // The reward is in the gold log (金币明细).
        GoldExchangeActivity exchange = host.open(home, R.id.user_goldexchange);
        androidx.recyclerview.widget.RecyclerView log = exchange.findViewById(R.id.recyclerview);
        assertTrue(host.waitFor(() -> log.getChildCount() == 1, 5000));
        // The single log row is the video reward, shown as +50.
        assertEquals("+50", AppHost.text(log.getChildAt(0), R.id.item_changedaibi));
    }
}
