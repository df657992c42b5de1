/*
 * Serves as the sign-in screen. Companion helpers start it with a "type" extra naming where the
 * user should land. onCreate wires the Facebook, Google and email buttons, a four-page tutorial
 * slideshow and a linked disclaimer. Facebook and Google logins first pass a privacy-policy
 * dialog, then report through LoginSuccessCallback objects, and onActivityResult forwards results
 * to both handlers. Either success runs onLoginSucceeded, which stores the user id and session
 * token, reconnects the socket, saves the installation and replaces the whole task with
 * MainActivity, passing the original extras through; failures show as a snackbar on the
 * coordinator layout.
 */
package com.fenranex.ghanadating.views.user.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.parse.ParseException
import com.robohorse.pagerbullet.PagerBullet
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Analytics
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.InstallationManager
import com.fenranex.ghanadating.base.SocketDataSource
import com.fenranex.ghanadating.customviews.SystemToolbar
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.SnackbarHelper
import com.fenranex.ghanadating.libs.ViewHelper
import com.fenranex.ghanadating.libs.dialog.privacypolicy.PrivacyPolicyEasy
import com.fenranex.ghanadating.libs.form.bottomsheetdialog.OptionBottomSheetDialogItem
import com.fenranex.ghanadating.libs.form.bottomsheetdialog.OptionsBottomSheetDialogFragment
import com.fenranex.ghanadating.libs.tabs.TabsViewPagerAdapter
import com.fenranex.ghanadating.listeners.NewMessageListener
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.sharepreferences.UserSharePreferences
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.user.login.email.EmailLoginActivity
import com.fenranex.ghanadating.views.user.login.facebook.FacebookLoginVanilla
import com.fenranex.ghanadating.views.user.login.google.GoogleLogin
import com.fenranex.ghanadating.views.user.login.helper.LoginSuccessCallback
import com.fenranex.ghanadating.views.user.login.tutorial.LoginTutorialFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class LoginActivity: BaseActivity() {

    /**
     * The TYPE_ constants are the values the open helpers below write under the "type" extra.
     * onLoginSucceeded copies this activity's extras onto the MainActivity intent, so the same
     * value reaches MainActivity along with CAME_FROM_LOGIN.
     */
    companion object {
        //Const
        const val TYPE_OPEN_TOPIC_FROM_LOGIN = "openTopicFromLogin"
        const val TYPE_OPEN_TOPIC_CREATOR_FROM_LOGIN = "openTopicCreatorFromLogin"
        const val TYPE_OPEN_DISCOVERY_FROM_LOGIN = "openDiscoveryFromLogin"
        const val TYPE_OPEN_DISCOVERY_SETTINGS_FROM_LOGIN = "openDiscoverySettingsFromLogin"
        const val TYPE_OPEN_USER_PROFILE_FROM_LOGIN = "openUserProfileFromLogin"
        const val TYPE_OPEN_MY_PROFILE_FROM_LOGIN = "openMyProfileFromLogin"
        const val TYPE_OPEN_CONVERSATIONS_LIST_FROM_LOGIN = "openConversationsListFromLogin"
        const val TYPE_OPEN_NOTIFICATIONS_LIST_FROM_LOGIN = "openNotificationsListFromLogin"
        const val TYPE_OPEN_CONVERSATIONS_LIST_DISCOVERY_FROM_LOGIN = "openConversationsListDiscoveryFromLogin"
        const val CAME_FROM_LOGIN = "cameFromLogin"

        //Login option ids and Google request code
        private const val googleOptionId = 5010
        /**
         * The two option ids only need to differ from each other, because onOptionItemSelected
         * compares item.id against them to tell the bottom-sheet choices apart.
         */
        private const val emailOptionId = 5011
        /**
         * Request code handed to GoogleLogin. onActivityResult does not check it, so GoogleLogin
         * receives every result this activity gets.
         */
        private const val googleRequestCode = 15010

        /**
         * Starts the screen with no extras, so onLoginSucceeded builds a fresh Bundle and
         * MainActivity receives only CAME_FROM_LOGIN.
         */
        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }

        fun openFromDiscoveryButton(activity: BaseActivity) {
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_DISCOVERY_FROM_LOGIN)
            activity.startActivity(i)
        }

        fun openFromHomeToolbarNotificationsIcon(activity: BaseActivity) {
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_NOTIFICATIONS_LIST_FROM_LOGIN)
            activity.startActivity(i)
        }

        fun openFromHomeToolbarConversationsIcon(activity: BaseActivity) {
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_CONVERSATIONS_LIST_FROM_LOGIN)
            activity.startActivity(i)
        }

        fun openFromTopicCreatorButton(activity: BaseActivity) {
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_TOPIC_CREATOR_FROM_LOGIN)
            activity.startActivity(i)
        }

        fun openFromDiscoveryConversationsList(activity: BaseActivity) {
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_CONVERSATIONS_LIST_DISCOVERY_FROM_LOGIN)
            activity.startActivity(i)
        }

        /**Opens from settings button **/
        fun openFromDiscoverySettingsButton(activity: BaseActivity) {
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_DISCOVERY_SETTINGS_FROM_LOGIN)
            activity.startActivity(i)
        }

        /**Opens from a user profile id **/
        fun openFromUserProfile(activity: BaseActivity, userInfoId: String) {
            // Besides the type, stores the profile id under "userInfoId". Both overloads write the
            // same two keys; the second one takes the id from userInfo.objectId.
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_USER_PROFILE_FROM_LOGIN)
            i.putExtra("userInfoId", userInfoId)
            activity.startActivity(i)
        }

        /**Opens from a user profile **/
        fun openFromUserProfile(activity: BaseActivity, userInfo: UserInfo) {
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_USER_PROFILE_FROM_LOGIN)
            i.putExtra("userInfoId", userInfo.objectId)
            activity.startActivity(i)
        }

        /**Opens from my profile **/
        fun openFromMyProfile(activity: BaseActivity) {
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("type", TYPE_OPEN_MY_PROFILE_FROM_LOGIN)
            activity.startActivity(i)
        }

        /**
         * Only asks the question. The caller's callback runs when the first option (login_2) is
         * chosen, cancel does nothing, and opening this screen is left to the callback.
         */
        fun loginFirst(context: BaseActivity, callback: () -> Unit) {
            DialogHelper.showTwoOptionsDialog(context, true, context.getString(R.string.login), context.getString(R.string.to_access_this_section_you_have_to_login_in_first), context.getString(R.string.login_2), context.getString(android.R.string.cancel),
                object : DialogHelper.OnSimpleTwoOptionsClickListener {
                    override fun onOption1Click() {
                        callback.invoke()
                    }

                    override fun onOption2Click() {

                    }

                }
            )
        }

        /**
         * Click on google login button
         */

        private fun onGoogleLoginButtonClick(a: LoginActivity, view: View) {
            // Google sign-in starts only when the privacy-policy dialog reports true. Otherwise
            // nothing happens and no login callback fires.
            PrivacyPolicyEasy.show(a) {
                if(it) {
                    a.googleLogin.login()
                }
            }
        }

        /**
         * Click on email login button
         */

        private fun onEmailLoginButtonClick(a: LoginActivity, view: View) {
            // Email login runs in its own activity. The success callbacks below are wired only to
            // the Facebook and Google handlers, so onLoginSucceeded is not reached from this path
            // here.
            a.open(EmailLoginActivity::class.java)
        }

        /**
         * Click on more options button
         */

        private fun onMoreOptionsButtonClick(activity: LoginActivity, view: View) {
            // Builds a sheet with two choices, Google and email, each tagged with one of the ids
            // above so that onOptionItemSelected can route the selection.
            val options = ArrayList<OptionBottomSheetDialogItem>()

            options.add(OptionBottomSheetDialogItem(googleOptionId, R.drawable.ic_google_plus, activity.getString(R.string.login_with_google), R.color.colorGooglePlus))
            options.add(OptionBottomSheetDialogItem(emailOptionId, R.drawable.ic_email_white_24dp, activity.getString(R.string.login_with_email), R.color.colorEmail))
            val sheetDialog = OptionsBottomSheetDialogFragment.newInstance(activity.activity, options, { onOptionItemSelected(activity, it) })

            // Skips showing the sheet once the activity is finishing, so no fragment is committed
            // to a closing activity's fragment manager.
            if (!activity.isFinishing) {
                sheetDialog.show(activity.getSupportFragmentManager(), null)
            }
        }

        /**
         * On option selected
         */

        private fun onOptionItemSelected(a: LoginActivity, item: OptionBottomSheetDialogItem) {
            // Any id other than the two known ones is ignored. The Google branch repeats the same
            // privacy-policy gate used by the main Google button.
            if(item.id == emailOptionId) {
                a.open(EmailLoginActivity::class.java)
            }
            else if(item.id == googleOptionId) {
                PrivacyPolicyEasy.show(a) {
                    if(it) {
                        a.googleLogin.login()
                    }
                }
            }
        }

        /**
         * On facebook button click
         */

        private fun onFacebookLoginButtonClick(a: LoginActivity, view: View) {
            // facebookLogin stays null until onCreate assigns it, so the ?. call does nothing if
            // this runs earlier.
            PrivacyPolicyEasy.show(a) {
                if(it) {
                    a.facebookLogin?.login()
                }
            }
        }

        /**
         * On all options "facebook" button click
         */

        private fun onAllOptionsFacebookLoginClick(a: LoginActivity, view: View) {
            // Same gate and action as the main Facebook button, bound to the Facebook entry in the
            // all-options group.
            PrivacyPolicyEasy.show(a) {
                if(it) {
                    a.facebookLogin?.login()
                }
            }
        }
    }

    /**
     * View references filled by findViewById in onCreate. coordinatorLayout is the parent that
     * showLoginError passes to the snackbar helper.
     */
    private var coordinatorLayout: CoordinatorLayout? = null
    private var facebookLoginButtonLayout: RelativeLayout? = null
    private var moreOptionsButtonLayout: RelativeLayout? = null

    private var facebookLogin: FacebookLoginVanilla? = null
    /**
     * Created lazily on first access, which happens in onCreate when its callback is set, so it is
     * bound to this activity instance.
     */
    private val googleLogin: GoogleLogin by lazy { GoogleLogin(this, googleRequestCode) }

    /**
     * After login succeeded
     */

    private fun onLoginSucceeded() {
        //Update current user id
        try {
            // User.getLoggedUser() is read twice, and either value may be null. Only non-empty
            // values overwrite the stored preferences. Any exception in this block is ignored, so
            // the steps below and navigation to MainActivity still run.
            val userId: String? = User.getLoggedUser()?.objectId
            val sessionToken: String? = User.getLoggedUser()?.sessionToken

            if (userId != null && userId.isNotEmpty()) {
                UserSharePreferences.currentUser.setUserId(userId)
            }

            if (sessionToken != null && sessionToken.isNotEmpty()) {
                UserSharePreferences.currentUser.sessionToken = sessionToken
            }
        }
        catch (e: Exception) {}

        //Force socket reconnection
        SocketDataSource.getInstance().forceConnect()

        //Save installation
        addDisposable(InstallationManager.saveAfterLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
        )

        // The installation save above is subscribed with empty success and error handlers. Its
        // outcome therefore neither delays nor changes the navigation built here, and
        // addDisposable holds the subscription.
        val i = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK clears the existing task, so MainActivity starts as
        // its root and Back does not return to this login screen or to earlier screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        try {
            //log fb event
            val params = Bundle()
            // Parameters for a Facebook app event logged on every successful login, whether the
            // user is new or not. A failure inside the logger is ignored.
            params.putString("androidIdentifier", "com.fenranex.ghanadating")
            Application.getInstance().getFacebookLogger().logEvent("fb_mobile_complete_registration", params)
        }
        catch (e: Exception) {
        }

        // Reuses this activity's extras, or an empty Bundle when none were given. Example: after
        // openFromUserProfile(activity, "abc"), MainActivity receives type =
        // openUserProfileFromLogin, userInfoId = abc and cameFromLogin = true.
        val b: Bundle = intent.extras ?: Bundle()

        b.putBoolean(CAME_FROM_LOGIN, true)
        i.putExtras(b)

        //Fetch full conversations
        NewMessageListener.getInstance().fetchFullConversations()

        // finish() only marks this activity for closing, so the startActivity call that follows
        // still launches MainActivity from it.
        finish()

        startActivity(i)
    }

    /**
     * Facebook login success callback
     */

    private val facebookCallback = object : LoginSuccessCallback {
        // Login analytics are tracked only for returning users, where isNewUser is false. New and
        // returning users both continue to onLoginSucceeded.
        override fun onSuccess(isNewUser: Boolean, gender: LoginSuccessCallback.Gender) {
            if(!isNewUser) {
                Analytics.getInstance().trackFacebookLogin(gender)
            }

            onLoginSucceeded()
        }

        // e may be null, in which case showLoginError shows the generic message. The error is then
        // also passed to the logger.
        override fun onError(e: ParseException?) {
            showLoginError(e)
            Logger.error(e)
        }
    }

    /**
     * Google login success callback
     */

    private val googleCallback = object : LoginSuccessCallback {
        // Mirrors the Facebook callback, but records a Google login event for returning users.
        override fun onSuccess(isNewUser: Boolean, gender: LoginSuccessCallback.Gender) {
            if(!isNewUser) {
                Analytics.getInstance().trackGoogleLogin(gender)
            }
            onLoginSucceeded()
        }

        override fun onError(e: ParseException?) {
            showLoginError(e)
            Logger.error(e)
        }
    }

    /**
     * Login error
     */

    private fun showLoginError(e: ParseException?) {
        // A null exception makes e?.code null, which differs from EMAIL_TAKEN, so it falls through
        // to the generic message. Only the EMAIL_TAKEN code gets the email-already-taken text.
        if (e?.code != ParseException.EMAIL_TAKEN) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.an_error_has_occurred), true)
        }
        else {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.email_already_taken), true)
        }
    }

    /**
     * Get disclaimer text
     */

    private fun getDisclaimerText(res: Int): Spanned {
        // res must name a string resource that uses the brace placeholders handled by
        // formatDisclaimer.
        return formatDisclaimer(getString(res))
    }

    /**
     * Format disclaimer
     */

    private fun formatDisclaimer(body: String): Spanned {
        val acceptButtonText = getString(R.string.label_accept)

        // Order matters here. The named placeholders are replaced first, then every remaining
        // brace becomes an angle bracket, so a leftover {b} turns into the HTML tag <b>. Replacing
        // the braces first would turn {accept} into an unknown tag. Example: "Tap {accept}, see
        // {terms}Terms{/terms}" with label_accept "Accept" becomes "Tap Accept, see <a
        // href=...>Terms</a>".
        val result =  body
                .replace("{accept}", acceptButtonText)
                .replace("{privacy}", "<a href=\"https://dating.example/web/rules/policies\">")
                .replace("{/privacy}", "</a>")
                .replace("{terms}", "<a href=\"https://dating.example/web/rules/terms\">")
                .replace("{/terms}", "</a>")
                .replace("{", "<")
                .replace("}", ">")

        // The overload that takes a flags argument exists from API 24 (N) onward. Older versions
        // fall back to the single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(result)
        }
    }

    /**
     * On activity result
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each result is forwarded to both login handlers without inspecting requestCode. Facebook
        // is skipped only while facebookLogin is still null.
        super.onActivityResult(requestCode, resultCode, data)

        facebookLogin?.onActivityResult(requestCode, resultCode, data)
        googleLogin.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On create
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_login)
        setSupportActionBar(findViewById<SystemToolbar>(R.id.toolbar))
        coordinatorLayout = findViewById(R.id.coordinator_layout)
        facebookLoginButtonLayout = findViewById(R.id.facebook_login_button_relative_layout)
        moreOptionsButtonLayout = findViewById(R.id.more_options_button_relative_layout)

        //Facebook login button
        facebookLoginButtonLayout?.setOnClickListener { onFacebookLoginButtonClick(this, it) }

        //All options -> Facebook login button
        val facebookLoginAllOptionsButton = findViewById<RelativeLayout>(R.id.allOptionsFacebookLoginButton)
        facebookLoginAllOptionsButton?.setOnClickListener { onAllOptionsFacebookLoginClick(this, it) }

        // Both handlers get their success callbacks during onCreate, so any button click after
        // creation finds a callback already in place to report to.
        facebookLogin = FacebookLoginVanilla(this)
        facebookLogin?.setSuccessCallback(facebookCallback)

        googleLogin.setSuccessCallback(googleCallback)

        //All options -> Google login button
        val googleLoginAllOptionsButton = findViewById<RelativeLayout>(R.id.allOptionsGoogleLoginButton)
        googleLoginAllOptionsButton?.setOnClickListener { onGoogleLoginButtonClick(this, it) }

        //All options -> Email login button
        val emailLoginAllOptionsButton = findViewById<RelativeLayout>(R.id.allOptionsEmailLoginButton)
        emailLoginAllOptionsButton?.setOnClickListener { onEmailLoginButtonClick(this, it) }

        //More options button
        moreOptionsButtonLayout?.setOnClickListener { onMoreOptionsButtonClick(this, it) }

        // Slideshow
        val adapter = TabsViewPagerAdapter(supportFragmentManager)

        // The pager is looked up by id each time it is used. The adapter starts empty and receives
        // its pages from updateDataSet below.
        findViewById<PagerBullet>(R.id.pagerBullet).viewPager.adapter = adapter

        val unselectedColor = ViewHelper.getColor( R.color.colorSecondaryText)
        val selectedColor = ViewHelper.getColor(R.color.colorButton)

        findViewById<PagerBullet>(R.id.pagerBullet).setIndicatorTintColorScheme(selectedColor, unselectedColor)

        // Each tutorial page pairs a caption string with a preview drawable. Tab titles are empty
        // strings.
        val items = ArrayList<TabsViewPagerAdapter.Item>()
        items.add(TabsViewPagerAdapter.Item(LoginTutorialFragment.newInstance(getString(R.string.find_interesting_people_close_to_you), R.drawable.login_preview_001), ""))
        items.add(TabsViewPagerAdapter.Item(LoginTutorialFragment.newInstance(getString(R.string.swipe_to_the_right_if_you_like_who_you_see), R.drawable.login_preview_002), ""))
        items.add(TabsViewPagerAdapter.Item(LoginTutorialFragment.newInstance(getString(R.string.find_out_if_the_other_person_likes_you_too), R.drawable.login_preview_003), ""))
        items.add(TabsViewPagerAdapter.Item(LoginTutorialFragment.newInstance(getString(R.string.chat_with_the_person_you_like_to_know_more), R.drawable.login_preview_004), ""))

        adapter.updateDataSet(items)

        // The bullets are refreshed after the adapter has received its four pages, so the
        // indicator reflects the filled data set.
        findViewById<PagerBullet>(R.id.pagerBullet).invalidateBullets()
        findViewById<TextView>(R.id.loginDisclaimerTextView).text = getDisclaimerText(R.string.login_disclaimer)
        // LinkMovementMethod makes the anchor spans produced by formatDisclaimer respond to taps.
        // Without it the links would render but do nothing when touched.
        findViewById<TextView>(R.id.loginDisclaimerTextView).movementMethod = LinkMovementMethod.getInstance()
    }

}
