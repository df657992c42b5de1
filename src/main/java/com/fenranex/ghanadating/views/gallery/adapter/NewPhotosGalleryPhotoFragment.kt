/*
 * Displays one gallery photo in a zoomable image view. newInstance stores the Photo in the
 * fragment arguments, and onViewCreated reads it back and calls loadPhoto. loadPhoto fills in the
 * likes badge, then downloads the original image and swaps the progress bar for the image once the
 * file arrives. Progress and completion reach the screen through callbacks that look views up
 * through the nullable view, so a page whose view is gone by then is left alone.
 */
package com.fenranex.ghanadating.views.gallery.adapter

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lylc.widget.circularprogressbar.CircularProgressBar
import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.libs.ImageDownloadAsync

class NewPhotosGalleryPhotoFragment : BaseFragment() {

    private var photo: Photo? = null

    private fun loadPhoto() {
        // Nothing is shown or downloaded unless both the photo and its original URL are present,
        // so in that case the progress bar keeps whatever state the layout gives it.
        if (photo != null && photo?.original?.url != null) {

            // The likes badge is made visible only for a positive count. For zero, its visibility
            // is left as the layout defines it.
            if (photo!!.likesCount > 0) {
                view?.findViewById<TextView>(R.id.likesCountTextView)?.let {
                    it.text = photo!!.likesCount.toString()
                }

                view?.findViewById<RelativeLayout>(R.id.likes_count_container)?.let {
                    it.visibility = View.VISIBLE
                }
            }


            // The first callback gets the downloaded file or an error, and the second receives
            // progress values that are forwarded to the bar.
            ImageDownloadAsync(photo!!.original.url)
                .execute({ file, ex ->
                    if (ex == null) {
                        try {

                            view?.findViewById<SubsamplingScaleImageView>(R.id.photo_scale_image_view)
                                ?.setImage(ImageSource.uri(Uri.fromFile(file)));
                            view?.findViewById<CircularProgressBar>(R.id.progress_bar)?.visibility =
                                View.INVISIBLE;
                            view?.findViewById<SubsamplingScaleImageView>(R.id.photo_scale_image_view)?.visibility =
                                View.VISIBLE;

                        } catch (e: Exception) {
                        }

                    } else {
                        // On failure the progress bar is hidden, but the image view is not made
                        // visible.
                        Log.e("ErrOPOP", ex.message.toString())
                        view?.findViewById<CircularProgressBar>(R.id.progress_bar)?.visibility =
                            View.INVISIBLE
                    }
                }, { progress ->
                    setLoadingProgress(progress)
                })

            // Starts the bar at 1 once the download has been launched.
            setLoadingProgress(1)
        }
    }

    private fun setLoadingProgress(progress: Int) {
        // Progress callbacks can arrive after the fragment is detached from its activity, and they
        // are dropped then.
        if (isAdded) {
            view?.findViewById<CircularProgressBar>(R.id.progress_bar)?.setProgress(progress)
        }
    }

    companion object {
        fun newInstance(photo: Photo) =
            NewPhotosGalleryPhotoFragment().apply {
                arguments = Bundle().apply {
                    // The key "photo" must match the one read back in onViewCreated.
                    putParcelable("photo", photo)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.content_photos_gallery_item_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // If no Photo was stored, photo stays null and loadPhoto does nothing.
        arguments?.let { bundle ->
            if (bundle.getParcelable<Photo>("photo") != null) {
                photo = bundle.getParcelable("photo")
            }
        }

        try {
            loadPhoto()
        } catch (ex: Exception) {
        }

    }


}
