/*
 * Loads a single AdMob AdView sized to the screen width and a fixed height, and remembers whether
 * it loaded or failed. load starts the request only when no view exists yet and reports the
 * outcome through its callback; later calls answer at once from the stored flags. show moves the
 * view into a given layout, hiding the layout while the ad is pending and leaving it empty after a
 * failure.
 */
package com.fenranex.ghanadating.base.ads.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity

import kotlin.math.roundToInt

open class LoadAdmobNativeAd(
    private val context: BaseActivity,
    private val size: NativeAd.Size
) {
    private var adView: AdView? = null
    /**
     * Both flags are set by the listener and never cleared, so a failed instance never requests
     * again.
     */
    private var loaded = false
    private var failed = false

    val isLoaded: Boolean
        get() {
            return loaded
        }

    private fun loadAd(callback: (Boolean) -> Unit) {
        val adListener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                failed = true
                callback.invoke(false)
            }

            override fun onAdLoaded() {
                loaded = true
                callback.invoke(true)
            }
        }
        adView = AdView(context)
        // Both sizes are in dp; for example SIZE_132 gives a height of 132.
        adView?.setAdSize(AdSize(getAdWidth(), getAdHeight()))
        adView?.setAdUnitId(Application.instance.getString(R.string.admob_banner_id))
        adView?.setAdListener(adListener)
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
    }

    private fun getAdHeight(): Int {
        return when (size) {
            NativeAd.Size.SIZE_100 -> 100
            NativeAd.Size.SIZE_132 -> 132
            NativeAd.Size.SIZE_320 -> 320
            else -> 400
        }
    }

    /**
     * Converts the screen width from pixels to dp and subtracts the margin dimension: 1080 px at
     * density 3.0 gives 360, and a margin value of 16 leaves 344.
     */
    private fun getAdWidth(): Int {
        val displayMetrics = Application.instance.resources.displayMetrics
        val adWidthPixels = displayMetrics.widthPixels.toFloat()
        val density = displayMetrics.density
        val adWidth: Float =
            adWidthPixels / density - Application.instance.resources.getDimension(R.dimen.default_horizontal_view_margin)
        return adWidth.roundToInt()
    }

    @Synchronized
    fun load(callback: (Boolean) -> Unit) {
        if (failed) {
            callback.invoke(false)
            return
        }
        if (loaded) {
            callback.invoke(true)
            return
        }
        // While a request is pending the view exists but neither flag is set, so this call returns
        // without invoking its callback.
        if (adView == null) {
            loadAd(callback)
        }
    }

    @Synchronized
    fun show(layout: LinearLayout?) {
        if (adView != null) {
            // A view can have only one parent, so it is detached from any earlier layout before
            // addView below.
            if (adView?.getParent() != null) {
                (adView?.getParent() as ViewGroup).removeView(adView)
            }
        }
        layout?.removeAllViews()
        if (failed) {
            return
        }
        if (loaded) {
            layout?.setVisibility(View.VISIBLE)
        } else {
            layout?.setVisibility(View.INVISIBLE)
        }
        layout?.addView(adView)
    }
}
