/*
 * Binds the "rate us" card in the topics list: it loads a fixed image, sets the body text with the
 * app name filled in, and gives both buttons one shared click listener. That listener checks the
 * clicked view's id to decide whether to report a "rate" or a "no rate" choice to the caller's
 * OnRateUsClickListener.
 */
package com.fenranex.ghanadating.views.topic.list.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter

class TopicsListTopicRateUsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val ratingBar: RatingBar = view.findViewById(R.id.ratingBar)
    val previewImageView: ImageView = view.findViewById(R.id.preview_image_view)
    val noRateButton: RelativeLayout = view.findViewById(R.id.noRateButtonRelativeLayout)
    val rateButton: RelativeLayout = view.findViewById(R.id.rateButtonRelativeLayout)
    val bodyTextView: TextView = view.findViewById(R.id.body_text_view)

    /**
     * Each call sets the content again and replaces both click listeners, so a recycled holder
     * reports only to the listener from its latest bind.
     */
    fun bind(context: BaseActivity, fullLinearRecyclerViewAdapter: FullLinearRecyclerViewAdapter?,
             position: Int?, onRateUsClickListener: OnRateUsClickListener?) {
        Image.load(context, R.drawable.image_rate_us, previewImageView)
        // Every "{app_name}" placeholder in the string is replaced with the app_name resource.
        bodyTextView.text = context.getString(R.string.if_you_like_app_give_us_a_moment_and_give_us_five_stars_on_google_play)
                .replace("{app_name}", context.getString(R.string.app_name))

        // Both buttons share this one listener, and handleRateClick uses the clicked view's id to
        // tell them apart.
        val rateClickListener = View.OnClickListener { view -> handleRateClick(onRateUsClickListener, view) }

        rateButton.setOnClickListener(rateClickListener)
        noRateButton.setOnClickListener(rateClickListener)
    }

    /**
     * Passes null for the adapter and the position and forwards only the listener.
     */
    fun bind(context: BaseActivity, onRateUsClickListener: OnRateUsClickListener?) {
        bind(context, null, null, onRateUsClickListener)
    }

    interface OnRateUsClickListener {
        fun onRateClicked(rate: Boolean)
    }

    companion object {

        /**
         * Only the two button ids produce a callback: true for rate and false for no rate. A null
         * listener makes the click do nothing.
         */
        private fun handleRateClick(listener: OnRateUsClickListener?, view: View) {
            if (view.id == R.id.rateButtonRelativeLayout)
                listener?.onRateClicked(true)
            else if (view.id == R.id.noRateButtonRelativeLayout) {
                listener?.onRateClicked(false)
            }
        }
    }
}
