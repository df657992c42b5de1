package com.fenranex.ads.sdk.android.base

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Addresses of the house-ads server, all relative to the server URL given to Ads.init (for
 * example "http://localhost:1337/ads/").
 */
class Constants(serverUrl: String) {

    val serverUrl: HttpUrl = (if (serverUrl.endsWith("/")) serverUrl else "$serverUrl/").toHttpUrl()

    /** GET: one ad for a banner. */
    val bannerUrl: HttpUrl = resolve("banner")

    /** GET: one ad for a native view (query parameter size). */
    val nativeUrl: HttpUrl = resolve("native")

    /** GET: one ad for an interstitial. */
    val interstitialUrl: HttpUrl = resolve("interstitial")

    /** POST: an ad was shown. */
    val trackShownUrl: HttpUrl = resolve("track/shown")

    /** POST: an ad was clicked. */
    val trackClickedUrl: HttpUrl = resolve("track/clicked")

    /**
     * Resolves a URL sent by the server (an image address) against the server URL, so relative
     * addresses work too. Throws IllegalArgumentException when it is not a valid address.
     */
    fun resolve(url: String): HttpUrl = this.serverUrl.resolve(url)
        ?: throw IllegalArgumentException("Invalid ad server address: $url")
}
