package com.fenranex.ads.sdk.android.libs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenranex.ads.sdk.android.Ads
import com.fenranex.ads.sdk.android.items.request.NativeAd

/**
 * Opens what a house ad advertises.
 */
object AdsHelper {

    /**
     * The install referrer for an ad: source houseAds, medium the app showing the ad, campaign
     * the ad id. For example "utm_source=houseAds&utm_medium=com.example.app&utm_campaign=xYz1".
     */
    fun getDefaultUTM(ad: NativeAd): String {
        val medium = Ads.instance?.context?.packageName ?: ""
        return "utm_source=" + Uri.encode(Ads.DEFAULT_UTM_SOURCE) +
            "&utm_medium=" + Uri.encode(medium) +
            "&utm_campaign=" + Uri.encode(ad.adId ?: "")
    }

    /**
     * An app ad opens its store page (marketUrl) with [utm] as install referrer, or its directUrl
     * when no store app takes the market address; any other ad opens its directUrl with the utm
     * parameters added.
     */
    fun launchInstaller(context: Context, ad: NativeAd, utm: String) {
        val addresses = ArrayList<Uri>()
        if (ad.app.isApp) {
            ad.app.marketUrl?.let { addresses.add(withReferrer(it, utm)) }
            ad.app.directUrl?.let { addresses.add(withReferrer(it, utm)) }
        } else {
            ad.app.directUrl?.let { addresses.add(withUtm(it, utm)) }
        }
        for (address in addresses) {
            val intent = Intent(Intent.ACTION_VIEW, address)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                // try the next address
            }
        }
    }

    private fun withReferrer(url: String, utm: String): Uri =
        Uri.parse(url).buildUpon().appendQueryParameter("referrer", utm).build()

    private fun withUtm(url: String, utm: String): Uri {
        val builder = Uri.parse(url).buildUpon()
        for (pair in utm.split("&")) {
            val parts = pair.split("=", limit = 2)
            if (parts[0].isNotEmpty()) {
                builder.appendQueryParameter(Uri.decode(parts[0]), Uri.decode(parts.getOrElse(1) { "" }))
            }
        }
        return builder.build()
    }
}
