/*
 * Fetches the first page of a conversation's photos on the io scheduler. On the main thread it
 * replaces the held list with the result and hands that list to the pager adapter. Data reaches
 * the adapter only through load, and when a selected photo id was given, the adapter moves to that
 * photo after every refresh.
 */
package com.fenranex.ghanadating.views.gallery.newgallery.types

import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.PhotoController
import com.fenranex.ghanadating.views.gallery.adapter.NewPhotosGalleryPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConversationPhotosGallery(
    private val activity: BaseActivity,
    private val pagerAdapter: NewPhotosGalleryPagerAdapter,
    private val conversationId: String,
    private val selectedPhotoId: String?
) {

    private var photos: ArrayList<Photo> = arrayListOf()

    fun load() {
        activity.addDisposable(PhotoController.findConversationPhotos(conversationId, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ photos ->
                this.photos.clear()
                this.photos.addAll(photos)
                this.updateAdapter()
            }, { _ ->

            }))
    }

    private fun updateAdapter() {
        pagerAdapter.updateDataSet(this.photos)
        if (this.selectedPhotoId != null) {
            pagerAdapter.moveToPhoto(this.selectedPhotoId)
        }
    }
}
