package com.fenranex.ghanadating.base.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.fenranex.ghanadating.views.user.login.email.EmailLoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Class that loads and shows app open ads.
 */
class AppOpenAdManager constructor(context : com.fenranex.ghanadating.base.Application) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /** Keep track of the application context. */
    private val application : com.fenranex.ghanadating.base.Application  = context

    /** Current activity. */
    private var currentActivity : Activity? = null

    /** Id of the ad unit in AdMob Console. */
    private val adUnitId : String = context.getString(R.string.admob_app_open_id)

    /** Loaded app open ad instance. */
    private var appOpenAd: AppOpenAd? = null

    /** Callback for the current ad load. */
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    /** Is there any ads which are being displayed. */
    private var isShowingAd = false

    /** Keep track of the time an app open ad is loaded. */
    private var loadTime: Long = 0

    /** Run an asynchronous query if app should display ads */
    private fun loadAd() {
        AdsHelper.shouldShowAdsAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onShouldShowResult, ::onShouldShowError)
    }

    private fun onShouldShowResult(shouldShow: Boolean) {
        fetchAd(shouldShow)
    }

    private fun onShouldShowError(throwable: Throwable?) {
        // A failed premium check still loads an ad, as if the user were not premium.
        fetchAd(true)
    }

    /** Creates and returns ad request. */
    private fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** Utility method that checks if an ad exists and was loaded within the last 4 hours. */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && isLoadedWithinHours(4)
    }

    /** Method which fetches the app open ad. */
    private fun fetchAd(shouldShowAd: Boolean) {
        // A load starts only when no fresh ad is held and the user is not premium. A cached ad
        // loaded under 4 hours ago is reused.
        if (!isAdAvailable() && shouldShowAd) {
            loadCallback =
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        appOpenAd = ad
                        // Records when the ad arrived, which is the start of the 4-hour freshness
                        // window.
                        loadTime = Date().time
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                    }
                }
            val request = buildAdRequest()
            AppOpenAd.load(
                application, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
            )
        }
    }

    /** Utility method to check if the ad was loaded less than numHours hours ago. */
    private fun isLoadedWithinHours(numHours: Long): Boolean {
        // numMilliSecondsPerHour is an Int, but multiplying by the Long numHours gives a Long.
        // Example: an ad 3h59m old gives 14,340,000 < 14,400,000, so it is still fresh.
        val dateDiff = Date().time - loadTime
        val numMilliSecondsPerHour = 3600000
        return dateDiff < numMilliSecondsPerHour * numHours
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // Kept so show() has an Activity to display over.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Cleared on any destroyed activity, so no ad is shown until another activity starts or
        // resumes.
        currentActivity = null
    }

    /**
     * Each ON_START of the observed lifecycle tries to show an ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            val fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    // Preloads the next ad once this one is closed. Because appOpenAd is now null,
                    // fetchAd will request a new one.
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }
            currentActivity?.let {
                // No ad is shown over the main or login screens, and the loaded ad stays cached
                // for a later start.
                if (it !is MainActivity && it !is LoginActivity && it !is EmailLoginActivity) {
                    appOpenAd?.fullScreenContentCallback =
                        fullScreenContentCallback
                    appOpenAd?.show(it)
                }
            }
        } else {
            // Also runs while an ad is showing, but fetchAd then skips the load because a fresh ad
            // is still held.
            loadAd()
        }
    }
}
