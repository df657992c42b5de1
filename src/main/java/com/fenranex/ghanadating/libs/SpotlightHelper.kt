/*
 * Shows onboarding highlights over specific views using the SpotlightView library. Each public
 * show method loads a title and subtitle from string resources, then calls the shared builder with
 * a fixed usage id and an attachment policy. Any exception along the way is swallowed and reported
 * as a null return. The builder applies one visual style and shows the overlay immediately.
 */
package com.fenranex.ghanadating.libs

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.wooplr.spotlight.SpotlightView

object SpotlightHelper {

    private fun createSpotlight(
        context: Activity,
        targetView: View,
        usageId: String,
        title: String,
        subtitle: String
    ): SpotlightView? = buildSpotlight(context, true, targetView, usageId, title, subtitle)

    private fun buildSpotlight(
        context: Activity,
        checkIfAttached: Boolean,
        targetView: View,
        usageId: String,
        title: String,
        subtitle: String
    ): SpotlightView? {
        // A view not yet attached to a window has no on-screen position to highlight, so null is
        // returned instead of showing anything.
        if (checkIfAttached) {
            val isAttached = ViewCompat.isAttachedToWindow(targetView)
            if (!isAttached) return null
        }
        var maskColorHex = "#D32F2F"
        // Adds an alpha component in front of the red value, so Color.parseColor reads the
        // eight-digit string as ARGB and the mask is translucent.
        maskColorHex = maskColorHex.replace("#", "#DC")
        // show() both displays the overlay and returns it, so callers receive the live view.
        return SpotlightView.Builder(context)
            .fadeinTextDuration(200)
            .lineAnimDuration(200)
            .introAnimationDuration(400)
            .performClick(true)
            .headingTvColor(Color.parseColor("#FFFFFF"))
            .headingTvSize(32)
            .subHeadingTvColor(Color.parseColor("#ffffff"))
            .subHeadingTvSize(16)
            .headingTvText(title)
            .subHeadingTvText(subtitle)
            .maskColor(Color.parseColor(maskColorHex))
            .target(targetView)
            .lineAndArcColor(Color.parseColor("#536DFE"))
            .dismissOnTouch(true)
            .enableDismissAfterShown(true)
            .usageId(usageId) // UNIQUE ID
            .show()
    }

    fun showCreateTopicSpotlight(context: Activity, view: View): SpotlightView? {
        try {
            val title: String = Application.instance.getString(R.string.create_a_post)
            val subtitle: String = Application.instance
                .getString(R.string.use_this_button_to_create_a_new_post)
            // Usage id handed to the library; each spotlight in this object passes a distinct one.
            return createSpotlight(context, view, "IntroWelcome", title, subtitle)
        } catch (e: Exception) {
            return null
        }
    }

    fun showUploadNewProfilePhotoSpotlight(context: Activity, view: View): SpotlightView? {
        try {
            val title: String = Application.instance.getString(R.string.upload_photo_to_your_profile)
            val subtitle: String = Application.instance
                .getString(R.string.use_this_button_to_upload_a_new_photo_to_your_profile)
            return createSpotlight(context, view, "IntroProfileUploadNewProfilePhoto", title, subtitle)
        } catch (e: Exception) {
            return null
        }
    }

    fun showUploadNewProfilePhotosToYourProfileSpotlight(
        context: Activity,
        view: View
    ): SpotlightView? {
        try {
            val title: String = Application.instance.getString(R.string.upload_your_photos)
            val subtitle: String = Application.instance
                .getString(R.string.use_this_button_to_upload_photos_to_your_profile)
            // Unlike the other two methods, this skips the attachment check, so the spotlight is
            // built even when the view is not attached yet.
            return buildSpotlight(
                context, false, view, "IntroProfileUploadNewPhotosToYourProfile",
                title, subtitle
            )
        } catch (e: Exception) {
            return null
        }
    }
}
