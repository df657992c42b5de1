/*
 * Binds one feed post into a list row: the author's photo, name and relative publish time, an
 * optional photo preview sized to the list's visible height, and the like and comment counters.
 * bind is the entry point, and it records the post in boundFeedPost. The asynchronous like and
 * count callbacks compare against that post, so results arriving after the row has been reused for
 * another post do not restyle it. The liked state is kept in the likes button's tag, which
 * setLikeStyle writes and the click listener reads to decide which way to toggle.
 */
package com.fenranex.ghanadating.views.newsfeed.feed.viewholder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.FeedPost
import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.DpPxUtils
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.RecyclerViewImageFitResizer
import com.fenranex.ghanadating.libs.ViewHelper
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

class NewsFeedViewHolder(baseActivity: BaseActivity, recyclerView: RecyclerView, itemView: View): RecyclerView.ViewHolder(itemView) {

    private val activity = baseActivity
    private val recyclerView = recyclerView
    /**
     * Post currently shown by this row; it is replaced on every bind and checked by id before late
     * backend results touch the views.
     */
    private var boundFeedPost: FeedPost? = null

    fun bind(feedPost: FeedPost) {
        boundFeedPost = feedPost
        Image.loadCircle(itemView.context, feedPost.discoveryUser.profilePhoto.thumbnail.url, itemView.findViewById(R.id.profilePhotoImageView))
        itemView.findViewById<TextView>(R.id.displayNameTextView).text = feedPost.discoveryUser.displayName
        // time is nullable, so if it is missing the safe call yields null and the timestamp is
        // left empty.
        itemView.findViewById<TextView>(R.id.createdAtTextView).text = Application.instance.time?.prettyTime(feedPost.publishedAt.toDate())

        itemView.findViewById<RelativeLayout>(R.id.infoContainer).setOnClickListener {
            NewProfileActivity.open(activity, feedPost.discoveryUser.toModel())
        }

        // Preview views are reset on every bind so a reused row never keeps the previous post's
        // image; only a successful loadPreview makes them visible again.
        itemView.findViewById<RelativeLayout>(R.id.previewRelativeLayout).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.previewImageView).visibility = View.INVISIBLE

        // Any exception from loadPreview is swallowed; because visibility is set at its end, a
        // failure leaves the preview hidden.
        if (feedPost.photo != null) {
            try {
                loadPreview(feedPost.photo!!, itemView)
            }catch (e: java.lang.Exception) {

            }
        }

        // Also starts a backend request for this post's like state, so the button may restyle
        // shortly after binding.
        bindLikesCount(feedPost)

        itemView.findViewById<RelativeLayout>(R.id.likesButton).setOnClickListener {
            // A tag of "like" means currently liked; the click restyles to the opposite state at
            // once, then persists it through updateLikeState.
            val isLikeState = itemView.findViewById<RelativeLayout>(R.id.likesButton).tag == "like"
            setLikeStyle(itemView, !isLikeState)
            updateLikeState(itemView, feedPost, !isLikeState)
        }

        bindCommentsCount(feedPost)

