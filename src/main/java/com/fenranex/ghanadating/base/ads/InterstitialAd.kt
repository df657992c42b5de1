/*
 * Preloads one full-screen ad by trying networks in the portal's interstitial order, and later
 * shows the first one that is ready. load and loadSafe reset index, fetch the portal and the
 * AdsHelper show flag on an io thread, then start loadNextAd on the main thread. loadNextAd walks
 * adsOrder until a per-network loader reports success. Each loader keeps its ad object in houseAd,
 * admobInterstitial or appBrainInterstitial. show walks adsOrder again, presents the first ready
 * ad, or calls the close callback at once if none is ready. setOnAdClosedCallback must be called
 * before show for the caller to hear about dismissal.
 */
package com.fenranex.ghanadating.base.ads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.appbrain.InterstitialBuilder
import com.appbrain.InterstitialListener
import com.appbrain.InterstitialListener.InterstitialError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.fenranex.ads.sdk.android.ads.interstitial.dialog.InterstitialDialogAd
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.Portal.AndroidAds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class InterstitialAd {

    private var context: Context
    private var houseAd: InterstitialDialogAd? = null
    private var admobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var appBrainInterstitial: InterstitialBuilder? = null
    /**
     * When true, AdMob dismissal is not reported straight away; onResume reports it instead.
     */
    private val manageFacebookAd: Boolean

    private var onAdClosedCallback: (() -> Unit)? = null

    /**
     * Set when an AdMob ad is shown under manageFacebookAd, and cleared by onResume after it fires
     * the close callback.
     */
    private var adClosedPending = false

    private var adsOrder: ArrayList<Portal.AndroidAds.Order> = Portal.AndroidAds.defaultOrder

    private var index = 0
    /**
     * When false, loadNextAd loads nothing, so on a fresh instance show finds no ready ad and
     * calls the close callback immediately.
     */
    private var shouldShowAds = true

    constructor(context: Context) {
        this.context = context
        this.manageFacebookAd = false
    }

    constructor(context: Context, manageFacebookAd: Boolean) {
        this.context = context
        this.manageFacebookAd = manageFacebookAd
    }

    fun load() {
        // Resetting index makes every load start again from the top of the order.
        index = 0
        Application.getInstance().portalAsync
            .flatMap {
                adsOrder = it.androidAds.interstitialAdsOrder
                // adsOrder is set as a side effect on the io thread. The subscriber, which reads
                // it on the main thread, runs only after this step.
                return@flatMap AdsHelper.shouldShowAdsAsync()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                shouldShowAds = it
                loadNextAd()
            }, {
                onLoadError(it)
            })
    }

    fun loadSafe() {
        index = 0
        Application.getInstance().portalAsync
            .flatMap {
                adsOrder = it.androidAds.interstitialAdsOrder
                // Because show walks the same list, removing ADMOB here also keeps show from ever
                // picking AdMob.
                adsOrder.remove(AndroidAds.Order.ADMOB)
                return@flatMap AdsHelper.shouldShowAdsAsync()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                shouldShowAds = it
                loadNextAd()
            }, {
                onSafeLoadError(it)
            })
    }

    private fun loadNextAd() {
        if (index >= adsOrder.size) {
            return
        }
        // If ads are disabled, nothing is requested and index stays where it is.
        if (shouldShowAds) {
            val order = adsOrder[index]
            // Example: with [HOUSE, ADMOB], a house error moves index to 1 and AdMob is requested.
            // A success ends the walk with that ad stored.
            loadForOrder(order) {
                if (!it) {
                    index++
                    loadNextAd()
                }
            }
        }
    }

    private fun loadForOrder(order: AndroidAds.Order, callback: (success: Boolean) -> Unit) {
        when (order) {
            AndroidAds.Order.ADMOB -> loadAdmobInterstitial(callback)
            AndroidAds.Order.APPBRAIN -> loadAppBrainInterstitial(callback)
            AndroidAds.Order.HOUSE -> loadHouseInterstitial(callback)
            else -> callback.invoke(false)
        }
    }

    private fun loadHouseInterstitial(callback: (success: Boolean) -> Unit) {
        // Each attempt builds a new dialog ad, replacing any earlier one.
        houseAd = InterstitialDialogAd()
        houseAd?.setListener(object : InterstitialDialogAd.InterstitialAdListener {
            override fun onLoaded() {
                callback.invoke(true)
            }

            // Closing reaches the caller only through onAdClosedCallback, which is set separately.
            override fun onClosed() {
                onAdClosedCallback?.invoke()
            }

            override fun onError(e: AdException) {
                callback.invoke(false)
            }

            override fun onClick() {

            }
        })
        houseAd?.load()
    }

    private fun loadAppBrainInterstitial(callback: (success: Boolean) -> Unit) {
        // The builder is kept so that showOrder can present the preloaded ad later.
        appBrainInterstitial = InterstitialBuilder.create().setListener(object : InterstitialListener {
            override fun onAdLoaded() {
                callback.invoke(true)
            }

            override fun onAdFailedToLoad(interstitialError: InterstitialError?) {
                callback.invoke(false)
            }

            override fun onDismissed(byUser: Boolean) {
                onAdClosedCallback?.invoke()
            }

            override fun onPresented() {

            }

            override fun onClick() {

            }
        })
        appBrainInterstitial?.preload(context)
    }

    private fun loadAdmobInterstitial(callback: (success: Boolean) -> Unit) {
        val adRequest = AdRequest.Builder().build()
        // Built before loading but attached only when an ad actually loads.
        val fullScreenCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // With manageFacebookAd the close is reported from onResume instead, through
                // adClosedPending.
                if (!manageFacebookAd) {
                    onAdClosedCallback?.invoke()
                }
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                if (manageFacebookAd) {
                    adClosedPending = true
                }
            }
        }

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context,
            Application.getInstance().getString(R.string.admob_interstitial_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    // Stored so that showOrder can detect a ready AdMob ad by its non-null value.
                    admobInterstitial = interstitialAd
                    admobInterstitial?.fullScreenContentCallback = fullScreenCallback
                    callback.invoke(true)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    callback.invoke(false)
                }
            })

    }

    fun onResume() {
        // Example: with manageFacebookAd true, showing AdMob sets pending to true. The next
        // onResume fires the callback once and clears the flag, so later resumes do nothing.
        if (manageFacebookAd && adClosedPending) {
            onAdClosedCallback?.invoke()
            adClosedPending = false
        }
    }

    fun show(context: AppCompatActivity) {
        try {
            // The whole list is scanned from the start, not from index. Networks whose load failed
            // are skipped because their ad is null or not ready.
            for (order in adsOrder) {
                val shown = showOrder(context, order)
                if (shown) return
            }
            // If no ad was shown, the callback fires right away so the caller can carry on as if
            // an ad had closed.
            onAdClosedCallback?.invoke()
        } catch (e: Exception) {

        }
    }

    private fun showOrder(context: AppCompatActivity, order: AndroidAds.Order): Boolean {
        return when (order) {
            AndroidAds.Order.ADMOB -> {
                val success = admobInterstitial != null
                if (success) {
                    admobInterstitial?.show(context)
                    // Clearing the reference means each loaded AdMob ad is shown at most once, and
                    // a new load is needed for another.
                    admobInterstitial = null
                }
                success
            }
            AndroidAds.Order.APPBRAIN -> {
                // AppBrain's show result decides whether the scan stops here.
                val success = appBrainInterstitial?.show(context) ?: false
                success
            }
            AndroidAds.Order.HOUSE -> {
                // The house ad is shown only if its isReady flag is set.
                val success = houseAd?.isReady ?: false
                if (success) {
                    houseAd?.showAd(context)
                }
                success
            }
            else -> false
        }
    }

    fun setOnAdClosedCallback(callback: (() -> Unit)) {
        this.onAdClosedCallback = callback
    }

    private fun onLoadError(it: Throwable) {

    }

    private fun onSafeLoadError(it: Throwable) {

    }

}
