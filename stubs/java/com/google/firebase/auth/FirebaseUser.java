// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves: it
// signs in locally, without a Firebase project. The signed-in user, as described by the credential.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    FirebaseUser(String displayName, String email, Uri photoUrl) {
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
