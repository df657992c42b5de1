/*
 * Shows one 320-size native ad as an app-of-the-day card. onCreate sets up the toolbar, registers
 * a listener and requests the ad. The progress bar stays until the listener gets an error, which
 * reveals the welcome text instead, or a loaded ad. A loaded ad fills the card, records a shown
 * event and wires the action button to record a click and launch the installer. The companion open
 * updates the seen time, may refresh the conversation list, then starts this screen.
 */
package com.fenranex.ghanadating.views.ads

import android.os.Bundle
import android.view.View
import com.fenranex.ads.sdk.android.ads.natives.NativeAdListener
import com.fenranex.ads.sdk.android.ads.natives.NativeAdRequest
import com.fenranex.ads.sdk.android.base.AdException
import com.fenranex.ads.sdk.android.items.request.NativeAd
import com.fenranex.ads.sdk.android.libs.AdsHelper
import com.fenranex.ads.sdk.android.track.TrackAdRequest
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import kotlinx.android.synthetic.main.activity_app_of_the_day.*

class AppOfTheDayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_of_the_day)

        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        val adRequest = NativeAdRequest(this, NativeAdRequest.Size.SIZE_320)

        adRequest.setListener(object : NativeAdListener {
            override fun onShow() {
                // Intentionally left empty
            }

            override fun onClick() {
                // Intentionally left empty
            }

            // On failure adContainer is never made visible; only the welcome text replaces the
            // spinner.
            override fun onError(e: AdException) {
                Logger.error(e)
                progressBar.visibility = View.GONE
                welcomeTextView.visibility = View.VISIBLE
            }

            override fun onLoaded(ad: NativeAd) {
                welcomeTextView.visibility = View.GONE
                progressBar.visibility = View.GONE
                // The shown event is recorded here on load, since onShow does nothing.
                TrackAdRequest.shown(ad.adId)
                // The click is tracked before the installer is launched with the ad's default UTM
                // values.
                actionButton.setOnClickListener {
                    TrackAdRequest.clicked(ad)
                    AdsHelper.launchInstaller(this@AppOfTheDayActivity, ad, AdsHelper.getDefaultUTM(ad))
                }
                logoImageView.setImageBitmap(ad.logoBitmap)
                previewImageView.setImageBitmap(ad.previewBitmap)
                ctaTextView.text = ad.ctaTitle
                titleTextView.text = ad.title
                bodyTextView.text = ad.description
                adContainer.visibility = View.VISIBLE
            }
        })

        adRequest.request()
    }

    companion object {
        fun open(context: BaseActivity) {
                // The flag is read before the seen time is updated, so it reflects the state
                // before this visit. The conversation list is told to refresh only when it was
                // true.
                val mustShowAppOfTheDay = SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()
                SharedPreferencesHelper.getInstance().updateConversationsListAppOfTheDaySeenAt()
                if (mustShowAppOfTheDay) {
                    RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_CONVERSATION_LIST_UPDATED))
                }
                context.open(AppOfTheDayActivity::class.java)
            }
    }
}
