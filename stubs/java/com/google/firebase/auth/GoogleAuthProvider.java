// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves: it
// signs in locally, without a Firebase project.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    /** A credential from Google Sign-In's ID token and/or access token. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken, accessToken);
    }

    private GoogleAuthProvider() {
    }
}
