/*
 * Signs a user in with Google, then logs into Parse with that identity and reports the outcome to
 * a LoginSuccessCallback. login() shows a blocking progress dialog, registers a listener on a
 * lazily built GoogleLoginGetData and starts its sign-in. The host activity must forward
 * onActivityResult here so that helper can finish. The Google id and id token become Parse auth
 * data for the "google" provider, after which a cloud function creates the profile. Each reported
 * outcome first dismisses the dialog; the callback is read null-safely, so it must be set before
 * login() or the outcome is dropped.
 */
package com.fenranex.ghanadating.views.user.login.google

import android.app.ProgressDialog
import android.content.Intent
import com.parse.ParseException
import com.parse.ParseUser
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.ParseCloudFunction
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.user.login.helper.LoginHelper
import com.fenranex.ghanadating.views.user.login.helper.LoginSuccessCallback
import org.json.JSONObject
import org.json.JSONTokener

class GoogleLogin(private val context: BaseActivity, private val requestCode: Int) {

    private val provider = "google"
    /**
     * Lazy so the helper is built on first use, and the same instance receives both the listener
     * from login() and the forwarded activity result.
     */
    private val getDataLazy = lazy { GoogleLoginGetData(context, requestCode) }
    /**
     * Not cancelable, so the user cannot close it mid-login; only dismissProgress closes it.
     */
    private val progressDialog = ProgressDialog(context).apply {
        setCancelable(false)
        setMessage(context.getString(R.string.loading))
        isIndeterminate = true
    }

    private var callback: LoginSuccessCallback? = null

    private fun logInWithParse(
        authData: Map<String, String>,
        email: String?,
        displayName: String?,
        givenName: String?,
        familyName: String?,
        gender: String?,
        age: Int,
        photoUrl: String?
    ) {
        // Runs once the Parse login task ends; cancelled and faulted tasks are reported with code
        // 0, anything else proceeds to profile creation.
        ParseUser.logInWithInBackground(provider, authData).continueWith {
            when {
                it.isCancelled -> {
                    dismissProgress()
                    callback?.onError(ParseException(0, "Task canceled"))
                }
                it.isFaulted -> {
                    dismissProgress()
                    callback?.onError(ParseException(0, it.error.message))
                }
                else -> {
                    val user = it.result
                    // The logged-in Parse user is captured here so handleUserCreated can delete it
                    // if profile creation fails.
                    ParseCloudFunction.createUserByData(
                        email, displayName, givenName, familyName, gender, age, photoUrl, -1
                    ) { createdUser, e -> handleUserCreated(user, createdUser, e) }
                }
            }
        }
    }

    private fun handleUserCreated(user: ParseUser, u: User?, e: ParseException?) {
        if (e == null) {
            onLoginSuccess(user)
        } else {
            // Starts from the exception's own code; if the message is JSON such as {"code":203},
            // errorCode becomes 203, while plain text makes parsing or the cast throw and the
            // original code stays.
            var errorCode = e.code
            try {
                // The error message may carry a JSON body with a more specific code
                val errorObject = JSONTokener(e.message).nextValue() as JSONObject
                errorCode = errorObject.getInt("code")
            }catch (ignored: Exception) {

            }
            // On code 203 a newly created Parse user is deleted and logged out, so no half-created
            // account stays signed in. The error is still reported.
            if (user.isNew && (e.code == 203 || errorCode == 203)) {
                user.deleteInBackground { ParseUser.logOutInBackground() }
            }
            // Reports errorCode, which may come from the JSON body instead of e.code.
            reportError(ParseException(errorCode, e.message))
        }
    }

    private fun dismissProgress() {
        // Skips dismissal while the activity is finishing, and any exception from dismiss is
        // swallowed.
        if (!context.isFinishing && progressDialog?.isShowing == true) {
            try {
                progressDialog.dismiss()
            } catch (e: Exception) { }
        }
    }

    private fun getLoginData(): GoogleLoginGetData {
        return getDataLazy.value
    }

    private fun reportError(e: ParseException) {
        dismissProgress()
        callback?.onError(e)
    }

    private fun onLoginSuccess(user: ParseUser) {
        dismissProgress()
        // A missing gender field becomes an empty string before it is mapped.
        val genderString = if (user.has("gender")) {
            user.get("gender").toString()
        } else {
            ""
        }
        val gender = LoginHelper.genderStringToGender(genderString)
        // isNew lets the caller tell a newly created account from a returning one.
        callback?.onSuccess(user.isNew, gender)
    }

    fun login() {
        progressDialog?.show()
        getLoginData().setSuccessCallback(object : GoogleLoginGetDataSuccessCallback {
            override fun onError(e: Exception) {
                reportError(ParseException(0, e.localizedMessage))
            }

            override fun onSuccess(result: GoogleLoginResult) {
                // Keys are added only for non-null values; if both are null the map is empty.
                val authData = hashMapOf<String, String>().apply {
                    result.id?.let { put("id", it) }
                    result.idToken?.let { put("id_token", it) }
                }
                // The given name is filled from displayName, family name and gender stay null, and
                // age is fixed at 18.
                logInWithParse(
                    authData = authData,
                    email = result.email,
                    displayName = result.displayName,
                    givenName = result.displayName,
                    familyName = null,
                    gender = null,
                    age = 18,
                    photoUrl = result.photoUrl
                )
            }
        })
        // The listener is registered above first, so the result arriving via onActivityResult
        // finds it.
        getLoginData().login()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        return getLoginData().onActivityResult(requestCode, resultCode, data)
    }

    fun setSuccessCallback(callback: LoginSuccessCallback) {
        this.callback = callback
    }
}
