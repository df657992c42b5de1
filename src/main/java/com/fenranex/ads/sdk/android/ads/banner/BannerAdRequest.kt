/*
 * Fetches a house ad through AdsClient, builds a white row view for it in code and swaps that view
 * into the caller's RelativeLayout. request() starts the fetch, and AdsClient later calls onLoaded
 * on the main thread. onLoaded checks the activity, wires the click, replaces the layout's
 * children, then sends the shown event and tells the listener. Every size goes through dp(), which
 * scales by the display density.
 */
package com.fenranex.ads.sdk.android.ads.banner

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
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.base.AdsClient
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.track.TrackAdRequest

/**
 * Loads one house banner and puts it in [layout]: the logo, the title, the two detail lines and
 * the call to action in one row. The shown event is sent when it is added; a tap tracks the click
 * and opens the ad's store page.
 */
class BannerAdRequest(
    private val activity: Activity,
    private val layout: RelativeLayout,
    private val listener: BannerAdListener
) {

    fun request() {
        // The false flag skips the preview download, because the banner only draws the logo;
        // failures go straight to the listener's onError.
        AdsClient.requestAd({ it.bannerUrl }, emptyMap(), false, ::onLoaded, listener::onError)
    }

    private fun onLoaded(ad: NativeAd) {
        // The ad arrives asynchronously, so the activity may already be closing; the view is not
        // attached in that case and an error is reported instead.
        if (activity.isFinishing) {
            listener.onError(AdException("The activity is finishing"))
            return
        }
        val banner = buildView(ad)
        banner.setOnClickListener {
            TrackAdRequest.clicked(ad)
            AdsHelper.launchInstaller(activity, ad, AdsHelper.getDefaultUTM(ad))
            listener.onClick()
        }
        // Clears any earlier banner, so repeated requests replace the row instead of stacking
        // rows.
        layout.removeAllViews()
        layout.addView(banner, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)))
        // Shown is sent only after the view is attached, and onLoaded follows it.
        TrackAdRequest.shown(ad.adId)
        listener.onLoaded()
    }

    private fun buildView(ad: NativeAd): View {
        val row = LinearLayout(activity)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setBackgroundColor(Color.WHITE)
        row.setPadding(dp(4), dp(4), dp(8), dp(4))

        val logo = ImageView(activity)
        // Logos with transparency are fitted whole; opaque logos are cropped to fill the 48dp
        // square.
        logo.scaleType = if (ad.app.logoHasAlpha) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        logo.setImageBitmap(ad.logoBitmap)
        row.addView(logo, LinearLayout.LayoutParams(dp(48), dp(48)))

        val texts = LinearLayout(activity)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(dp(8), 0, dp(8), 0)
        texts.addView(text(ad.title, 14f, Typeface.BOLD))
        // Each detail line is added only when the server sent it, so the column holds one to three
        // lines.
        ad.app.bannerDetailLine1?.let { texts.addView(text(it, 12f, Typeface.NORMAL)) }
        ad.app.bannerDetailLine2?.let { texts.addView(text(it, 12f, Typeface.NORMAL)) }
        // Zero width with weight 1 lets the text column take all the width left after the logo and
        // the call to action.
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val cta = text(ad.ctaTitle, 14f, Typeface.BOLD)
        cta.setTextColor(Color.WHITE)
        cta.setBackgroundColor(CTA_COLOR)
        cta.setPadding(dp(12), dp(8), dp(12), dp(8))
        row.addView(cta, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return row
    }

    private fun text(value: String?, sizeSp: Float, style: Int): TextView {
        val view = TextView(activity)
        view.text = value
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        // Keeps the current typeface family and changes only the bold or normal style.
        view.setTypeface(view.typeface, style)
        view.setTextColor(Color.DKGRAY)
        // One line with an end ellipsis keeps long text from growing the fixed 56dp row.
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        return view
    }

    /**
     * Truncates toward zero: 56 at density 2.625 gives 147 pixels.
     */
    private fun dp(value: Int): Int = (value * activity.resources.displayMetrics.density).toInt()

    companion object {
        private val CTA_COLOR = Color.rgb(0x1E, 0x88, 0xE5)
    }
}
