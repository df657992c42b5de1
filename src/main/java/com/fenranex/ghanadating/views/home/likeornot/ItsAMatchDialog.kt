/*
 * Shows the match screen as an AlertDialog over the current activity instead of a separate screen.
 * The companion open() loads the target user and downloads their thumbnail first, then loads the
 * current user and downloads that thumbnail, then builds and shows the dialog. This order is the
 * reverse of the activity version. Errors from either fetch are dropped, so no dialog appears.
 * build() fills the inflated layout, and the send button dismisses the dialog and opens a
 * conversation by the target's userInfoId.
 */
package com.fenranex.ghanadating.views.home.likeornot

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.DiscoveryController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * It's a Match dialog.
 */
class ItsAMatchDialog(private val context: BaseActivity, private val discoveryUser: DiscoveryUser) {

    // region Open
    fun build(meBitmap: Bitmap, targetBitmap: Bitmap): AlertDialog {

        // Builder
        val alertDialogBuilder = AlertDialog.Builder(context)
        // The parent is null because the dialog becomes the view's parent later through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.content_its_amatch, null)

        // Views
        val meImageView = view.findViewById<ImageView>(R.id.me_image_view)
        val targetImageView = view.findViewById<ImageView>(R.id.target_image_view)
        val subtitleTextView = view.findViewById<TextView>(R.id.subtitle_text_view)
        val sendButtonLayout = view.findViewById<RelativeLayout>(R.id.send_private_message_button)

        // Set Views
        meImageView.setImageBitmap(meBitmap)
        targetImageView.setImageBitmap(targetBitmap)
        // Passed to replace as is, so every "{display_name}" placeholder in the text is swapped
        // for this name.
        val displayName = discoveryUser.displayName
        val youAndDisplayNameLikedEachOther = context.getString(R.string.you_and_display_name_liked_each_other)
                .replace("{display_name}", displayName, false)
        subtitleTextView.text = youAndDisplayNameLikedEachOther

        alertDialogBuilder.setView(view)
        // The dialog is created before the click listener is set, so the listener can capture it
        // and dismiss it.
        val alertDialog = alertDialogBuilder.create()

        // Listen to send button
        sendButtonLayout.setOnClickListener {
            openConversationFromDialog(alertDialog)
        }

        // Returned without being shown; the caller decides when to call show().
        return alertDialog
    }
    // endregion Open

    private fun openConversationFromDialog(alertDialog: AlertDialog) {
        // When the host activity is finishing, the click does nothing: the dialog is not dismissed
        // and no conversation opens.
        if (!context.isFinishing) {
            // dismiss is guarded by isShowing, so a dialog that is already hidden is left alone.
            if (alertDialog.isShowing) alertDialog.dismiss()
            ConversationActivity.openByUserInfoId(context, discoveryUser.userInfoId)
        }
    }

    companion object {

        /**
         * Starts the chain from the target user's id. Later steps run from each success callback,
         * and the fetch results arrive on the main thread.
         */
        fun open(context: BaseActivity, userInfoId: String) {
            context.addDisposable(DiscoveryController.get(userInfoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ targetUser ->
                        // Download target bitmap
                        downloadTargetBitmap(context, targetUser)
                    }, { error ->
                        onGetError(error)
                    }))
        }

        /**
         * A failed target fetch ends the chain, and no dialog is shown.
         */
        private fun onGetError(error: Throwable) {
            // Errors are ignored.
        }

        /**
         * The target photo is downloaded before the current user is even fetched.
         */
        private fun downloadTargetBitmap(context: BaseActivity, targetUser: DiscoveryUser) {
            // Download
            Image.downloadBitmap(context, targetUser.profilePhotoThumbnailUrl) { targetBitmap ->
                fetchMeThenShow(context, targetUser, targetBitmap)
            }
        }

        /**
         * Carries both the target user and the target bitmap forward to the final step.
         */
        private fun fetchMeThenShow(context: BaseActivity, targetUser: DiscoveryUser, targetBitmap: Bitmap) {
            // Fetch self user
            context.addDisposable(DiscoveryController.me()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ meUser ->
                        // Download me bitmap
                        downloadMeBitmap(context, targetUser, targetBitmap, meUser)
                    }, { error ->
                        onMeError(error)
                    }))
        }

        /**
         * A failed self fetch is dropped, so the already-downloaded target photo is never shown.
         */
        private fun onMeError(error: Throwable) {
            // Errors are ignored.
        }

        private fun downloadMeBitmap(context: BaseActivity, targetUser: DiscoveryUser, targetBitmap: Bitmap, meUser: DiscoveryUser) {
            // Download
            Image.downloadBitmap(context, meUser.profilePhotoThumbnailUrl) { meBitmap ->
                showDialog(context, targetUser, targetBitmap, meBitmap)
            }
        }

        private fun showDialog(context: BaseActivity, targetUser: DiscoveryUser, targetBitmap: Bitmap, meBitmap: Bitmap) {
            // This is the only place that calls show() on a dialog from build(), and it runs once
            // both bitmaps have been delivered.
            ItsAMatchDialog(context, targetUser).build(meBitmap, targetBitmap).show()
        }

    }
}
