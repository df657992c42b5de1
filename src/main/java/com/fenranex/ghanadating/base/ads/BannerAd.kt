/*
 * Fills a RelativeLayout with one banner by trying ad networks in a priority list until one of
 * them loads. Each public load method fetches the portal through Application, picks the order list
 * and then starts loadAdAtIndex. loadAdAtIndex hands the current entry to loadAdForOrder, which
 * routes it to a per-network loader. Each loader clears the layout, adds or requests its banner
 * and reports success through a callback. On failure the shared index moves forward and the next
 * network is tried. No load method resets index, so a later call on the same instance resumes from
 * where the previous chain stopped.
 */
package com.fenranex.ghanadating.base.ads

import android.widget.RelativeLayout
import com.appbrain.AppBrainBanner
import com.appbrain.BannerListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.parse.GetCallback
import com.fenranex.ads.sdk.android.ads.banner.BannerAdListener
import com.fenranex.ads.sdk.android.ads.banner.BannerAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.Portal.AndroidAds

open class BannerAd(private val activity: BaseActivity) {

    /**
     * Priority list of banner networks. If the portal fetch fails, it keeps whatever list it
     * already holds, starting with the default order.
     */
    private var adsOrder: ArrayList<Portal.AndroidAds.Order> = Portal.AndroidAds.defaultOrder

    /**
     * Position in adsOrder of the next network to try. It only grows, by one for each failed
     * attempt.
     */
    private var index = 0

    fun load(layout: RelativeLayout?) {
        if (layout == null) return
        // On a portal error the current order is kept, but loading still goes ahead.
        Application.getInstance().getPortal(GetCallback { portal, e ->
            if (e == null) {
                adsOrder = portal.androidAds.bannerAdsOrder
            }
            loadAdAtIndex(layout)
        })
    }

    fun loadForChat(layout: RelativeLayout?) {
        if (layout == null) return
        Application.getInstance().getPortal(GetCallback { portal, e ->
            if (e == null) {
                // Chat banners use this fixed house-then-AppBrain order whatever the portal says.
                // The portal result only decides whether the list is replaced.
                adsOrder = arrayListOf(
                    AndroidAds.Order.HOUSE,
                    AndroidAds.Order.APPBRAIN
                )
            }
            loadAdAtIndex(layout)
        })
    }

    fun loadSafe(layout: RelativeLayout?) {
        if (layout == null) return
        Application.getInstance().getPortal(GetCallback { portal, e ->
            if (e == null) {
                adsOrder = portal.androidAds.bannerAdsOrder
            }
            // This runs even when the portal fetch failed, so it edits whichever list adsOrder
            // holds. ArrayList.remove drops only the first ADMOB entry.
            adsOrder.remove(AndroidAds.Order.ADMOB)
            loadAdAtIndex(layout)
        })
    }

    private fun loadAdAtIndex(layout: RelativeLayout) {
        // Once every entry has failed, the chain ends silently with no banner.
        if (index >= adsOrder.size) {
            return
        }
        try {
            val order = adsOrder[index]
            // Example: with order [ADMOB, HOUSE, APPBRAIN], an AdMob failure sets index to 1 and
            // retries with HOUSE. A success stops the chain.
            loadAdForOrder(layout, order) {
                if (!it) {
                    index++
                    try {
                        loadAdAtIndex(layout)
                    } catch (e: Exception) {

                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun loadAdForOrder(
        layout: RelativeLayout,
        order: AndroidAds.Order,
        callback: (success: Boolean) -> Unit
    ) {
        // Unknown orders count as a failure, so the chain skips past them.
        when (order) {
            AndroidAds.Order.ADMOB -> loadAdmobBanner(layout, callback)
            AndroidAds.Order.HOUSE -> loadHouseAdBanner(layout, callback)
            AndroidAds.Order.APPBRAIN -> loadAppbrainBanner(layout, callback)
            else -> callback.invoke(false)
        }
    }

    private fun loadHouseAdBanner(layout: RelativeLayout, callback: (success: Boolean) -> Unit) {
        // BannerAdRequest receives the layout itself and only reports load or error back.
        layout.removeAllViews()
        BannerAdRequest(activity, layout, object : BannerAdListener {
            override fun onLoaded() {
                callback.invoke(true)
            }

            override fun onClick() {

            }

            override fun onError(e: AdException) {
                callback.invoke(false)
            }

        }).request()
    }

    private fun loadAdmobBanner(layout: RelativeLayout, callback: (success: Boolean) -> Unit) {
        layout.removeAllViews()
        val admobBanner = AdView(activity)
        // A SMART_BANNER adapts its height to the screen width. The unit id comes from string
        // resources.
        admobBanner.adSize = AdSize.SMART_BANNER
        admobBanner.adUnitId = activity.getString(R.string.admob_banner_id)

        admobBanner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                callback.invoke(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // The failed AdView is removed so that no empty view stays behind before the next
                // network.
                layout.removeAllViews()
                callback.invoke(false)
            }
        }

        // The view is attached before loadAd, so it is already in the layout when the ad arrives.
        layout.addView(admobBanner)
        val request = AdRequest.Builder().build()
        admobBanner.loadAd(request)
    }

    private fun loadAppbrainBanner(layout: RelativeLayout, callback: (success: Boolean) -> Unit) {
        layout.removeAllViews()
        val banner = AppBrainBanner(activity)
        banner.bannerListener = object : BannerListener {
            override fun onAdRequestDone(adAvailable: Boolean) {
                // AppBrain reports the result in one callback. Its availability flag is passed on
                // directly as the success value.
                if (!adAvailable) {
                    layout.removeAllViews()
                }
                callback.invoke(adAvailable)
            }

            override fun onClick() {

            }
        }
        layout.addView(banner)
        banner.requestAd()
    }
}
