/*
 * Shows an exit dialog built around a native ad once one has loaded, and a plain exit prompt
 * otherwise. load clears the stored ad and starts a request whose onLoaded callback stores the new
 * ad, and show checks that field to choose a dialog. The ad dialog has no title or buttons: its
 * layout holds a call-to-action area and an exit area, each routed to a handler that dismisses the
 * dialog. The call-to-action handler also records the click, opens the installer and loads a
 * replacement ad, while the exit handler finishes the activity.
 */
package com.fenranex.ghanadating.libs.dialog.exit.ad

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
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
import com.fenranex.ghanadating.inlines.visible
import com.fenranex.ghanadating.libs.DialogHelper

/**
 * Dialog showing a native ad for the exit.
 */
class NativeAdExitV2Dialog(private val activity: BaseActivity) {

    /**
     * Set only by onLoaded of the latest request and cleared at the start of each load.
     */
    private var nativeAd: NativeAd? = null
    private var adRequest: NativeAdRequest? = null

    /**
     * Returns the owning activity, which the click handlers finish or use to launch the installer.
     */
    fun getContext() = activity

    private fun showAdDialog() {
        // Initialise the Dialog Builder from the context.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(activity)

        // Prepare the interactions.
        builder.setCancelable(true)

        // Inflate the layout and prepare the ad
        val inflater = activity.layoutInflater
        // The layout supplies the clickable call-to-action and exit containers that take the place
        // of dialog buttons.
        val view = inflater.inflate(R.layout.dialog_exit_native_ad_v2, null)
        val ctaTextView = view.findViewById<TextView>(R.id.cta_text_view)
        val adLogoImageView = view.findViewById<ImageView>(R.id.img_favorite)
        val titleTextView = view.findViewById<TextView>(R.id.big_ad_view_title_text_view)
        val ctaContainerRelativeLayout = view.findViewById<RelativeLayout>(R.id.ctaContainer)
        val descriptionTextView = view.findViewById<TextView>(R.id.ad_view_body_text_view)

        val previewImageViewContainer = view.findViewById<RelativeLayout>(R.id.previewImageViewContainer)
        val previewImageView = view.findViewById<ImageView>(R.id.img_preview)

        val exitContainerRelativeLayout = view.findViewById<RelativeLayout>(R.id.exitContainer)

        // The non-null assertions here rely on show reaching this method only when nativeAd is
        // set.
        adLogoImageView.setImageBitmap(nativeAd!!.logoBitmap)
        // The preview container is switched on only when the ad has a preview bitmap; otherwise it
        // keeps the visibility the layout gives it.
        nativeAd?.previewBitmap?.let {
            previewImageViewContainer.visible(true)
            previewImageView.setImageBitmap(it)
        }

        ctaTextView.text = nativeAd!!.ctaTitle
        titleTextView.text = nativeAd!!.title
        // Unlike the title and call-to-action text, the description is shown only in this dialog.
        descriptionTextView.text = nativeAd!!.description

        TrackAdRequest.shown(nativeAd?.adId)
        // The click lambdas capture the local dialog variable, which holds the created dialog by
        // the time a click can happen.
        ctaContainerRelativeLayout.setOnClickListener { v ->
            onAdClick(dialog, v)
        }

        exitContainerRelativeLayout.setOnClickListener { v ->
            onExitClick(dialog, v)
        }

        builder.setView(view)

        // Finally, show the dialog.
        dialog = builder.create()
        dialog.show()
    }

    private fun onAdClick(dialog: AlertDialog?, view: View) {
        dialog?.let { dialogReference ->
            if (dialogReference.isShowing) {
                dialogReference.dismiss()
            }
        }

        // Dispatch the click.
        TrackAdRequest.clicked(nativeAd!!)
        // The installer is opened for the ad with its default tracking parameters, after the
        // dialog is dismissed and the click recorded.
        AdsHelper.launchInstaller(
            getContext(),
            nativeAd!!,
            AdsHelper.getDefaultUTM(nativeAd!!)
        )
        // A replacement ad is requested; until it loads, show uses the plain prompt.
        load()
    }

    private fun onExitClick(dialog: AlertDialog?, view: View) {
        // Finishing comes before the dismiss, which runs only if the dialog is still showing.
        getContext().finish()
        dialog?.let { dialogReference ->
            if (dialogReference.isShowing) {
                dialogReference.dismiss()
            }
        }
    }

    fun load() {
        // Clearing first makes any pending or failed request leave the plain prompt in effect.
        nativeAd = null
        adRequest = NativeAdRequest(activity, NativeAdRequest.Size.SIZE_320)
        adRequest?.setListener(object : NativeAdListener {
            override fun onClick() {

            }

            override fun onShow() {

            }

            override fun onLoaded(ad: NativeAd) {
                nativeAd = ad
            }

            override fun onError(e: AdException) {

            }

        })
        // An exception thrown by request is swallowed, so nativeAd stays null and show falls back
        // to the plain prompt.
        try {
            adRequest?.request()
        } catch (e: Exception) {
            // Request failures are ignored.
        }
    }

    fun show() {
        // Without a loaded ad, the two-option prompt appears: option 1 finishes the activity and
        // option 2 only closes the prompt.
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
