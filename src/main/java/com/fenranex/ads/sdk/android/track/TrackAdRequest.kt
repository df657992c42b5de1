package com.fenranex.ads.sdk.android.track

import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.base.AdsClient
import com.fenranex.ads.sdk.android.items.request.NativeAd

/**
 * Sends the shown and clicked events of house ads to the server (in the background; failures are
 * dropped). A clicked ad is also remembered on the device, and not requested again.
 */
object TrackAdRequest {

    fun shown(adId: String?) {
        if (adId == null) {
            return
        }
        AdsClient.track({ it.trackShownUrl }, adId)
    }

    fun clicked(ad: NativeAd) {
        val adId = ad.adId ?: return
        Ads.instance?.mobileData?.preferences?.addClickedAdId(adId)
        AdsClient.track({ it.trackClickedUrl }, adId)
    }
}
