/*
 * Fetches a house ad through AdsClient, with the slot size as a query parameter, and downloads the
 * preview only for SIZE_320. The loaded NativeAd goes to the listener, and the caller hands it
 * back to show(). show() picks the row layout for SIZE_100 and SIZE_132 or the column layout for
 * SIZE_320. It then wires the click, adds the view to fill the container and records the shown
 * event. Both builders share helpers for the logo, the text column, the call to action and the
 * text views, and every size goes through dp().
 */
package com.fenranex.ads.sdk.android.ads.natives

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenranex.ads.sdk.android.base.AdsClient
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.track.TrackAdRequest

/**
 * Loads one house ad for a native slot of [size]. request() hands the ad to the listener's
 * onLoaded; show() lays it out in a container (the caller sets the container's height).
 * SIZE_320 also downloads and shows the preview image.
 */
class NativeAdRequest(private val activity: Activity, private val size: Size) {

    /**
     * Optional: while it is unset, loaded ads, errors, shows and clicks reach nobody.
     */
    private var listener: NativeAdListener? = null

    /**
     * The slot heights in dp.
     */
    enum class Size {
        /**
         * The name is sent to the server unchanged as the size parameter, for example
         * size=SIZE_132.
         */
        SIZE_100, SIZE_132, SIZE_320
    }

    fun setListener(listener: NativeAdListener) {
        this.listener = listener
    }

    fun request() {
        // Only SIZE_320 sets the preview flag, because only buildLargeView uses previewBitmap.
        AdsClient.requestAd(
            { it.nativeUrl },
            mapOf("size" to size.name),
            size == Size.SIZE_320,
            { ad -> listener?.onLoaded(ad) },
            { e -> listener?.onError(e) }
        )
    }

    /**
     * Adds the ad's view to [layout] and sends the shown event. Does nothing without both.
     */
    fun show(layout: LinearLayout?, ad: NativeAd?) {
        // A null layout or ad leaves no view, sends no tracking event and makes no onShow call.
        if (layout == null || ad == null) {
            return
        }
        // SIZE_100 and SIZE_132 share the row layout; only SIZE_320 gets the column with the
        // preview.
        val view = if (size == Size.SIZE_320) buildLargeView(ad) else buildRowView(ad)
        view.setOnClickListener {
            TrackAdRequest.clicked(ad)
            AdsHelper.launchInstaller(activity, ad, AdsHelper.getDefaultUTM(ad))
            listener?.onClick()
        }
        // MATCH_PARENT in both directions makes the view take the container's size; show() appends
        // and does not remove earlier views.
        layout.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Tracking and onShow run only after the view has been added.
        TrackAdRequest.shown(ad.adId)
        listener?.onShow()
    }

    /**
     * SIZE_100 and SIZE_132: logo, title with description, call to action in one row.
     */
    private fun buildRowView(ad: NativeAd): View {
        val row = LinearLayout(activity)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setBackgroundColor(Color.WHITE)
        row.setPadding(dp(8), dp(8), dp(8), dp(8))

        // SIZE_100 gets a 64dp logo and two description lines; SIZE_132 gets an 88dp logo and
        // three lines.
        val logoSize = if (size == Size.SIZE_100) dp(64) else dp(88)
        row.addView(logo(ad), LinearLayout.LayoutParams(logoSize, logoSize))
        row.addView(texts(ad, if (size == Size.SIZE_100) 2 else 3),
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(cta(ad), LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return row
    }

    /**
     * SIZE_320: logo with title and description, the preview image, then the call to action.
     */
    private fun buildLargeView(ad: NativeAd): View {
        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.WHITE)
        column.setPadding(dp(8), dp(8), dp(8), dp(8))

        val header = LinearLayout(activity)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        header.addView(logo(ad), LinearLayout.LayoutParams(dp(48), dp(48)))
        // The large layout always caps the description at two lines.
        header.addView(texts(ad, 2), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        column.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val preview = ImageView(activity)
        preview.scaleType = ImageView.ScaleType.CENTER_CROP
        preview.setImageBitmap(ad.previewBitmap)
        // Zero height with weight 1 lets the preview fill whatever the header and the call to
        // action leave of the slot.
        val previewParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        // The 8dp margins above and below keep the cropped preview off the header and the call to
        // action.
        previewParams.setMargins(0, dp(8), 0, dp(8))
        column.addView(preview, previewParams)

        column.addView(cta(ad), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return column
    }

    private fun logo(ad: NativeAd): ImageView {
        val logo = ImageView(activity)
        // Logos with transparency are fitted whole; opaque logos are cropped to fill their square.
        logo.scaleType = if (ad.app.logoHasAlpha) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        logo.setImageBitmap(ad.logoBitmap)
        return logo
    }

    private fun texts(ad: NativeAd, descriptionLines: Int): LinearLayout {
        val texts = LinearLayout(activity)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(dp(8), 0, dp(8), 0)
        // The title is always one line; descriptionLines caps only the description.
        texts.addView(text(ad.title, 15f, Typeface.BOLD, 1))
        texts.addView(text(ad.description, 13f, Typeface.NORMAL, descriptionLines))
        return texts
    }

    private fun cta(ad: NativeAd): TextView {
        val cta = text(ad.ctaTitle, 14f, Typeface.BOLD, 1)
        cta.gravity = Gravity.CENTER
        cta.setTextColor(Color.WHITE)
        // The same blue as the banner's and the interstitial's call to action.
        cta.setBackgroundColor(CTA_COLOR)
        cta.setPadding(dp(12), dp(8), dp(12), dp(8))
        return cta
    }

    private fun text(value: String?, sizeSp: Float, style: Int, lines: Int): TextView {
        val view = TextView(activity)
        view.text = value
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        view.setTypeface(view.typeface, style)
        view.setTextColor(Color.DKGRAY)
        // With maxLines and an end ellipsis, long text is cut with an ellipsis instead of growing
        // the view.
        view.maxLines = lines
        view.ellipsize = TextUtils.TruncateAt.END
        return view
    }

    /**
     * Truncates toward zero: 88 at density 2.75 gives 242 pixels.
     */
    private fun dp(value: Int): Int = (value * activity.resources.displayMetrics.density).toInt()

    companion object {
        private val CTA_COLOR = Color.rgb(0x1E, 0x88, 0xE5)
    }
}
