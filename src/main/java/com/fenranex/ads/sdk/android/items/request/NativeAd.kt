package com.fenranex.ads.sdk.android.items.request

import android.graphics.Bitmap
import com.fenranex.ads.sdk.android.items.App

/**
 * One ad as the server sent it (app) with its images downloaded: the logo always, the preview
 * only where the requested format shows one.
 */
class NativeAd(val app: App, val previewImageUrl: String?) {

    val adId: String?
        get() = app.adId

    val title: String?
        get() = app.title

    val description: String?
        get() = app.description

    val ctaTitle: String?
        get() = app.ctaTitle

    var logoBitmap: Bitmap? = null

    var previewBitmap: Bitmap? = null
}
