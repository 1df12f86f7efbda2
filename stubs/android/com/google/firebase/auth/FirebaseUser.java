// Stand-in for Firebase Auth's user (com.google.firebase.auth.FirebaseUser). The uid is the Google
// account id; an empty photo url gives no photo.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final String photoUrl;

    FirebaseUser(String uid, String displayName, String email, String photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }

    public boolean isEmailVerified() {
        return true;
    }
}
