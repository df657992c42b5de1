/*
 * Holds at most one loaded ad between load() and showAd(), and isReady reflects whether one is
 * held. load() asks AdsClient with the preview download on; the success callback stores the ad
 * before telling the listener. showAd() takes the ad and clears the field, then opens a
 * full-screen dialog. Every way that dialog is dismissed reaches onClosed through one dismiss
 * listener. The view is a column: close button, weighted preview, logo header, then a full-width
 * call to action.
 */
package com.fenranex.ads.sdk.android.ads.interstitial.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.base.AdsClient
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.track.TrackAdRequest

/**
 * A house interstitial shown as a full-screen dialog: load() fetches one ad with its logo and
 * preview, showAd() shows it once (a new load() is needed for the next show). Closing the dialog,
 * by its close button, back or after the call to action, calls onClosed.
 */
class InterstitialDialogAd {

    /**
     * Called on the main thread.
     */
    interface InterstitialAdListener {
        fun onLoaded()

        fun onClosed()

        fun onError(e: AdException)

        fun onClick()
    }

    /**
     * May be set at any time; while it is null, every callback is dropped without notice.
     */
    private var listener: InterstitialAdListener? = null
    /**
     * Written by load's success callback on the main thread and cleared by showAd.
     */
    private var ad: NativeAd? = null

    /**
     * True between a successful load and the next showAd.
     */
    val isReady: Boolean
        get() = ad != null

    fun setListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun load() {
        AdsClient.requestAd(
            { it.interstitialUrl },
            emptyMap(),
            true,
            { loaded ->
                ad = loaded
                // A second load before showAd overwrites the stored ad, so only the latest one is
                // ever shown.
                listener?.onLoaded()
            },
            { e -> listener?.onError(e) }
        )
    }

    fun showAd(activity: AppCompatActivity) {
        // With no loaded ad, showAd returns without showing anything or calling the listener.
        val ad = this.ad ?: return
        // Cleared before the dialog is built, so the same ad cannot be shown twice and isReady
        // turns false at once.
        this.ad = null

        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(buildView(activity, ad, dialog))
        dialog.setCancelable(true)
        // Fires for the close button, the back key (the dialog is cancelable) and the call to
        // action, so each dialog reports onClosed once.
        dialog.setOnDismissListener { listener?.onClosed() }
        dialog.show()
        // The shown event is sent after dialog.show() is called.
        TrackAdRequest.shown(ad.adId)
    }

    private fun buildView(activity: AppCompatActivity, ad: NativeAd, dialog: Dialog): View {
        // Local helpers capture the activity; dp truncates, so 16 at density 1.5 gives 24 pixels.
        fun dp(value: Int): Int = (value * activity.resources.displayMetrics.density).toInt()
        fun text(value: String?, sizeSp: Float, style: Int, color: Int): TextView {
            val view = TextView(activity)
            view.text = value
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            view.setTypeface(view.typeface, style)
            view.setTextColor(color)
            return view
        }

        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.WHITE)
        column.setPadding(dp(16), dp(8), dp(16), dp(16))

        // The close text only dismisses the dialog; onClosed comes from the dismiss listener.
        val close = text("\u2715", 22f, Typeface.BOLD, Color.DKGRAY)
        close.setPadding(dp(12), dp(8), dp(4), dp(8))
        close.setOnClickListener { dialog.dismiss() }
        val closeParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        closeParams.gravity = Gravity.END
        column.addView(close, closeParams)

        val preview = ImageView(activity)
        preview.scaleType = ImageView.ScaleType.FIT_CENTER
        preview.setImageBitmap(ad.previewBitmap)
        // Zero height with weight 1 gives the preview all the vertical space left after the close
        // button, the header and the call to action.
        column.addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val header = LinearLayout(activity)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        header.setPadding(0, dp(16), 0, dp(16))
        val logo = ImageView(activity)
        // Logos with transparency are fitted whole; opaque logos are cropped to fill the 64dp
        // square.
        logo.scaleType = if (ad.app.logoHasAlpha) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        logo.setImageBitmap(ad.logoBitmap)
        header.addView(logo, LinearLayout.LayoutParams(dp(64), dp(64)))
        val texts = LinearLayout(activity)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(dp(12), 0, 0, 0)
        texts.addView(text(ad.title, 18f, Typeface.BOLD, Color.BLACK))
        texts.addView(text(ad.description, 14f, Typeface.NORMAL, Color.DKGRAY))
        header.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        column.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val cta = text(ad.ctaTitle, 16f, Typeface.BOLD, Color.WHITE)
        cta.gravity = Gravity.CENTER
        cta.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5))
        cta.setPadding(dp(16), dp(12), dp(16), dp(12))
        // Tracks the click, opens the store page and notifies the listener before dismissing, so
        // onClick always comes before onClosed.
        cta.setOnClickListener {
            TrackAdRequest.clicked(ad)
            AdsHelper.launchInstaller(activity, ad, AdsHelper.getDefaultUTM(ad))
            listener?.onClick()
            dialog.dismiss()
        }
        column.addView(cta, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return column
    }
}
