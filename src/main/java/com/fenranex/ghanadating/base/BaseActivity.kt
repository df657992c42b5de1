/*
 * Base activity that other screens extend for shared lifecycle work, Rx subscription cleanup,
 * progress and welcome views, banner ads, badges and navigation to the main screen. Between
 * onResume and onPause it marks itself visible and registers as the application's current
 * activity. Between onStart and onStop it is registered with PayloadBroadcastReceiver, which calls
 * the overridable onPayloadReceived. Every subscription made through addDisposable or execute is
 * held in one CompositeDisposable that onDestroy disposes. Helpers, views and ads are created or
 * looked up lazily and then cached in fields.
 */
package com.fenranex.ghanadating.base

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.apollographql.apollo.exception.ApolloNetworkException
import com.mikepenz.actionitembadge.library.ActionItemBadge
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.BannerAd
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.ads.Ads
import com.fenranex.ghanadating.libs.views.BaseActivityViewHelper
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.notification.NotificationManager
import com.fenranex.ghanadating.notification.external.PayloadBroadcastReceiver
import com.fenranex.ghanadating.rx.SchedulerProvider
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.koin.android.ext.android.inject

open class BaseActivity : AppCompatActivity(), PayloadBroadcastReceiver.PayloadReceiverCallback {

    private var progressBar: ProgressBar? = null
    private var welcomeTextView: TextView? = null
    private var ads: Ads? = null
    private var onResumeEventListener: OnResumeEventListener? = null
    private var onPauseEventListener: OnPauseEventListener? = null
    private var activityViewHelper: BaseActivityViewHelper? = null
    /**
     * True from the end of onResume until onPause; read through isItVisible.
     */
    private var visible = false
    private val disposables = CompositeDisposable()
    val schedulerProvider: SchedulerProvider by inject()
    /**
     * The JVM getter is renamed so it does not clash with the explicit getBackendManager()
     * declared below; both return the same injected instance.
     */
    @get:JvmName("backendManagerValue")
    val backendManager: BackendManager by inject()
    fun getBackendManager(): BackendManager = backendManager

    private fun dismissDialog(progressDialog: ProgressDialog) {
        progressDialog.dismiss()
    }

    private fun dismissNotifications() {
        // Conversation screens clear one pair of notification ids and the home screen clears
        // another five. Any other activity clears none.
        when (this) {
            is ConversationActivity, is ConversationsListOfflineActivity -> {
                NotificationManager.dismiss(1005)
                NotificationManager.dismiss(1007)
            }
            else -> {
                if (isHome()) {
                    NotificationManager.dismiss(1004)
                    NotificationManager.dismiss(1008)
                    NotificationManager.dismiss(1009)
                    NotificationManager.dismiss(1010)
                    NotificationManager.dismiss(1014)
                }
            }
        }
    }

    private fun ensureProgressBar() {
        // Looks the view up again on every call, but callers only call it while the cached field
        // is null. If the layout has no such view, each later call searches again.
        progressBar = findViewById(com.facebook.R.id.progress_bar)
    }

    private fun ensureWelcomeTextView() {
        if (welcomeTextView == null) {
            welcomeTextView = findViewById(R.id.welcome)
        }
    }

    private fun handleBannerError(throwable: Throwable) {

    }

    private fun handleBusError(throwable: Throwable) {}

    private fun invokeCallback(callback: (RxBus.Item) -> Unit, item: RxBus.Item) {
        callback(item)
    }

    private fun isLogged(): Boolean {
        return User.isLogged()
    }

