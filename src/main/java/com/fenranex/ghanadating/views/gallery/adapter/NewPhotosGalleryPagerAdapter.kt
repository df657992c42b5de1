/*
 * Backs a ViewPager of per-photo fragments, keeping a fragment list and a photo list in step so
 * that index i of each refers to the same photo. addPhotos appends only photos whose id is new and
 * then notifies the pager, and because getItemPosition returns POSITION_NONE every notify rebuilds
 * all pages. updateDataSet empties both lists, refills them and reports the new count to an
 * optional listener. moveToPhoto jumps the pager passed to the constructor to a photo by id.
 */
package com.fenranex.ghanadating.views.gallery.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenranex.dating.backend.models.Photo

class NewPhotosGalleryPagerAdapter(fm: FragmentManager, val viewPager: ViewPager) :
    FragmentStatePagerAdapter(fm) {

    interface OnItemsReloadListener {
        fun done(count: Int)
    }

    private var reloadListener: OnItemsReloadListener? = null
    private val fragments = ArrayList<NewPhotosGalleryPhotoFragment>()

    val photos = ArrayList<Photo>()

    private fun containsPhoto(photo: Photo?): Boolean {
        for (item in photos) {
            if (item != null && photo != null) {
                if (item.id == photo.id) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Because photos grows during the loop, duplicates inside the same batch are dropped too:
     * adding [A, B, A] to an empty adapter yields two pages.
     */
    fun addPhotos(nphotos: List<Photo>) {
        nphotos.forEach { photo ->
            if (!containsPhoto(photo)) {
                fragments.add(NewPhotosGalleryPhotoFragment.newInstance(photo))
                photos.add(photo)
            }
        }

        this.notifyDataSetChanged()
    }

    override fun getItemPosition(obj: Any): Int {
        // always recreate fragments when the data set changes
        return POSITION_NONE;
    }


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    /**
     * The loop does not break, so the last photo with a matching id wins. An unknown id or an
     * empty list leaves the current page unchanged, and the jump is made without scroll animation.
     */
    fun moveToPhoto(selectedPhotoId: String) {
        var index = -1;
        if (photos.size > 0) {
            for (i in photos.indices) {
                val item = photos[i]

                if (item.id == selectedPhotoId) {
                    index = i;
                }
            }
        }

        if (index != -1) {
            viewPager.setCurrentItem(index, false)
        }


    }


    fun setOnItemsReloadListener(listener: OnItemsReloadListener) {
        reloadListener = listener
    }

    /**
     * Both lists are cleared together so they stay the same length. The listener is told the count
     * after addPhotos has already notified the pager.
     */
    fun updateDataSet(nphotos: List<Photo>) {
        fragments.clear()
        photos.clear()

        addPhotos(nphotos)

        if (reloadListener != null) {
            reloadListener!!.done(count = photos.size)
        }
    }

}
