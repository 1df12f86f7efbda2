// Stand-in for Google Sign-In's client (com.google.android.gms.auth.api.signin.GoogleSignInClient).
// The sign-in Intent is an ordinary Intent that nothing on the device answers; the caller's
// activity result for it goes to GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
