// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves: it
// signs in locally, without a Firebase project. A credential from a provider's sign-in, here a Google ID
// token.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String idToken;
    final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getProvider() {
        return provider;
    }
}
