/*
 * Renders a user profile as RecyclerView rows that share one layout and one view holder. The
 * report callback is captured by each holder when it is created, while the message and follow
 * callbacks are passed on every bind. Binding fills in the name, the activity status, an optional
 * ad, detail rows shown only when their data exists, and a two-column photo grid. The photos load
 * on an IO thread and arrive on the main thread, and the subscription is registered with the
 * activity's disposables.
 */
package com.fenranex.ghanadating.views.user.newprofile

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.PhotoController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.StringHelper
import com.fenranex.ghanadating.libs.ViewHelper
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.gallery.newgallery.NewPhotosGalleryActivity
import com.fenranex.ghanadating.views.gallery.photos.PhotosGalleryActivity
import com.wooplr.spotlight.SpotlightView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewProfileAdapter(activity: BaseActivity?, recyclerView: RecyclerView?) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * This and followCallback are read on each bind, so a change reaches a row when it is next
     * rebound.
     */
    var sendMessageCallback: (() -> Unit)? = null
    var followCallback: (() -> Unit)? = null
    private var spotlightView: SpotlightView? = null
    /**
     * This is read only when a holder is created, so setting it later does not reach holders that
     * already exist.
     */
    var reportUserCallback: (() -> Unit)? = null


    /**
     * Returns true when a visible spotlight consumed the back press through a synthetic touch
     * event, so the caller can skip its default back handling. With no visible spotlight, or on
     * any exception, it returns false.
     */
    fun onBackPressed(): Boolean {
        try {
            if (spotlightView != null && spotlightView!!.isShown) {
                spotlightView!!.dispatchTouchEvent(ViewHelper.getOnTouchMotionEvent())
                return true
            }
            return false
        } catch (ignored: Exception) {
            return false
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any item that is not a NewProfileItem.
        val item = items[position] as NewProfileItem
        when (item) {
            else -> {
                val allViewHolder = holder as AllViewHolder
                // Exceptions thrown while binding are swallowed, so a failure leaves the row
                // partly filled instead of crashing the list.
                try {
                    allViewHolder.bind(item, sendMessageCallback, followCallback)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * viewType is not consulted: every row inflates item_new_profile_all and receives the current
     * reportUserCallback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AllViewHolder(activity,
                this, LayoutInflater.from(parent.context)
                .inflate(R.layout.item_new_profile_all, parent, false), reportUserCallback)
    }

    /**
     * Uses the activity for strings, navigation and disposables, and keeps the report callback
     * that was fixed when the holder was created.
     */
    class AllViewHolder(val activity: BaseActivity, val adapter: NewProfileAdapter, itemView: View,
                        private val reportUserCallback: (() -> Unit)?)
        : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(item: NewProfileItem, sendMessageCallback: (() -> Unit)?, followCallback: (() -> Unit)?) {
            val discoveryUser = item.discoveryUser
            // The age is appended after a comma when present, so a name "Name" with age 25 gives
            // "Name, 25".
            var displayName = discoveryUser.displayName
            if (discoveryUser.age != null) {
                displayName += ", ${discoveryUser.age}"
            }
            itemView.findViewById<TextView>(R.id.displayNameTextView).text = displayName

            Log.e("Err", "discoveryUser.lastActiveAt: ${discoveryUser.lastActiveAt}")
            // Without lastActiveAt the status view is left untouched. An online user shows the
            // online text, and any other user shows the template with {time} replaced by
            // prettyTime's formatting of lastActiveAt. prettyTime must be set, or the !! throws.
            if (discoveryUser.lastActiveAt != null) {
                var lastActiveAtStr = activity.getString(R.string.last_connection_at_time)
                lastActiveAtStr = if (discoveryUser.online) {
                    activity.getString(R.string.online)
                } else {
                    lastActiveAtStr.replace("{time}", Application.instance.prettyTime!!.format(discoveryUser.lastActiveAt))
                }
                itemView.findViewById<TextView>(R.id.lastActiveAtTextView).text = lastActiveAtStr
                itemView.findViewById<TextView>(R.id.lastActiveAtTextView).visibility = View.VISIBLE
            }

            if (item.nativeAd != null) {
                itemView.findViewById<LinearLayout>(R.id.nativeAdContainer).visibility = View.VISIBLE
                item.nativeAd.show(itemView.findViewById(R.id.nativeAdContainer))
            }

            // Each detail row below is made visible only when its value exists, and no branch here
            // hides a row again.
            if (discoveryUser.occupation != null) {
                val title = activity.getString(R.string.occupation)
                bindDetailRow(itemView, R.id.occupationContainer, R.id.occupationItem, R.drawable.draw_occupation, title, discoveryUser.occupation)
            }

            // Country and distance are joined by a middle dot, so if number_km reads "{number}
            // km", country Ghana with distance 12 gives "Ghana · 12 km". With neither value the
            // string stays empty and the row is skipped.
            var locationStr = ""
            if (discoveryUser.country != null) {
                locationStr += "${discoveryUser.country}"
            }

            val distance = item.distance
            if (distance != null) {
                if (locationStr.isNotEmpty()) {
                    locationStr += " ${activity.getString(R.string.middle_dot)} "
                }

                var distanceKm = activity.getString(R.string.number_km)
                distanceKm = distanceKm.replace("{number}", "$distance")
                locationStr += distanceKm
            }

            if (locationStr.isNotEmpty()) {
                val title = activity.getString(R.string.location)
                bindDetailRow(itemView, R.id.locationContainer, R.id.locationItem, R.drawable.ic_location_on_white_24dp, title, locationStr)
            }

            val maritalStatusStr = UserInfo.getMaritalStatusNameByValue(discoveryUser.maritalStatus)
            // A null or blank result from the marital-status lookup leaves the row untouched.
            if (maritalStatusStr != null && maritalStatusStr.isNotBlank()) {
                val title = activity.getString(R.string.marital_status)
                bindDetailRow(itemView, R.id.maritalStatusContainer, R.id.maritalStatusItem, R.drawable.draw_wedding_rings, title, maritalStatusStr)
            }

            if (discoveryUser.lookingForRelationship != null) {
                val title = activity.getString(R.string.i_am_looking_for)
                val lookingForRelationshipStr = discoveryUser.lookingForRelationship
                bindDetailRow(itemView, R.id.lookingForContainer, R.id.lookingForItem, R.drawable.draw_looking_for, title, UserInfo.getLookingForRelationshipNameByValue(lookingForRelationshipStr))
            }

            if (discoveryUser.education != null && !discoveryUser.education.trim().isEmpty()) {
                val title = activity.getString(R.string.education)
                bindDetailRow(itemView, R.id.educationContainer, R.id.educationItem, R.drawable.draw_education, title, discoveryUser.education)
            }


            // The children row is shown on every bind, with StringHelper turning the value into
            // localized text.
            var title = activity.getString(R.string.children)
            bindDetailRow(itemView, R.id.childrenContainer, R.id.childrenItem, R.drawable.draw_children, title, StringHelper.booleanToStringLocalized(discoveryUser.children))


            title = activity.getString(R.string.report_user)
            bindClickableRow(itemView, R.id.reportUserContainer, R.id.reportUserItem, title)

            // A fresh adapter is built on each bind, so a recycled row never shows photos
            // delivered to the adapter of its previous binding.
            itemView.findViewById<RecyclerView>(R.id.profilePhotosRecyclerView).layoutManager = GridLayoutManager(activity, 2)
            val photosAdapter = NewProfilePhotosAdapter(activity, itemView.findViewById(R.id.profilePhotosRecyclerView))
            photosAdapter.onPhotoClickListener = { photo ->
                val photoId = photo.id
                openPhotoGallery(item.meUserInfo, item.discoveryUser, photoId)
            }
            itemView.findViewById<RecyclerView>(R.id.profilePhotosRecyclerView).adapter = photosAdapter

            // Registering the request with addDisposable lets the activity dispose of it along
            // with its other subscriptions.
            activity.addDisposable(PhotoController.findDiscoveryUserProfilePhotos(discoveryUser.userInfoId, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        updatePhotoItems(photosAdapter, it)
                    }, {
                        onPhotosError(it)
                    })
            )
        }

        private fun onPhotosError(throwable: Throwable) {
        }

        private fun updatePhotoItems(photosAdapter: NewProfilePhotosAdapter, photos: List<Photo>) {
            // Replaces the grid's data with one NewProfilePhotoItem per Photo, kept in the order
            // received.
            photosAdapter.updateDataSet(photos.map { NewProfilePhotoItem(it) })
        }

        private fun openPhotoGallery(meUserInfo: UserInfo?, discoveryUser: DiscoveryUser, photoId: String) {
            // Someone else's profile opens NewPhotosGalleryActivity by userInfoId, while the
            // viewer's own profile, or an unknown viewer, opens PhotosGalleryActivity by userId.
            if (meUserInfo != null && discoveryUser.userInfoId != meUserInfo.objectId) {
                NewPhotosGalleryActivity.openByProfile(activity, discoveryUser.userInfoId, photoId)
            } else {
                PhotosGalleryActivity.openProfilePhotos(activity, discoveryUser.userId, photoId)
            }
        }

        /**
         * Makes the container visible and fills the row's title, value and icon. The views are
         * looked up inside detailItem because every row reuses the same child ids.
         */
        private fun bindDetailRow(itemView: View, containerId: Int, itemId: Int,  imageId: Int, title: String, value: String?) {
            val container = itemView.findViewById<LinearLayout>(containerId)
            val detailItem = itemView.findViewById<RelativeLayout>(itemId)
            container.visibility = View.VISIBLE
            detailItem.findViewById<TextView>(R.id.titleTextView).text = title
            detailItem.findViewById<TextView>(R.id.valueTextView).text = value
            detailItem.findViewById<ImageView>(R.id.iconImageView).setImageResource(imageId)
        }

        /**
         * Works like bindDetailRow but sets no value or icon, and the click listener is placed on
         * the whole container.
         */
        private fun bindClickableRow(itemView: View, containerId: Int, itemId: Int, title: String) {
            val container = itemView.findViewById<LinearLayout>(containerId)
            val clickableItem = itemView.findViewById<RelativeLayout>(itemId)
            container.visibility = View.VISIBLE
            clickableItem.findViewById<TextView>(R.id.titleTextView).text = title
            container.setOnClickListener {
                onReportUserClick(this, it)
            }
        }

        private fun onReportUserClick(viewHolder: NewProfileAdapter.AllViewHolder, view: View) {
            // Does nothing when no report callback was set at the time the holder was created.
            viewHolder.reportUserCallback?.invoke()
        }
    }
}
