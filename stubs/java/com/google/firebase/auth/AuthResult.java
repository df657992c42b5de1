// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves: it
// signs in locally, without a Firebase project.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
