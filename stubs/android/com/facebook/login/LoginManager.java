// Stand-in for the Facebook SDK's login (com.facebook.login.LoginManager), which no registry serves.
// As with the real SDK, logging in starts an activity for result (an ordinary Intent that nothing
// on the device answers, request code 64206); when the caller forwards that result to its
// CallbackManager, RESULT_OK logs in the account that the system property "stub.facebook.account"
// names as "id|name|email|gender|picture url or empty" (default below), any other result cancels.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    static final int REQUEST_CODE = 64206;
    static final String DEFAULT_ACCOUNT = "100000000000002|Facebook Reader|facebook.reader@example.com|female|http://127.0.0.1/stub/facebook-reader.png";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.login.LOGIN"), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                AccessToken.setCurrentAccessToken(new AccessToken(System.getProperty("stub.facebook.account", DEFAULT_ACCOUNT)));
                callback.onSuccess(new LoginResult());
            } else {
                callback.onCancel();
            }
        });
    }
}
