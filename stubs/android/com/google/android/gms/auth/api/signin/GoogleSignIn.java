// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn), which no
// registry serves. Sign-in completes with the account that the system property
// "stub.google.account" names as "id|display name|email|photo url or empty" (default below);
// a null result Intent fails with an ApiException, as in the real SDK.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

public class GoogleSignIn {
    static final String DEFAULT_ACCOUNT = "100000000000000000001|Google Reader|google.reader@example.com|http://127.0.0.1/stub/google-reader.png";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(8));
        }
        String account = System.getProperty("stub.google.account", DEFAULT_ACCOUNT);
        String idToken = Base64.encodeToString(account.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        return Tasks.forResult(new GoogleSignInAccount(idToken));
    }
}
