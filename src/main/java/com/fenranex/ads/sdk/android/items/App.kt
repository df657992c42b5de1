/*
 * Holds one ad item's mutable fields as nullable strings plus two flags: isApp starts true and
 * logoHasAlpha starts false.
 */
package com.fenranex.ads.sdk.android.items

class App {

    var adId: String? = null
    var bannerDetailLine1: String? = null
    var bannerDetailLine2: String? = null
    var ctaTitle: String? = null
    var description: String? = null
    var directUrl: String? = null
    var logoImageUrl: String? = null
    var title: String? = null
    var logoHasAlpha = false
    var marketUrl: String? = null
    var isApp = true
}
