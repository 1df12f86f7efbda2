/*
 * Tests logging in with Google, Facebook and a phone code against AppHost's local server.
 * loginScreen() starts the app offline so that the splash leaves user 0, then restores the network
 * and opens the login screen from the user tab. signIn() answers the sign-in screen that the login
 * screen started for a result, after checking its request code. The Google account returned is
 * chosen by the stub.google.account system property, which tearDown clears so that it cannot carry
 * into later tests. Results are checked both in the server's Store accounts, keyed by provider and
 * account id, and in the user saved by LocalData.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.ralbezo.core.booklib.activity.DiscoverWebActivity;
import com.ralbezo.core.booklib.activity.user.UserLoginActivity;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.user.UserQuickLoginActivity;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.WebUrlPara;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralbezo.core.booklib.utility.language.ZHConverter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.Store;

/** Google, Facebook and phone-code login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppHost host = new AppHost();
    private final App app = (App) host.app;

    @After
    public void tearDown() {
        System.clearProperty("stub.google.account");
    }

    /**
     * The silent login at the splash gives every device a user, so the login screen is reached from
     * a start without it: here a start offline, after which the user tab's header asks for a login.
     */
    private UserLoginActivity loginScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back once the offline start has run.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        host.launch(host.launcherIntent());
        HomeActivity home = host.follow();
        // User id "0" shows that no login happened during the offline start.
        assertEquals("0", app.GetUserInfo(app).getUserID());
        shadowOf(cm).setActiveNetworkInfo(online);
        host.click(home.findViewById(R.id.Tab_User));
        // With the network back, tapping the header of a user who is not logged in opens
        // UserLoginActivity.
        host.click(home.findViewById(R.id.rl_userinfo));
        return host.follow();
    }

    /** Answers the sign-in screen that the login screen started, as the user completing it would. */
    private void signIn(Activity screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // receiveResult delivers the answer to the login screen's onActivityResult, matched to the
        // request it started.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void googleLoginFromTheUserTabSavesTheUserAndAnAccountWithoutPhotoWorks() throws Exception {
        // An account with no profile photo.
        System.setProperty("stub.google.account", "200000000000000000007|No Photo|nophoto@example.com|");
        UserLoginActivity login = loginScreen();

        // The agreement link opens the in-app web screen on the app's agreement address.
        host.click(login.findViewById(R.id.user_agreement));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoverWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(app.GetAppAgreement(app), ((WebUrlPara) web.getSerializableExtra("para")).getUrl());

        host.click(login.findViewById(R.id.btn_login_google));
        // 9001 is the request code the Google button must have used; signIn fails if any other
        // request was started.
        signIn(login, 9001);
        assertTrue(host.waitFor(login::isFinishing, 5000));
        // The account is keyed "google:" plus the account id given in the property.
        Store.User user = host.server.store.accounts.get("google:200000000000000000007");
        assertEquals(user.id, LocalData.getInstance(app).getUser().getUserID());
        assertEquals("No Photo", user.nickname);
        // Without a photo the user keeps the server's default head picture.
        assertTrue(user.headimg.endsWith("img/head.png"));
    }

    @Test
    public void facebookLoginSavesTheUser() throws Exception {
        UserLoginActivity login = loginScreen();
        host.click(login.findViewById(R.id.user_facebook_login));
        // 64206 is the request code expected for the Facebook sign-in.
        signIn(login, 64206);
        assertTrue(host.waitFor(login::isFinishing, 5000));
        Store.User user = host.server.store.accounts.get("facebook:100000000000002");
        assertEquals(user.id, LocalData.getInstance(app).getUser().getUserID());
        assertEquals("Facebook Reader", user.nickname);
        assertEquals("http://127.0.0.1/stub/facebook-reader.png", user.headimg);
    }

    @Test
    public void phoneCodeLogsInOnlyWithTheCodeTheServerSent() throws Exception {
        HomeActivity home = host.home();
        // The guest id from the start is kept to show later that a failed login leaves it in
        // place.
        String guest = LocalData.getInstance(app).getUser().getUserID();
        // The server's "phonelogin" op opens the phone login (the welfare page's picture nav has it).
        new CommandHelper(home, null).HandleOp(new BookShelfTopRecom(CommandHelper.OP_PHONELOGIN, ""));
        UserQuickLoginActivity login = host.follow();
        EditText phone = login.findViewById(R.id.edittext_input_phone);
        EditText code = login.findViewById(R.id.edittext_input_verificationcode);

        // No phone: refused on the screen, nothing is asked of the server.
        host.click(login.findViewById(R.id.tv_verificationcode));
        assertEquals(app.getString(R.string.text_phone_input), ShadowToast.getTextOfLatestToast());
        // The server log has no getphoneverifycode entry, so the empty phone was refused on the
        // device.
        assertFalse(host.serverLog().contains("getphoneverifycode"));
        phone.setText("13800000001");
        host.click(login.findViewById(R.id.tv_verificationcode));
        // The code button disabling itself marks the request as sent; the server logs the
        // six-digit code for codetype 4, which the regex reads back.
        assertTrue(host.waitFor(() -> !login.findViewById(R.id.tv_verificationcode).isEnabled(), 5000));
        Matcher sent = Pattern.compile("verify code for 13800000001 \\(codetype 4\\): (\\d{6})").matcher(host.serverLog());
        assertTrue(sent.find());

        // No code, then a wrong code: no login.
        host.click(login.findViewById(R.id.btn_login));
        assertEquals(app.getString(R.string.text_code_input), ShadowToast.getTextOfLatestToast());
        // A wrong code is whichever of 000000 and 111111 differs from the code that was sent.
        code.setText(sent.group(1).equals("000000") ? "111111" : "000000");
        host.click(login.findViewById(R.id.btn_login));
        // The server's message is compared after ZHConverter.convert with mode 0, the form in
        // which the test expects the toast.
        String wrong = ZHConverter.convert(app, "验证码错误", 0);
        assertTrue(host.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(login.isFinishing());
        assertEquals(guest, LocalData.getInstance(app).getUser().getUserID());

        code.setText(sent.group(1));
        host.click(login.findViewById(R.id.btn_login));
        assertTrue(host.waitFor(login::isFinishing, 5000));
        String userid = LocalData.getInstance(app).getUser().getUserID();
        assertNotEquals(guest, userid);
        assertEquals(host.server.store.accounts.get("phone:13800000001").id, userid);
        // The phone number is also stored on the local user.
        assertEquals("13800000001", app.GetUserInfo(app).getPhone());

        // The code worked once.
        UserQuickLoginActivity again = host.launch(new Intent(app, UserQuickLoginActivity.class));
        ((EditText) again.findViewById(R.id.edittext_input_phone)).setText("13800000001");
        ((EditText) again.findViewById(R.id.edittext_input_verificationcode)).setText(sent.group(1));
        // The count is taken first because the expected toast repeats the earlier wrong-code text,
        // so only a new toast proves this attempt was answered and the code could not be used
        // twice.
        int toasts = ShadowToast.shownToastCount();
        host.click(again.findViewById(R.id.btn_login));
        assertTrue(host.waitFor(() -> ShadowToast.shownToastCount() > toasts, 5000));
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
