/*
 * Covers the invite screens against AppHost's local server, with users told apart by ANDROID_ID:
 * userTab() sets that id before starting, so each device value signs in as its own guest user.
 * invite() opens the invite home and waits until a six-character code shows. bind() opens the bind
 * screen as the user tab would, types a code and waits for the toast that answers it. Effects on
 * the server are checked through Store.User records, whose gold the server changes when a code is
 * bound.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.FaceToFaceActivity;
import com.ralbezo.core.booklib.activity.InviteActivity;
import com.ralbezo.core.booklib.activity.InviteCodeBindActivity;
import com.ralbezo.core.booklib.activity.InviteFriendsRecordActivity;
import com.ralbezo.core.booklib.activity.RefererUserGiftLogActivity;
import com.ralbezo.core.booklib.bean.BindInviteCodeInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.Store;

/** Invite: invite home, face-to-face, friends record, friends' gifts and binding a code. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Starts the app on a device of its own (so as its own guest user) and opens the user tab. */
    private HomeActivity userTab(String device) throws Exception {
        // This must come before host.home(), because the start identifies the device by this id; a
        // later call with another value therefore gives a second user.
        Settings.Secure.putString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        HomeActivity home = host.home();
        host.click(home.findViewById(R.id.Tab_User));
        return home;
    }

    /** The invite home, once it shows the user's code. */
    private InviteActivity invite(HomeActivity home) throws Exception {
        InviteActivity invite = host.open(home, R.id.user_invite);
        // Codes are six upper-case letters or digits; waiting for this pattern also waits out the
        // load from the server.
        assertTrue(host.waitFor(() -> AppHost.text(invite, R.id.invite_code).matches("[A-Z0-9]{6}"), 5000));
        return invite;
    }

    private String code(HomeActivity home) throws Exception {
        return AppHost.text(invite(home), R.id.invite_code);
    }

    /** Opens the bind screen as the user tab does with the server's tips, and submits the code. */
    private InviteCodeBindActivity bind(HomeActivity home, String code) throws Exception {
        // The tips reply is parsed by Gson as a server answer would be, then passed to
        // CommandHelper, which starts the bind screen.
        BindInviteCodeInfo info = new Gson().fromJson("{\"tips\": \"每位用户只能绑定一次邀请码\"}", BindInviteCodeInfo.class);
        new CommandHelper(home, null).ToInviteCodeBindActivity(info);
        InviteCodeBindActivity screen = host.follow();
        ((TextView) screen.findViewById(R.id.bind_input_invitecode)).setText(code);
        // Resetting toasts first makes the wait below end only on the answer to this submit, not
        // on an earlier toast.
        ShadowToast.reset();
        host.click(screen.findViewById(R.id.bind_submit));
        // The wait's result is ignored, so each caller checks the toast text itself.
        host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return screen;
    }

    @Test
    public void inviteHomeShowsTheCodeAndCopiesItAndOpensAnEmptyFriendsRecord() throws Exception {
        InviteActivity invite = invite(userTab("device-a"));
        // A new user has invited nobody, so the friends count reads 0.
        assertEquals("0", AppHost.text(invite, R.id.invite_hyjl));
        host.assertText("+100金币", AppHost.text(invite, R.id.invite_reward2));
        host.click(invite.findViewById(R.id.invite_copy));
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the shown code on the clipboard as the first item of the primary clip.
        assertEquals(AppHost.text(invite, R.id.invite_code), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        host.assertText("邀请码已复制", ShadowToast.getTextOfLatestToast());

        // No friends yet: the record answers "no more" at once and shows the no-content view.
        InviteFriendsRecordActivity record = host.open(invite, R.id.btn_ckwdhyjl);
        RecyclerView list = record.findViewById(R.id.recyclerview);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
    }

    @Test
    public void faceToFaceShowsTheCodeAndItsQrImage() throws Exception {
        InviteActivity invite = invite(userTab("device-a"));
        FaceToFaceActivity screen = host.open(invite, R.id.invite_facetoface);
        assertTrue(host.waitFor(() -> AppHost.text(screen, R.id.facetoface_invitecode).equals(AppHost.text(invite, R.id.invite_code)), 5000));
        ImageView qr = screen.findViewById(R.id.facetoface_qrcode);
        assertTrue(host.waitFor(() -> qr.getDrawable() != null, 5000));
        assertTrue(host.tw(AppHost.text(screen, R.id.facetoface_rule)).startsWith(host.tw("好友扫码后绑定邀请码")));
    }

    @Test
    public void faceToFaceWithoutARuleStillShowsTheCode() throws Exception {
        // Removing rulerecom from the server's stored invite data before the app starts makes the
        // face-to-face screen run without a rule.
        host.server.store.data("invite").getAsJsonObject().getAsJsonObject("facetoface").remove("rulerecom");
        InviteActivity invite = invite(userTab("device-a"));
        FaceToFaceActivity screen = host.open(invite, R.id.invite_facetoface);
        assertTrue(host.waitFor(() -> AppHost.text(screen, R.id.facetoface_invitecode).equals(AppHost.text(invite, R.id.invite_code)), 5000));
    }

    @Test
    public void aSecondUserWhoBindsTheCodeShowsUpInTheFirstOnesFriendsRecordAndGifts() throws Exception {
        // host.user() is read right after each start, so first and second are the server records
        // of the two devices' users.
        String code = code(userTab("device-a"));
        Store.User first = host.user();

        HomeActivity home = userTab("device-b");
        Store.User second = host.user();
        // The code is sent in lower case, so the server must match codes regardless of case; both
        // the inviter and the binder then hold 100 gold.
        InviteCodeBindActivity screen = bind(home, code.toLowerCase());
        host.assertText("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(100, first.gold);
        assertEquals(100, second.gold);
        // Once only.
        screen = bind(home, code);
        host.assertText("您已经绑定过邀请码", ShadowToast.getTextOfLatestToast());
        // A refused bind keeps the screen open, while the successful one above finished it.
        assertFalse(screen.isFinishing());

        // Back on device-a, the first user's friends count must show 1.
        InviteActivity invite = host.open(userTab("device-a"), R.id.user_invite);
        assertTrue(host.waitFor(() -> AppHost.text(invite, R.id.invite_hyjl).equals("1"), 5000));
        InviteFriendsRecordActivity record = host.open(invite, R.id.btn_ckwdhyjl);
        RecyclerView list = record.findViewById(R.id.recyclerview);
        assertTrue(host.waitFor(() -> list.getChildCount() == 1, 5000));
        View row = list.getChildAt(0);
        // The record row names the binder as 书友 followed by their user id, with the bind step done
        // and step 4 not done.
        host.assertText("书友" + second.id, AppHost.text(row, R.id.item_title));
        host.assertText("100金币", AppHost.text(row, R.id.item_totalreward));
        host.assertText("绑定邀请码", AppHost.text(row, R.id.item_step2));
        host.assertText("已完成", AppHost.text(row, R.id.item_stepstate2));
        host.assertText("未完成", AppHost.text(row, R.id.item_stepstate4));

        RefererUserGiftLogActivity gifts = host.open(record, R.id.ll_right);
        RecyclerView giftlist = gifts.findViewById(R.id.recyclerview);
        assertTrue(host.waitFor(() -> giftlist.getChildCount() == 1, 5000));
        host.assertText("书友" + second.id, AppHost.text(giftlist.getChildAt(0), R.id.item_title));
        assertEquals("100", AppHost.text(giftlist.getChildAt(0), R.id.item_gift));
        // A load-more that fails lets go of its spinner; the next one finds the end.
        host.failOnce("getrefererusergiftlog");
        NestedScrollView scroll = gifts.findViewById(R.id.scrollView);
        // Scrolling to the bottom of the content first makes the upward drag act as a load-more
        // and not as a refresh.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        host.drag(gifts.findViewById(R.id.refreshLayout), -400);
        // settled must report that the spinner has stopped after the failed load.
        assertTrue(host.settled(gifts));
        host.drag(gifts.findViewById(R.id.refreshLayout), -400);
        // The second load-more reaches the end; an item count of 2 with one gift means the adapter
        // has added a row beyond that gift.
        assertTrue(host.waitFor(() -> giftlist.getAdapter().getItemCount() == 2, 5000));
    }

    @Test
    public void bindingRefusesABlankUnknownOrOwnCodeWithTheServersMessage() throws Exception {
        HomeActivity home = userTab("device-a");
        String own = code(home);
        // Each pair is a code and the toast expected for it: empty and blank codes get the input
        // prompt, an unknown code and the user's own code get the server's refusals.
        String[][] cases = {{"", "请输入邀请码"}, {"  ", "请输入邀请码"}, {"ZZZZZZ", "邀请码不存在"}, {own, "不能绑定自己的邀请码"}};
        for (String[] c : cases) {
            InviteCodeBindActivity screen = bind(home, c[0]);
            host.assertText(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
        // No refused bind may add gold, so the user still holds 0.
        assertEquals(0, host.user().gold);
    }
}
