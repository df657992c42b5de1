/*
 * Picks a native ad source from an ordered list and falls back down that list until one loads.
 * load and loadSafe fetch the order from the portal, loadSafe dropping ADMOB, while loadWithOrder
 * takes it directly; all three then run loadNextOrder, which creates per-source loaders lazily and
 * keeps them for show. The stored callback gets the final result, and show displays the first
 * loaded source in adsOrder inside the given layout.
 */
package com.fenranex.ghanadating.base.ads.nativead

import android.view.View
import android.widget.LinearLayout

import com.parse.ParseException
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.DpPxUtils
import com.fenranex.ghanadating.models.Portal

open class NativeAd(
    private val context: BaseActivity,
    private val adSize: Size
) {

    /**
     * Used when the portal fetch fails or before any load call; show also iterates it.
     */
    private var adsOrder: ArrayList<Portal.AndroidAds.Order> = Portal.AndroidAds.defaultOrder
    private var callback: ((Boolean) -> Unit)? = null

    private var admobAd: LoadAdmobNativeAd? = null
    private var houseAd: LoadHouseNativeAd? = null

    private var layout: LinearLayout? = null

    /**
     * Position in adsOrder; it is only ever incremented, so a later load resumes where the
     * previous one stopped.
     */
    private var index = 0

    private fun getAdHeight(): Int {
        return when (adSize) {
            Size.SIZE_100 -> DpPxUtils.dpToPx(100)
            Size.SIZE_132 -> DpPxUtils.dpToPx(132)
            Size.SIZE_320 -> DpPxUtils.dpToPx(320)
            else -> DpPxUtils.dpToPx(400)
        }
    }

    private fun onPortalLoaded(
        nativeAd: NativeAd,
        portal: Portal?,
        e: ParseException?
    ) {
        if (e == null) {
            // With no error the portal is assumed non-null; with an error the current order is
            // kept.
            nativeAd.adsOrder = portal!!.androidAds.nativeAdsOrder
        }
        nativeAd.loadNextOrder()
    }

    private fun loadAdmob(callback: (Boolean) -> Unit) {
        if (admobAd == null) {
            admobAd = LoadAdmobNativeAd(context, adSize)
        }
        admobAd?.load(callback)
    }

    private fun loadByOrder(order: Portal.AndroidAds.Order?, callback: (Boolean) -> Unit) {
        when (order) {
            Portal.AndroidAds.Order.ADMOB -> {
                loadAdmob(callback)
            }
            Portal.AndroidAds.Order.HOUSE -> {
                loadHouse(callback)
            }
            else -> {
                callback.invoke(false)
            }
        }
    }

    private fun loadHouse(callback: (Boolean) -> Unit) {
        if (houseAd == null) {
            houseAd = LoadHouseNativeAd(context, adSize)
        }
        houseAd?.load(callback)
    }

    // Tries the ad sources in order, moving on to the next one when a source fails.
    private fun loadNextOrder() {
        // Once every entry has failed the overall result is false; an empty order fails
        // immediately.
        if (index >= adsOrder.size) {
            onLoadResult(false)
            return
        }
        val currentOrder: Portal.AndroidAds.Order = adsOrder[index]
        loadByOrder(currentOrder) {
            if (it) {
                onLoadResult(true)
            } else {
                // Example: order [HOUSE, ADMOB] with HOUSE failing moves index to 1 and tries
                // ADMOB.
                index++
                loadNextOrder()
            }
        }
    }

    // Same as onPortalLoaded, but never uses AdMob.
    private fun onPortalLoadedSafe(
        nativeAd: NativeAd,
        portal: Portal?,
        e: ParseException?
    ) {
        if (e == null) {
            nativeAd.adsOrder = portal!!.androidAds.nativeAdsOrder
            // Removes the first ADMOB entry from the fetched list.
            nativeAd.adsOrder.remove(Portal.AndroidAds.Order.ADMOB)
        }
        nativeAd.loadNextOrder()
    }

    private fun onLoadResult(result: Boolean) {
        if (result) {
            callback?.invoke(true)
            // layout is only set by show, so the ad appears here only if show was called before
            // loading finished; show(null) returns at once.
            this.show(layout)
            layout?.visibility = View.VISIBLE
        } else {
            layout?.visibility = View.GONE
            callback?.invoke(false)
        }
    }

    /**
     * Returns true only when that source's loader exists and has loaded, after placing its view in
     * the layout.
     */
    private fun tryShowAd(order: Portal.AndroidAds.Order?, layout: LinearLayout?): Boolean {
        var result = false
        when (order) {
            Portal.AndroidAds.Order.ADMOB -> {
                result = admobAd?.isLoaded ?: false
                if (!result) {
                    return result
                }
                admobAd?.show(layout)
            }
            Portal.AndroidAds.Order.HOUSE -> {
                result = houseAd?.isLoaded ?: false
                if (!result) {
                    return result
                }
                houseAd?.show(layout)
            }
            else -> {
            }
        }
        return result
    }

    @Synchronized
    fun load(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
        Application.instance.getPortal { portal, e ->
            onPortalLoaded(this, portal, e)
        }
    }

    @Synchronized
    fun loadSafe(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
        Application.instance.getPortal { portal, e ->
            onPortalLoadedSafe(this, portal, e)
        }
    }

    @Synchronized
    fun loadWithOrder(
        order: ArrayList<Portal.AndroidAds.Order>,
        callback: ((Boolean) -> Unit)?
    ) {
        this.callback = callback
        this.adsOrder = order
        loadNextOrder()
    }

    @Synchronized
    fun show(view: LinearLayout?) {
        if (view == null) {
            return
        }
        try {
            layout = view
            val params = layout?.layoutParams
            // Height comes from getAdHeight via DpPxUtils.dpToPx for the chosen size; SIZE_400
            // falls to the else branch.
            params?.height = getAdHeight()
            layout?.layoutParams = params
            // The first source in order whose ad has loaded is shown; the rest are skipped.
            for (order in adsOrder) {
                if (tryShowAd(order, layout)) {
                    break
                }
            }
        } catch (_: Exception) {
        }
    }

    enum class Size {
        SIZE_100, SIZE_132, SIZE_320, SIZE_400
    }

}
