/*
 * Runs a Facebook sign-in and turns it into a Parse user session. login() registers a callback
 * with the Facebook LoginManager and starts the login. The hosting activity must forward its
 * results through onActivityResult so the CallbackManager can deliver them. On success, the "/me"
 * Graph profile is fetched and authData is built from the access token. A validation call on
 * FacebookController then runs, followed by a Parse logInWith and a cloud function that creates
 * the user's data. Outcomes reach the LoginSuccessCallback set by setSuccessCallback.
 */
package com.fenranex.ghanadating.views.user.login.facebook

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.parse.FunctionCallback
import com.parse.ParseException
import com.parse.ParseUser
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.FacebookController
import com.fenranex.ghanadating.libs.ParseCloudFunction
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.user.login.helper.LoginHelper
import com.fenranex.ghanadating.views.user.login.helper.LoginSuccessCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SimpleTimeZone
import org.json.JSONException

/**
 * Built around the activity that receives the Facebook result; the progress dialog is created from
 * that same activity when the object is constructed.
 */
class FacebookLoginVanilla constructor(mActivity: BaseActivity) {

    internal val activity: BaseActivity = mActivity

    private val providerName = "facebook"
    /**
     * Assigned in init, so it exists before login registers with it and before onActivityResult
     * forwards results to it.
     */
    private val callbackManager: CallbackManager

    private var successCallback: LoginSuccessCallback? = null

    /**
     * Shown when login starts; init makes it non-cancelable and indeterminate, and it stays up
     * until an error, a success or a cancel dismisses it.
     */
    private val progressDialog: ProgressDialog? = ProgressDialog(activity)

