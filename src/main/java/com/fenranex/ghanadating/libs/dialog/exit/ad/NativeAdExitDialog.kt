/*
 * Shows an exit confirmation that carries a native ad when one has been loaded, and a plain exit
 * prompt otherwise. load must run before show for the ad path: it clears the current ad, starts a
 * request, and stores an ad only when the listener's onLoaded fires, so show picks the ad dialog
 * only after that callback. The ad dialog fills its view from the stored ad and records a shown
 * event. It sends the exit, cancel and ad-area clicks to handlers that dismiss it, and an ad click
 * also records the click, opens the installer and starts loading a replacement ad.
 */
package com.fenranex.ghanadating.libs.dialog.exit.ad

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenranex.ads.sdk.android.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.android.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.track.TrackAdRequest
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.DialogHelper

/**
 * Dialog showing a native ad for the exit.
 */
class NativeAdExitDialog(private val activity: BaseActivity) {

    /**
     * Null until the current request's onLoaded fires; load resets it, and show reads it to pick
     * which dialog to build.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Replaced on every load call; only the latest request is kept here.
     */
    private var adRequest: NativeAdRequest? = null

    fun getContext() = activity

    private fun showAdDialog() {
        // Initialise the Dialog Builder from the context.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(activity)

        // Prepare the data.
        builder.setTitle(activity.getString(R.string.exit))

        // Prepare the interactions.
        builder.setCancelable(true)
        // The button lambdas capture the local dialog variable, which is assigned after create, so
        // by the time a click happens they pass the created dialog.
        builder.setPositiveButton(activity.getString(R.string.exit)) { di, i ->
            onPositiveClick(
                dialog,
                di,
                i
            )
        }

        builder.setNegativeButton(activity.getString(android.R.string.cancel)) { di, i ->
            onNegativeClick(
                dialog,
                di,
                i
            )
        }

        // Inflate the layout and prepare the ad
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.dialog_exit_native_ad, null)
        val ctaTextView = view.findViewById<TextView>(R.id.cta_text_view)
        val adLogoImageView = view.findViewById<ImageView>(R.id.img_favorite)
        val adPreviewImageView = view.findViewById<ImageView>(R.id.img_preview)
        val titleTextView = view.findViewById<TextView>(R.id.big_ad_view_title_text_view)
        val adContainerLinearLayout = view.findViewById<LinearLayout>(R.id.ad_container)
        // These non-null assertions rely on show calling this method only when nativeAd is set.
        adLogoImageView.setImageBitmap(nativeAd!!.logoBitmap)
        adPreviewImageView.setImageBitmap(nativeAd!!.previewBitmap)
        ctaTextView.text = nativeAd!!.ctaTitle
        titleTextView.text = nativeAd!!.title
        // The shown event is recorded when the view is bound, just before the dialog is displayed.
        TrackAdRequest.shown(nativeAd?.adId)
        adContainerLinearLayout.setOnClickListener { v ->
            onAdClick(dialog, v)
        }

        builder.setView(view)

        // Finally, show the dialog.
        dialog = builder.create()
        // The dialog reference is held only in this method's local variable and the lambdas that
        // capture it.
        dialog.show()
    }

    /**
     * The activity is finished first, and the dialog is then dismissed only if it is still
     * showing.
     */
    private fun onPositiveClick(dialog: AlertDialog?, di: DialogInterface, i: Int) {
        // Exit
        getContext().finish()

        // Hide the dialog
        dialog?.let { dialogReference ->
            if (dialogReference.isShowing) {
                dialogReference.dismiss()
            }
        }
    }

    private fun onNegativeClick(dialog: AlertDialog?, di: DialogInterface, i: Int) {
        // Hide the dialog
        dialog?.let { dialogReference ->
            if (dialogReference.isShowing) {
                dialogReference.dismiss()
            }
        }
    }

    private fun onAdClick(dialog: AlertDialog?, view: View) {
        dialog?.let { dialogReference ->
            if (dialogReference.isShowing) {
                dialogReference.dismiss()
            }
        }

        // Dispatch events.
        TrackAdRequest.clicked(nativeAd!!)
        // The installer is opened for the ad with the ad's default tracking parameters.
        AdsHelper.launchInstaller(
            getContext(),
            nativeAd!!,
            AdsHelper.getDefaultUTM(nativeAd!!)
        )
        // The clicked ad is dropped and a new one requested, so a later show uses the plain prompt
        // until the new ad loads.
        load()
    }

    fun load() {
        // Clearing the ad first means show falls back to the plain prompt while the request is
        // pending or if it fails.
        nativeAd = null
        adRequest = NativeAdRequest(activity, NativeAdRequest.Size.SIZE_320)
        adRequest?.setListener(object : NativeAdListener {
            override fun onClick() {

            }

            override fun onShow() {

            }

            // The only callback that changes state; the click, show and error callbacks do
            // nothing.
            override fun onLoaded(ad: NativeAd) {
                nativeAd = ad
            }

            override fun onError(e: AdException) {

            }

        })
        adRequest?.request()
    }

    fun show() {
        // If nativeAd is still null, a plain two-option prompt is shown instead: option 1 finishes
        // the activity and option 2 does nothing.
        if (nativeAd != null) {
            showAdDialog()
        } else {
            DialogHelper.showTwoOptionsDialog(
                activity,
                false,
                activity.getString(R.string.exit),
                activity.getString(R.string.are_you_sure_you_want_to_exit),
                activity.getString(R.string.exit),
                activity.getString(android.R.string.cancel),
                object : DialogHelper.OnSimpleTwoOptionsClickListener {
                    override fun onOption1Click() {
                        getContext().finish()
                    }

                    override fun onOption2Click() {
                    }
                })
        }
    }
}
