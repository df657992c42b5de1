/*
 * Signs a user in with email and password. validateFields reads and checks the inputs, and a
 * blocking progress dialog is shown while Parse logs in. On success the object id and session
 * token are saved to preferences and the login is tracked with the user's gender. runLoginFlow
 * then loads the logged user and its info, saves the installation and goes to the main screen.
 * When the info lookup fails with object-not-found, a cloud function creates the user data before
 * going to the main screen.
 */
package com.fenranex.ghanadating.views.user.login.email.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.parse.FunctionCallback
import com.parse.LogInCallback
import com.parse.ParseException
import com.parse.ParseUser
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Analytics
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.base.InstallationManager
import com.fenranex.ghanadating.libs.ParseCloudFunction
import com.fenranex.ghanadating.libs.SnackbarHelper
import com.fenranex.ghanadating.libs.StringHelper
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.sharepreferences.UserSharePreferences
import com.fenranex.ghanadating.views.user.login.helper.LoginHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EmailLoginFragment : BaseFragment() {
    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * setupProgressDialog creates this in onViewCreated, onSignInClicked shows it and
     * onLoginResult dismisses it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * validateFields fills these with the trimmed field text, and onSignInClicked reads them only
     * after validation passes.
     */
    private var email: String? = null
    private var password: String? = null

    companion object {
        const val TAG = "EmailLoginFragment"
        fun newInstance(): BaseFragment {
            return EmailLoginFragment()
        }
    }

    private fun runLoginFlow() {
        // The fallback lambda captures this variable, and the first flatMap sets it. If the error
        // comes before that step, the variable stays null: every value the fallback passes is then
        // null except the minimum age, which falls back to 18.
        var user : User?= null
        // Used when the logged user has no user info yet (object not found)
        val createUserFallback: (() -> Unit)? = {
            ParseCloudFunction.createUserByData(user?.email, user?.displayName, user?.displayName, user?.lastName,
                user?.gender, user?.ageRangeMin ?: 18, null, -1,
                FunctionCallback<User> { _, _ -> baseActivity.clearAllAnGoToMain() }
            )
        }

        // Each step runs only if the one before it succeeds. The logged user is loaded off the
        // main thread, then its info, then the installation is saved, and success goes to the main
        // screen.
        execute {
            User.loggedUserAsync
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    user = it
                    it.userInfoAsync
                }
                .flatMap { InstallationManager.saveAfterLogin() }
                .subscribe(Consumer {
                    baseActivity.clearAllAnGoToMain()
                }, Consumer { error ->
                    if (error is ParseException && error.code == ParseException.OBJECT_NOT_FOUND)
                        createUserFallback?.invoke()
                    else
                        baseActivity.clearAllAnGoToMain()
                })
        }
    }

    private fun setupProgressDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog?.let { dialog ->
            dialog.setCancelable(false)
            dialog.setMessage(activity?.getString(R.string.loading))
            dialog.isIndeterminate = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_email_login_sign_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The snackbar anchor is looked up in the host activity's layout, not in this fragment's
        // view.
        coordinatorLayout = baseActivity.findViewById(R.id.coordinatorLayout)
        setupProgressDialog()

        requireView().findViewById<RelativeLayout>(R.id.signInButton).setOnClickListener {
            onSignInClicked(it)
        }
    }

    private fun onSignInClicked(view: View) {
        if (!validateFields()) return
        progressDialog?.show()
        ParseUser.logInInBackground(email, password, LogInCallback { user, e -> onLoginResult(user, e) })
    }

    private fun onLoginResult(user: ParseUser?, e: ParseException?) {
        // The result can arrive after the fragment is detached. In that case it is dropped
        // entirely, including the dialog dismissal.
        if (isAdded) {
            dismissProgressDialog(progressDialog)
            if (e == null) {
                if (isAdded) {
                    // Blank ids and tokens are not written, so any values stored earlier stay in
                    // place.
                    if (user!!.objectId != null && user.objectId.isNotEmpty()) {
                        UserSharePreferences.currentUser.setUserId(user.objectId)
                    }

                    if (user.sessionToken != null && user.sessionToken.isNotEmpty()) {
                        UserSharePreferences.currentUser.sessionToken = user.sessionToken
                    }
                    // When the user has no gender key, an empty string is passed to
                    // genderStringToGender.
                    val genderString = if (user.has("gender")) user["gender"].toString() else ""
                    val gender = LoginHelper.genderStringToGender(genderString)
                    Analytics.getInstance().trackEmailLogin(gender)
                    runLoginFlow()
                }
            } else {
                // Every non-null exception shows the same wrong-credentials message.
                SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.wrong_credentials), true)
            }
        }
    }

    private fun validateFields(): Boolean {
        email =
            requireView().findViewById<EditText>(R.id.emailEditText).text.toString().trim()
        // The password is trimmed too, so spaces at either end never reach the login call.
        password = requireView().findViewById<EditText>(R.id.passwordEditText).text.toString().trim()
        // The checks run in order, and the first failure shows its message and stops. For example,
        // an email of only spaces trims to empty and shows enter_your_email.
        if (email.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_email), true)
            return false
        }
        if (!StringHelper.checkEmail(email)) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.invalid_email), true)
            return false
        }
        if (password.isNullOrEmpty()) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_password), true)
            return false
        }
        return true
    }

}
