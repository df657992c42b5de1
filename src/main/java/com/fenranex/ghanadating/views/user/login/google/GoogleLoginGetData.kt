/*
 * Gets a Google account through the Google Sign-In activity, trades its id token for a Firebase
 * Authentication session, and hands id, token and Firebase profile to a listener. login() launches
 * the sign-in intent under the stored request code; onActivityResult() handles only that code and
 * passes the account to signInWithFirebase. onSignInComplete and dispatchUser then make one
 * success or error call. The FirebaseAuth instance is fetched lazily and shared by every step.
 */
package com.fenranex.ghanadating.views.user.login.google

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity

class GoogleLoginGetData(private val context: BaseActivity, private val requestCode: Int) {

    private val tag = "GoogleLogin"
    private val firebaseAuth = lazy { FirebaseAuth.getInstance() }
    private var callback: GoogleLoginGetDataSuccessCallback? = null

    private fun signInWithFirebase(id: String?, idToken: String?) {
        // The credential is built from the id token alone; the access token argument is null.
        val credential = GoogleAuthProvider
            .getCredential(idToken, null)

        getFirebaseAuth().signInWithCredential(credential)
            .addOnCompleteListener(context) { task -> onSignInComplete(id, idToken, task) }
    }

    private fun onSignInComplete(id: String?, idToken: String?, task: Task<*>) {
        if (task.isSuccessful) {
            val user = getFirebaseAuth().currentUser
            dispatchUser(user, id, idToken)
        } else {
            // A failed Firebase sign-in ends in the same null-user error, and the task's own
            // exception is not passed on.
            dispatchUser(null, null, null)
        }
    }

    private fun getFirebaseAuth(): FirebaseAuth {
        return firebaseAuth.value
    }

    private fun dispatchUser(user: FirebaseUser?, id: String?, idToken: String?) {
        if (user == null) {
            callback?.onError(Exception("User fetched is null"))
        } else {
            callback?.onSuccess(GoogleLoginResult(
                id,
                idToken,
                user.displayName,
                user.photoUrl?.toString()?.let { parseFirebaseUserPhoto(it) },
                user.email))
        }
    }

    private fun parseFirebaseUserPhoto(photo: String): String {
        // Raises the size token in the photo URL from s96 to s800.
        return photo.replace("s96", "s800").replace("s96-c", "s800")
    }

    fun login() {
        // Requesting the id token with the web client id is what makes account.idToken available
        // for the Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(context, gso)
        val signInIntenet = googleSignInClient.signInIntent
        context.startActivityForResult(signInIntenet, requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored, leaving them to the caller.
        if (requestCode == this.requestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                signInWithFirebase(account.id, account.idToken)
            } catch (e: ApiException) {
                // Google Sign In failed, report the error
                callback?.onError(e)
            }
        }
    }

    fun setSuccessCallback(callback: GoogleLoginGetDataSuccessCallback) {
        this.callback = callback
    }
}
