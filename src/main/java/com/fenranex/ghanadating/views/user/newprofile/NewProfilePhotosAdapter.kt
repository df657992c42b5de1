/*
 * Binds the photo grid of a new profile: each row inflates item_new_profile_photo, loads the
 * photo's original URL into its image view and reports taps to onPhotoClickListener. Rows come
 * from the inherited items list and must be NewProfilePhotoItem entries. The adapter's listener is
 * handed to each holder when that holder is created.
 */
package com.fenranex.ghanadating.views.user.newprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.adapters.FullGridRecyclerViewAdapter
import kotlinx.android.synthetic.main.item_new_profile_photo.view.*

class NewProfilePhotosAdapter(activity: BaseActivity?, recyclerView: RecyclerView?) : FullGridRecyclerViewAdapter(activity, recyclerView) {

    // Read only in onCreateViewHolder, so it must be set before holders are created; holders made
    // earlier keep the value they captured.
    var onPhotoClickListener: ((Photo) -> Unit)? = null

    class PhotoViewHolder(itemView: View, val listener: ((Photo) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

        fun bind(photo: Photo, position: Int) {
            with(itemView) {
                Image.load(
                    context,
                    photo.original.url,
                    profilePhotoImageView
                ) {
                    // When Image.load calls back, the image view is shown and the spinner is
                    // hidden.
                    showImageHideProgress()
                }
                // Even positions show the right divider and odd ones hide it, e.g. 0 and 2 show
                // it, 1 and 3 do not.
                rightDividerLine.visibility = if (position % 2 == 0) View.VISIBLE else View.GONE
                profilePhotoImageView
                    .setOnClickListener { view ->
                        onPhotoClicked(photo, view)
                    }
            }
        }

        private fun onPhotoClicked(photo: Photo, view: View) {
            listener?.invoke(photo)
        }

        /**
         * Show image from ImageView and hide circular progress
         */
        private fun View.showImageHideProgress() {
            itemView.profilePhotoImageView.visibility = View.VISIBLE
            progress_bar.visibility = View.INVISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_new_profile_photo, parent, false)
        return PhotoViewHolder(view, onPhotoClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoViewHolder = holder as PhotoViewHolder
        val item = items[position] as NewProfilePhotoItem
        try {
            photoViewHolder.bind(item.photo, position)
        } catch (exception: Exception) {
            // Bind failures are logged rather than thrown, so one bad row does not stop the list.
            Logger.error(exception)
        }
    }
}