    /**
     * Formats dates as UTC with milliseconds; for example, a Date at epoch 0 becomes
     * "1970-01-01T00:00:00.000Z". It is used for the expiration and last-refresh entries of
     * authData.
     */
    internal val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = SimpleTimeZone(0, "GMT")
    }
    /**
     * These keys name the entries of the authData map passed to Parse under the "facebook"
     * provider.
     */
    internal val userIdKey = "id"
    internal val accessTokenKey = "access_token"
    internal val expirationDateKey = "expiration_date"
    internal val lastRefreshDateKey = "last_refresh_date"
    internal val permissionsKey = "permissions"

    init {
        callbackManager = CallbackManager.Factory.create()
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(activity.getString(R.string.loading))
        progressDialog?.isIndeterminate = true
    }

    /**
     * Carries the parsed profile. Age is -1 when no age range was read, and isPictureSilhouette is
     * null when absent; a non-null e comes with all other values null or -1.
     */
    internal interface UserInfoCallback {
        fun done(email: String?, name: String?, firstName: String?, lastName: String?, gender: String?, age: Int, profilePictureUrl: String?, isPictureSilhouette: Boolean?, e: ParseException?)
    }

    /**
     * Logs in or signs up the Parse user linked to the Facebook authData, then sends the profile
     * to a cloud function. The silhouette flag is passed as an Int: null gives -1, true gives 1
     * and false gives 0.
     */
    internal fun signInWithParse(authData: Map<String, String>, email: String?, name: String?, firstName: String?, lastName: String?, gender: String?, age: Int, profilePictureUrl: String?, isPictureSilhouette: Boolean?) {
        ParseUser.logInWithInBackground(providerName, authData).continueWith { task ->
            if (task.isCancelled) {
                notifyError(ParseException(0, "Task canceled"))
            } else if (task.isFaulted) {
                notifyError(ParseException(0, task.error.message))
            } else {
                val user = task.result
                val isPictureSilhouetteInt = if (isPictureSilhouette == null) {
                    -1
                } else if (isPictureSilhouette) {
                    1
                } else {
                    0
                }

                ParseCloudFunction.createUserByData(
                        email,
                        name, firstName, lastName, gender, age, profilePictureUrl,
                        isPictureSilhouetteInt,
                        FunctionCallback { result, e -> onLoginResult(user, result, e) })

            }
            // The continuation's result is not used, so the lambda returns null.
            null;

        }
    }

    /**
     * Reports success only when the cloud function returned no error. On error code 203 for a user
     * created by this login, that user is deleted and then logged out. Every error is re-wrapped
     * with code 0, keeping only its message.
     */
    private fun onLoginResult(user: ParseUser, result: User?, e: ParseException?) {
        if (e == null) {
            notifySuccess(user)
        } else {
            if (user.isNew && e.code == 203) {
                user.deleteInBackground { ParseUser.logOutInBackground() }
            }

            val newException = ParseException(0, e.message)
            notifyError(newException)
        }
    }

    /**
     * Does nothing while the activity is finishing; any exception thrown by dismiss is swallowed.
     */
    private fun dismissProgressDialog() {
        if (activity.isFinishing) {
            // Activity is finishing
            return
        }

        if (progressDialog != null && progressDialog.isShowing) {
            try {
                progressDialog.dismiss()
            } catch (e: Exception) {
                // Ignored
            }

        }
    }

    /**
     * Asks for profile fields, an 800x800 picture and age_range using the current access token.
     * The request runs asynchronously, and its response goes to parseGraphResponse.
     */
    private fun fetchProfile(callback: UserInfoCallback) {
        val parameters = Bundle()
        parameters.putString("fields", "email,name,first_name,last_name,gender,picture.width(800).height(800),age_range")

        GraphRequest(
                AccessToken.getCurrentAccessToken(), "/me", parameters, HttpMethod.GET,
                GraphRequest.Callback { response -> parseGraphResponse(callback, response) }).executeAsync()
    }

    /**
     * A response without a JSON body is reported as an error. Every other field is optional and
     * keeps its default (null or -1) when missing.
     */
    private fun parseGraphResponse(callback: UserInfoCallback, response: GraphResponse) {
        val graphObject = response.jsonObject ?: run {
            callback.done(null, null, null, null, null, -1, null, null, ParseException(0, "Graph request is null"))
            return
        }
        try {
            var email: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var name: String? = null
            var gender: String? = null
            var profilePictureUrl: String? = null
            var isPictureSilhouette: Boolean? = null
            var minAge: Int = -1

            if (graphObject.has("email")) {
                email = graphObject.getString("email")
            }

            if (graphObject.has("first_name")) {
                firstName = graphObject.getString("first_name")
            }

            if (graphObject.has("last_name")) {
                lastName = graphObject.getString("last_name")
            }

            if (graphObject.has("name")) {
                name = graphObject.getString("name")
            }

            if (graphObject.has("gender")) {
                gender = graphObject.getString("gender")
            }

            // Only the lower bound of age_range is kept, so {"min":21} gives 21, and a missing
            // range or min leaves -1.
            if (graphObject.has("age_range") && graphObject.getJSONObject("age_range").has("min")) {
                minAge = graphObject.getJSONObject("age_range").getInt("min")
            }

            if (graphObject.has("picture")) {
                val pictureJsonObject = graphObject.getJSONObject("picture")

                if (pictureJsonObject.has("data")) {
                    val data = pictureJsonObject.getJSONObject("data")

                    if (data.has("url")) {
                        profilePictureUrl = data.getString("url")
                    }

                    if (data.has("is_silhouette")) {
                        // The flag is read as a JSON boolean when it is one. Otherwise it is
                        // compared as a string, so "true" gives true and any other text gives
                        // false.
                        isPictureSilhouette = if (data["is_silhouette"] is Boolean)
                            data.getBoolean("is_silhouette")
                        else
                            data.getString("is_silhouette") == "true"
                    }
                }
            }
            callback.done(email, name, firstName, lastName, gender, minAge, profilePictureUrl, isPictureSilhouette, null)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Each call registers a fresh callback and then requests the public_profile and email read
     * permissions. A cancel only dismisses the dialog; successCallback is not told.
     */
    fun login() {
        progressDialog?.show()

        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {

                    override fun onSuccess(loginResult: LoginResult) {
                        Log.e("Err", "============> onSuccess $loginResult")
                        Log.e("Err", "============> onSuccess ${loginResult.accessToken}")
                        Log.e("Err", "============> onSuccess ${loginResult.accessToken.userId}")

                        handleSignInResult(loginResult)
                    }

                    override fun onError(exception: FacebookException) {
                        Log.e("Err", "============> onError $exception")
                        notifyError(ParseException(0, exception.message))
                    }

                    override fun onCancel() {
                        Log.e("Err", "============> onCancel")
                        dismissProgressDialog()
                    }
                })

        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    /**
     * Runs only after the profile fetch. Permissions are joined with commas, so
     * ["public_profile","email"] becomes "public_profile,email". The validation call runs on the
     * io scheduler and is observed on the main thread. Both its success and its error path go on
     * to signInWithParse, and the subscription is handed to activity.addDisposable.
     */
    private fun handleSignInResult(loginResult: LoginResult) {
        fetchProfile(object : UserInfoCallback {
            override fun done(email: String?, name: String?, firstName: String?, lastName: String?, gender: String?, age: Int, profilePictureUrl: String?, isPictureSilhouette: Boolean?, e: ParseException?) {
                if (e != null) {
                    Log.e("Err", "==============> $e")
                    notifyError(e)
                    return
                }

                val authData = HashMap<String, String>()
                authData[userIdKey] = loginResult.accessToken.userId
                authData[accessTokenKey] = loginResult.accessToken.token
                authData[expirationDateKey] = dateFormat.format(loginResult.accessToken.expires)
                authData[lastRefreshDateKey] = dateFormat.format(loginResult.accessToken.lastRefresh)
                authData[permissionsKey] = TextUtils.join(",", loginResult.accessToken.permissions)

                activity.addDisposable(FacebookController.validateFacebookUser(loginResult.accessToken.token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            signInWithParse(authData, email, name, firstName, lastName, gender, age, profilePictureUrl, isPictureSilhouette)
                        }, {
                            signInWithParse(authData, email, name, firstName, lastName, gender, age, profilePictureUrl, isPictureSilhouette)
                        }))
            }
        })
    }

    private fun notifyError(e: ParseException) {
        dismissProgressDialog()
        successCallback?.onError(e)
    }

    private fun notifySuccess(user: ParseUser) {
        dismissProgressDialog()

        // A user without a gender field passes an empty string to
        // LoginHelper.genderStringToGender.
        val genderString = if (user.has("gender")) user.get("gender").toString() else ""
        val gender = LoginHelper.genderStringToGender(genderString)

        // The isNew flag tells the callback whether this login created the Parse user.
        successCallback?.onSuccess(user.isNew, gender)
    }

    /**
     * Set this before login; while successCallback is null, both notify methods still dismiss the
     * dialog but report nothing.
     */
    fun setSuccessCallback(callback: LoginSuccessCallback) {
        this.successCallback = callback
    }

    /**
     * The activity must call this from its own onActivityResult, or the Facebook callback
     * registered in login never fires.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