    /**
     * Any exception thrown by onBackPressed is logged rather than allowed to crash the toolbar
     * click.
     */
    private fun navigateBack(view: View) {
        try {
            onBackPressed()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun showBannerAd(baseActivity: BaseActivity, shouldShow: Boolean) {
        // The banner loads only if the activity is still alive, ads are allowed and the layout
        // contains a banner container; otherwise nothing happens.
        if (!baseActivity.isFinishing && shouldShow) {
            val bannerView: RelativeLayout? = baseActivity.findViewById(R.id.banner)
            if (bannerView != null) {
                val bannerAd = BannerAd(baseActivity)
                bannerAd.load(bannerView)
            }
        }
    }

    fun addDisposable(disposable: Disposable?) {
        // Null disposables are ignored. Once the activity is finishing, new subscriptions are not
        // tracked, so onDestroy will not dispose them.
        if (disposable != null && !isFinishing) {
            disposables.add(disposable)
        }
    }

    /**
     * The callback runs on the main thread for each bus item until onDestroy disposes the
     * subscription. A bus error goes to handleBusError and ends the subscription.
     */
    fun addLocalEventListener(callback: (item: RxBus.Item) -> Unit) {
        addDisposable(
            RxBus.instance
                .bus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { item -> invokeCallback(callback, item) },
                    { throwable -> handleBusError(throwable) }
                )
        )
    }

    /**
     * Only ApolloNetworkException shows a toast; other throwables are ignored. Returns Unit
     * normally, and null only if showing the toast throws.
     */
    fun catchCommonErrors(t: Throwable): Unit? {
        return try {
            when (t) {
                is ApolloNetworkException -> {
                    Toast.makeText(this, R.string.internet_connection_error, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            Unit
        } catch (ex: Exception) {
            null
        }
    }

    fun clearAllAnGoToMain() {
        clearAllAnGoToMain(true)
    }

    fun clearAllAnGoToMain(cameFromLogin: Boolean) {
        clearAllAnGoToMain(null, cameFromLogin)
    }

    fun clearAllAnGoToMain(extraBundle: Bundle?) {
        clearAllAnGoToMain(extraBundle, true)
    }

    /**
     * The three flags start MainActivity in a cleared task, so the current back stack is removed.
     * The "cameFromLogin" extra is added only when true; with cameFromLogin = false it is simply
     * absent.
     */
    fun clearAllAnGoToMain(extraBundle: Bundle?, cameFromLogin: Boolean) {
        val intent = Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val bundle = extraBundle ?: Bundle()
            if (cameFromLogin) bundle.putBoolean("cameFromLogin", true)
            putExtras(bundle)
        }
        startActivity(intent)
    }

    fun dismissProgressDialog(progressDialog: ProgressDialog?) {
        // The dialog is dismissed only if it is still showing and the activity is not finishing.
        // The dismissal is posted to the UI thread, and any exception from posting or dismissing
        // is swallowed.
        if (!isFinishing && progressDialog != null && progressDialog.isShowing) {
            try {
                runOnUiThread {
                    try {
                        dismissDialog(progressDialog)
                    } catch (ex: Exception) {
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Unlike addDisposable, this adds the job's disposable even while finishing. If onDestroy has
     * already run, the disposed CompositeDisposable disposes it at once.
     */
    fun execute(job: () -> Disposable?) {
        val disposable = job()
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    val activity: BaseActivity
        @JvmName("activityValue")
        get() = this

    fun getActivity(): BaseActivity = this

    /**
     * Created on the first call and reused by every later call during this activity's lifetime.
     * getAds below follows the same pattern.
     */
    fun getActivityViewHelper(): BaseActivityViewHelper {
        if (activityViewHelper == null) {
            activityViewHelper = BaseActivityViewHelper(this)
        }
        return activityViewHelper!!
    }

    fun getAds(): Ads {
        if (ads == null) {
            ads = Ads(activity)
        }
        return ads!!
    }

    /**
     * Returns null if the current layout has no view with that id.
     */
    val indeterminateProgressBar: ProgressBar?
        get() {
            if (progressBar == null) {
                ensureProgressBar()
            }
            return progressBar
        }

    fun hideIndeterminateProgressBar() {
        if (isFinishing) {
            return
        }
        if (progressBar == null) {
            ensureProgressBar()
        }
        progressBar?.visibility = View.GONE
    }

    fun hideWelcomeTextView() {
        ensureWelcomeTextView()
        welcomeTextView?.visibility = View.GONE
    }

    val isHd: Boolean
        get() = resources.getBoolean(R.bool.is_hd)

    fun isHome(): Boolean {
        return this is HomeSectionsActivity
    }

    fun isItVisible(): Boolean {
        return visible
    }

    val isItVisible: Boolean
        @JvmName("isItVisibleValue")
        get() = visible

    protected val isLaunchedFromHistory: Boolean
        get() {
        // The mask is applied before the comparison. For example, flags with only
        // FLAG_ACTIVITY_NEW_TASK set give 0, so the result is false.
        return activity.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
    }

    val isSmallScreen: Boolean
        get() = resources.getBoolean(R.bool.is_small_screen)

    val isTablet: Boolean
        get() = resources.getBoolean(R.bool.is_tablet)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A resource boolean decides whether the activity is locked to portrait; otherwise the
        // orientation is left as declared.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        // Disposing first stops Rx callbacks from touching views after the activity is torn down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        onPauseEventListener?.onPause()
        visible = false
        // Clears the application's current activity so that no paused screen is held as current.
        Application.instance.setCurrentActivity(null)
    }

    /**
     * Empty by default; subclasses override it to react to payloads received between onStart and
     * onStop.
     */
    override fun onPayloadReceived(`object`: JSONObject) {}

    override fun onResume() {
        super.onResume()
        onResumeEventListener?.onResume()
        // Each step has its own try, so a failure in notification dismissal or analytics never
        // stops visible and the current activity from being set.
        try {
            dismissNotifications()
        } catch (ex: Exception) {
        }
        try {
            if (isLogged()) {
                // The tracked screen name is the runtime class name, such as
                // "HomeSectionsActivity" for a subclass, and is sent only for a logged-in user.
                val screenName = javaClass.simpleName
                Analytics.getInstance().trackActivityScreenView(screenName)
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
        visible = true
        Application.instance.setCurrentActivity(this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the remove in onStop, so the receiver only calls back while the activity is
        // started.
        PayloadBroadcastReceiver
            .getInstance()
            .add(this)
    }

    override fun onStop() {
        PayloadBroadcastReceiver
            .getInstance()
            .remove(this)
        super.onStop()
    }

    fun open(c: Class<*>) {
        startActivity(
            Intent(this, c)
        )
    }

    protected fun setBackArrow(toolbar: Toolbar?) {
        // Both action bar flags are needed for the up arrow to be shown. The toolbar click handler
        // then routes taps to onBackPressed.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.setNavigationOnClickListener { view -> navigateBack(view) }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    fun setOnPauseEventListener(listener: OnPauseEventListener) {
        this.onPauseEventListener = listener
    }

    fun setOnResumeEventListener(listener: OnResumeEventListener) {
        this.onResumeEventListener = listener
    }

    /**
     * The ads check runs on the io scheduler and the result is handled on the main thread. Errors
     * are passed to an empty handler, so no banner appears.
     */
    protected fun showBanner() {
        addDisposable(
            AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { shouldShow -> showBannerAd(activity, shouldShow) },
                    { throwable -> handleBannerError(throwable) }
                )
        )
    }

    fun showIndeterminateProgressBar() {
        if (isFinishing) {
            return
        }
        if (progressBar == null) {
            ensureProgressBar()
        }
        progressBar?.visibility = View.VISIBLE
    }

    fun showStatusBar(visible: Boolean) {
        // Hiding the status bar sets FLAG_FULLSCREEN; showing it clears that flag.
        if (!visible) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun showWelcomeTextView(body: String?) {
        ensureWelcomeTextView()
        // A null body or a missing welcome view leaves the view untouched.
        if (welcomeTextView != null && body != null) {
            welcomeTextView?.text = body
            welcomeTextView?.visibility = View.VISIBLE
        }
    }

    protected fun updateBadgeCount(item: MenuItem?, count: Int) {
        if (item != null) {
            // Zero removes the badge, and anything above ten is capped as text. For example, 11
            // shows "10+", 10 shows "10" and 3 shows "3".
            if (count == 0) {
                ActionItemBadge.update(item, null)
            } else if (count > 10) {
                ActionItemBadge.update(item, "10+")
            } else {
                ActionItemBadge.update(item, count.toString())
            }
        }
    }

    interface OnPauseEventListener {
        fun onPause();
    }

    interface OnResumeEventListener {
        fun onResume()
    }

}
