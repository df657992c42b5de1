/*
 * Shows a full-screen match screen with both users' photos and a button that opens a private
 * conversation. Callers use the companion open(), which chains four async steps. It fetches the
 * target user, fetches the current user, downloads the current user's thumbnail and then the
 * target's, and only then starts the activity. The user and both bitmaps are passed as extras.
 * Errors from the two fetches are dropped, so nothing is shown when either fails. Both
 * subscriptions are registered with the caller through addDisposable.
 */
package com.fenranex.ghanadating.views.home.likeornot

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.DiscoveryController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ItsAMatchActivity : BaseActivity() {

    // Params
    private var targetUserInfo: UserInfo? = null
    /**
     * Filled from intent extras in onCreate, which are written by launchMatchActivity under the
     * same keys.
     */
    private var targetBitmap: Bitmap? = null
    private var meBitmap: Bitmap? = null

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_its_amatch)

        // Params
        targetUserInfo = intent.extras?.getParcelable(PARAM_TARGET_USER_INFO)
        targetBitmap = intent.extras?.getParcelable(PARAM_TARGET_BITMAP)
        meBitmap = intent.extras?.getParcelable(PARAM_ME_BITMAP)

        // Set Views
        findViewById<CircleImageView>(R.id.meImageView).setImageBitmap(meBitmap)
        findViewById<CircleImageView>(R.id.targetImageView).setImageBitmap(targetBitmap)
        // A null display name becomes an empty string, so the placeholder is simply removed rather
        // than showing "null".
        val displayName = if (targetUserInfo!!.user.displayName != null) targetUserInfo!!.user.displayName!! else ""
        // Replaces every "{display_name}" in the resource text, case-sensitively because
        // ignoreCase is false.
        val youAndDisplayNameLikedEachOther = getString(R.string.you_and_display_name_liked_each_other)
                .replace("{display_name}", displayName, false)
        findViewById<TextView>(R.id.subtitleTextView).text = youAndDisplayNameLikedEachOther

        findViewById<RelativeLayout>(R.id.sendPrivateMessageButton).setOnClickListener {
            onSendPrivateMessageButtonClicked()
        }
    }
    // endregion Lifecycle

    // region Open Conversation functionality.
    private fun onSendPrivateMessageButtonClicked() {
        ConversationActivity.open(this, targetUserInfo!!)
        // Finishing here takes the match screen off the back stack, so leaving the conversation
        // does not return to it.
        finish()
    }
    // end Open Conversation functionality.

    companion object {

        // Params
        const val PARAM_TARGET_USER_INFO = "targetUserInfo"
        /**
         * These keys link launchMatchActivity, which writes the extras, to onCreate, which reads
         * them. Renaming one side breaks the other.
         */
        const val PARAM_TARGET_BITMAP = "targetBitmap"
        const val PARAM_ME_BITMAP = "meBitmap"

        /**
         * Entry point that fetches the target by id first. The rest of the chain runs from each
         * success callback, on the main thread because of observeOn.
         */
        fun open(context: BaseActivity, userInfoId: String) {
            context.addDisposable(DiscoveryController.get(userInfoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ targetUser ->
                        // Fetch self user
                        fetchMeThenTarget(context, targetUser)
                    }, { error ->
                        onGetError(error)
                    }))
        }

        /**
         * The chain stops here without any message, and the match screen is not opened.
         */
        private fun onGetError(error: Throwable) {
            // Errors are ignored.
        }

        /**
         * Runs only after the target user has loaded and carries that user forward to the later
         * steps.
         */
        private fun fetchMeThenTarget(context: BaseActivity, targetUser: DiscoveryUser) {
            // Fetch self user
            context.addDisposable(DiscoveryController.me()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ meUser ->
                        // Download me bitmap
                        downloadMeBitmap(context, targetUser, meUser)
                    }, { error ->
                        onMeError(error)
                    }))
        }

        /**
         * As with onGetError, a failed self fetch ends the chain without any feedback.
         */
        private fun onMeError(error: Throwable) {
            // Errors are ignored.
        }

        /**
         * The downloads are nested rather than run in parallel: the target photo starts only after
         * the current user's photo arrives.
         */
        private fun downloadMeBitmap(context: BaseActivity, targetUser: DiscoveryUser, meUser: DiscoveryUser) {
            // Download
            Image.downloadBitmap(context, meUser.profilePhotoThumbnailUrl) { meBitmap ->
                downloadTargetBitmap(context, targetUser, meBitmap)
            }
        }

        /**
         * Both bitmaps exist once this callback runs, so the activity is never launched with only
         * one photo.
         */
        private fun downloadTargetBitmap(context: BaseActivity, targetUser: DiscoveryUser, meBitmap: Bitmap) {
            // Download
            Image.downloadBitmap(context, targetUser.profilePhotoThumbnailUrl) { targetBitmap ->

                // Both me and target photos ready for display. Launch the Activity.
                launchMatchActivity(context, targetUser, meBitmap, targetBitmap)
            }
        }

        /**
         * Passes the bitmaps themselves as extras rather than their URLs, so onCreate needs no
         * further download.
         */
        private fun launchMatchActivity(context: BaseActivity, targetUser: DiscoveryUser, meBitmap: Bitmap, targetBitmap: Bitmap) {
            // Intent
            val intent = Intent(context, ItsAMatchActivity::class.java)

            // Params
            intent.putExtra(PARAM_TARGET_USER_INFO, targetUser)
            intent.putExtra(PARAM_TARGET_BITMAP, targetBitmap)
            intent.putExtra(PARAM_ME_BITMAP, meBitmap)
            context.startActivity(intent)
        }

    }
}
