// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth), which no registry serves. It
// contacts no server: signing in with a Google credential always succeeds, with the user that the
// (stand-in) Google ID token carries: "id|display name|email|photo url or empty".
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser = null;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String account = new String(Base64.decode(credential.idToken, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
        String[] fields = account.split("\\|", -1);
        currentUser = new FirebaseUser(fields[0], fields[1], fields[2], fields[3]);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
