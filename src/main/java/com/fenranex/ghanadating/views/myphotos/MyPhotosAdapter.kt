/*
 * Shows the given photos as a grid of thumbnails, one PhotoViewHolder per photo, and reports a
 * tapped photo through the OnItemClickListener set with setOnItemClickListener.
 */
package com.fenranex.ghanadating.views.myphotos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.FullGridRecyclerViewAdapter

/**
 * The grid of the user's profile photos; a tap reports the photo to the listener.
 */
class MyPhotosAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    FullGridRecyclerViewAdapter(activity, recyclerView) {

    fun interface OnItemClickListener {
        fun onClick(photo: Photo)
    }

    /**
     * While this is null, taps do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mPhotoImageView: ImageView = itemView.findViewById(R.id.photo_image_view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * The grid's rows are the photos themselves, in the given order.
     */
    fun getMyPhotosItems(photos: List<Photo>): List<Photo> = ArrayList(photos)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.content_my_photos_item_photo, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be a Photo, as in the list that getMyPhotosItems builds, and any other
        // type fails the cast.
        val photo = items[position] as Photo
        holder as PhotoViewHolder
        // Only the thumbnail's URL is loaded, not a larger image.
        Image.load(activity, photo.thumbnail.url, holder.mPhotoImageView)
        // The listener sits on the image view rather than the whole row, and it is replaced on
        // each bind so a recycled cell reports its current photo.
        holder.mPhotoImageView.setOnClickListener {
            onItemClickListener?.onClick(photo)
        }
    }
}
