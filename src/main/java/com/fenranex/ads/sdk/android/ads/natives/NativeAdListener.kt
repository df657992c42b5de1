package com.fenranex.ads.sdk.android.ads.natives

import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NativeAd

/**
 * Called on the main thread.
 */
interface NativeAdListener {
    fun onError(e: AdException)

    /** The ad and its images are ready; NativeAdRequest.show puts it in a layout. */
    fun onLoaded(ad: NativeAd)

    fun onShow()

    fun onClick()
}
