/*
 * Requests one house native ad of a chosen size and caches the outcome. The first load creates the
 * request; calls made while it is pending are queued in waiting, and the listener answers the
 * first callback and then every queued one with the same result. show hands the stored ad and a
 * target layout to the request for rendering.
 */
package com.fenranex.ghanadating.base.ads.nativead

import android.view.View
import android.widget.LinearLayout

import com.fenranex.ads.sdk.android.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.android.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ghanadating.base.BaseActivity

open class LoadHouseNativeAd(
    private val context: BaseActivity,
    private val size: NativeAd.Size
) {
    private var request: NativeAdRequest? = null
    private var ad: com.fenranex.ads.sdk.android.items.request.NativeAd? = null
    private var loaded = false
    private var failed = false
    /**
     * Callbacks from load calls that arrived before the pending request finished; emptied once it
     * does.
     */
    private val waiting = mutableListOf<(Boolean) -> Unit>()

    val isLoaded: Boolean
        get() {
            return loaded
        }

    private fun loadAd(callback: (Boolean) -> Unit) {
        request = NativeAdRequest(context, getRequestSize())
        request?.setListener(object : NativeAdListener {
            override fun onError(error: AdException) {
                failed = true
                callback.invoke(false)
                // failed is never cleared, so every later load answers false without a new
                // request.
                waiting.forEach { it.invoke(false) }
                waiting.clear()
            }

            override fun onLoaded(ad: com.fenranex.ads.sdk.android.items.request.NativeAd) {
                this@LoadHouseNativeAd.ad = ad
                loaded = true
                callback.invoke(true)
                waiting.forEach { it.invoke(true) }
                waiting.clear()
            }

            override fun onShow() {
            }

            override fun onClick() {
            }
        })
        request?.request()
    }


    private fun getRequestSize(): NativeAdRequest.Size {
        return when (size) {
            NativeAd.Size.SIZE_100 -> NativeAdRequest.Size.SIZE_100
            NativeAd.Size.SIZE_132 -> NativeAdRequest.Size.SIZE_132
            NativeAd.Size.SIZE_320 -> NativeAdRequest.Size.SIZE_320
            else -> NativeAdRequest.Size.SIZE_320
        }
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
        // ad is set only on success. A call while a request is still pending waits for that
        // request's outcome.
        if (ad == null) {
            if (request != null) {
                waiting.add(callback)
                return
            }
            loadAd(callback)
        }
    }

    @Synchronized
    fun show(layout: LinearLayout?) {
        // After a failure the layout is left empty; while pending it stays invisible but still
        // receives the request's show call.
        layout?.removeAllViews()
        if (failed) {
            return
        }
        if (loaded) {
            layout?.setVisibility(View.VISIBLE)
        } else {
            layout?.setVisibility(View.INVISIBLE)
        }
        request?.show(layout, ad)
    }
}