        itemView.findViewById<RelativeLayout>(R.id.commentButton).setOnClickListener {
        }
    }

    /**
     * Refetches the post, copies both counts into the same FeedPost object and redraws only the
     * likes counter; the new commentsCount is shown on the next bind.
     */
    private fun refreshCounts(feedPost: FeedPost) {
        Log.e("Err", "updateLikesOrCommentsCount: Called")

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val feedPostResponse = activity.backendManager.backend().feedPost.feedPost(feedPost.id)
                feedPost.likesCount = feedPostResponse.likesCount
                feedPost.commentsCount = feedPostResponse.commentsCount
                // The row may have been rebound while the request ran; the counter is redrawn only
                // if it still shows this post.
                if (boundFeedPost?.id == feedPost.id) bindLikesCount(feedPost)
            }catch (e: java.lang.Exception) {

            }
        }

    }


    private fun loadPreview(photo: Photo, view: View) {
        // Height available below the app bar, in pixels. For example, a 1800 px list with a 168 px
        // app bar gives 1632. When either height is not yet positive, the value falls back to 250.
        var previewPreviewHeight = if (ViewHelper.getAppBarLayoutHeight(activity) > 0 && recyclerView.height > 0) {
            recyclerView.height - ViewHelper.getAppBarLayoutHeight(activity) - 0
        }else {
            250
        }
        // Clamps to at least 250 px, so a 300 px list minus a 168 px app bar (132) becomes 250.
        previewPreviewHeight = if (previewPreviewHeight >= 250) previewPreviewHeight else 250
        val previewImageView = view.findViewById<ImageView>(R.id.previewImageView)

        // The resizer gets the height in dp plus the photo's original width and height, and sizes
        // the preview image view from them.
        RecyclerViewImageFitResizer(
            recyclerView, previewImageView, DpPxUtils.pxToDp(previewPreviewHeight),
            photo.original.width,
            photo.original.height
        ).resize()

        Image.load(activity, photo.original.url, previewImageView)
        previewImageView.visibility = View.VISIBLE
        view.findViewById<RelativeLayout>(R.id.previewRelativeLayout).visibility = View.VISIBLE

    }

    /**
     * Resets the button to not liked before the backend answers, then hides the count row when
     * there are zero likes.
     */
    private fun bindLikesCount(feedPost: FeedPost) {
        val activityView = this.itemView
        setLikeStyle(activityView, false)
        likeFeedPost(activityView, feedPost)
        activityView.findViewById<TextView>(R.id.likesCountTextView).text = "${feedPost.likesCount}"

        activityView.findViewById<RelativeLayout>(R.id.likesCountContainer).visibility = View.GONE
        if (feedPost.likesCount > 0) {
            this.itemView.findViewById<RelativeLayout>(R.id.likesCountContainer).visibility = View.VISIBLE

        }
    }

    private fun bindCommentsCount(feedPost: FeedPost) {
        itemView.findViewById<RelativeLayout>(R.id.commentsCountContainer).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.commentsCountTextView).text = "${feedPost.commentsCount}"
        // The comments row is shown only for a positive count and stays hidden at zero.
        if (feedPost.commentsCount > 0) {
            itemView.findViewById<RelativeLayout>(R.id.commentsCountContainer).visibility = View.VISIBLE
        }
    }

    /**
     * The tag written here is the only like state the click listener reads, so style and toggle
     * direction always change together.
     */
    private fun setLikeStyle(activityView: View, isLike: Boolean) {
        val colorEnabled = ContextCompat.getColor(activity, R.color.colorButton)
        val colorDisabled = ContextCompat.getColor(activity, R.color.colorTextPrimaryWhiteAppTheme)
        if (isLike) {
            activityView.findViewById<RelativeLayout>(R.id.likesButton).tag = "like"
            activityView.findViewById<ImageView>(R.id.likesButtonImageView).setColorFilter(colorEnabled)
            activityView.findViewById<TextView>(R.id.likesButtonTextView).setTextColor(colorEnabled)
        }else {
            activityView.findViewById<RelativeLayout>(R.id.likesButton).tag = "dislike"
            activityView.findViewById<ImageView>(R.id.likesButtonImageView).setColorFilter(colorDisabled)
            activityView.findViewById<TextView>(R.id.likesButtonTextView).setTextColor(colorDisabled)
        }
    }

    // Asks the backend for the post's like state and styles the like button accordingly
    private fun likeFeedPost(activityView: View, feedPost: FeedPost) {
        // The subscription is registered with the activity through addDisposable. Errors are
        // ignored, leaving the not-liked style set by bindLikesCount.
        activity.addDisposable(rxSingle {
            activity.backendManager.backend().like.likeFeedPost(feedPost.id)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { isLike ->
                if (boundFeedPost?.id == feedPost.id) setLikeStyle(activityView, isLike)
            }, {

            }))
    }


    /**
     * A true like creates a like and false deletes it. On success the style is set and counts are
     * refetched; on failure the style reverts to the previous state, but only if the row still
     * shows this post.
     */
    private fun updateLikeState(activityView: View, feedPost: FeedPost, like: Boolean) {

        if (like) {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    activity.backendManager.backend().like.createFeedPostLike(feedPost.id)
                    setLikeStyle(activityView, true)
                    refreshCounts(feedPost)
                }catch (e: Exception) {
                    if (boundFeedPost?.id == feedPost.id) setLikeStyle(activityView, !like)
                }
            }
        }else {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    activity.backendManager.backend().like.deleteFeedPostLike(feedPost.id)
                    setLikeStyle(activityView, false)
                    refreshCounts(feedPost)
                }catch (e: Exception) {
                    if (boundFeedPost?.id == feedPost.id) setLikeStyle(activityView, !like)
                }
            }
        }

    }


}
