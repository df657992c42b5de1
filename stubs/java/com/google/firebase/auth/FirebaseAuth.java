// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves: it
// signs in locally, without a Firebase project. Signing in with a Google credential reads the user's
// name, email and picture from the claims of its ID token (a JWT), whose signature Google Sign-In
// has already checked; the user stays signed in for the life of the process.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** A completed task: the user read from the credential, or the reason it could not be read. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null) {
            return Tasks.forException(new IllegalArgumentException("The credential has no ID token"));
        }
        String[] parts = credential.idToken.split("\\.");
        if (parts.length < 2) {
            return Tasks.forException(new IllegalArgumentException("The ID token is not a JWT"));
        }
        try {
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8));
            String picture = claims.optString("picture", null);
            currentUser = new FirebaseUser(
                    claims.optString("name", null),
                    claims.optString("email", null),
                    picture == null ? null : Uri.parse(picture));
        } catch (JSONException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new AuthResult(currentUser));
    }

    private FirebaseAuth() {
    }
}
