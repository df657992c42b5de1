/*
 * Fills the profile header row of the profile list from a User and its ProfileItem. It sets the
 * profile photo, sized to the RecyclerView width minus the card margins and opening the photo
 * gallery on tap, along with the display name, a last-active line, a photo counter and a location
 * line. The user must have a profile photo, since its size, URL and id are read with !!. The
 * last-active line is hidden first and turned on only by bindLastActive. That call runs directly
 * for a signed-out viewer, or after the logged-in user's UserInfo loads.
 */
package com.fenranex.ghanadating.views.user.profile.bind

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.RecyclerViewImageFitResizer
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.ghanadating.views.user.profile.ProfileAdapter
import com.fenranex.ghanadating.views.user.profile.ProfileItem
import com.fenranex.ghanadating.views.user.profile.viewholder.ProfileUserInfoViewHolder

object ProfileUserInfoBind {

    private fun onProfilePhotoClicked(activity: BaseActivity, user: User, view: View) {
        // Opens the gallery on the user's profile photos, starting at the current profile photo.
        PhotosGalleryActivity.openProfilePhotos(activity, user.objectId, user.profilePhoto!!.objectId)
    }

    @Throws(Exception::class)
    fun onBind(
        activity: BaseActivity,
        recyclerView: RecyclerView,
        profileAdapter: ProfileAdapter,
        item: ProfileItem,
        user: User,
        viewHolder: ProfileUserInfoViewHolder
    ) {
        val userInfo = item.userInfo
        val imageView = viewHolder.mProfilePhotoImageView

        // ---> Image resizer
        RecyclerViewImageFitResizer(
            recyclerView,
            imageView,
            user.profilePhoto!!.originalWidth,
            user.profilePhoto!!.originalHeight
        ).setMarginSideSize(
            Application.instance.resources.getDimensionPixelSize(R.dimen.card_margin) * 2
        ).resize()
        viewHolder.mProfilePhotoImageView.visibility = View.INVISIBLE
        Image.load(activity, user.profilePhoto!!.originalUrl, viewHolder.mProfilePhotoImageView)
        viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE
        // <--- Image resizer


        // ---> Profile photo image view
        viewHolder.mProfilePhotoImageView.setOnClickListener { view ->
            onProfilePhotoClicked(activity, user, view)
        }
        // <--- Profile photo image view

        // ---> Display name
        viewHolder.mDisplayNameTextView.text = user.displayName
        // <--- Display name

        // ---> Last active

        viewHolder.mLastActiveAtContainerRelativeLayout.visibility = View.GONE

        // A logged-in viewer sees the line only if both their own UserInfo and the profile's
        // UserInfo allow it; a signed-out viewer needs only the profile's setting.
        if (User.isLogged()) {
            User.getLoggedUser()!!.getUserInfo(
                GetCallback { info1, e ->
                    onUserInfoLoaded(activity, viewHolder, userInfo, user, info1, e)
                })
        } else {
            bindLastActive(activity, viewHolder, userInfo, user)
        }
        // <--- Last active

        // ---> Photos count
        viewHolder.mPhotosCountTextView.text = "1 / " + (user.profilePhotosCount + 1)
        // <--- Photos count

        viewHolder.mLocationContainer.visibility = View.GONE
        // Every location view is reset to GONE first, because recycled holders may still show a
        // previous user's city or distance.
        viewHolder.mCityTextView.visibility = View.GONE
        viewHolder.mDistanceTextView.visibility = View.GONE
        viewHolder.mLocationDotDividerTextView.visibility = View.GONE
        if (item.discoveryUser != null) {

            val placeVisible = item.discoveryUser.place != null
            val distanceVisible = item.discoveryUser.distance != null

            // Example: with place set and distance null, the container and city become visible
            // while the dot divider and distance stay hidden; the divider needs both values.
            if (placeVisible || distanceVisible) {
                viewHolder.mLocationContainer.visibility = View.VISIBLE
            }

            if (placeVisible && distanceVisible) {
                viewHolder.mLocationDotDividerTextView.visibility = View.VISIBLE
            }

            // ---> City
            if (placeVisible) {
                viewHolder.mCityTextView.text = item.discoveryUser.place
                viewHolder.mCityTextView.visibility = View.VISIBLE
            }
            // <--- City

            // ---> Distance
            if (distanceVisible) {
                // The {number} token in number_km is replaced by the distance's string form, e.g.
                // a distance of 12 puts 12 where the token was.
                viewHolder.mDistanceTextView.text =
                    activity.getString(R.string.number_km).replace("{number}", "" + item.discoveryUser.distance)
                viewHolder.mDistanceTextView.visibility = View.VISIBLE
            }
            // <--- Distance
        }
    }

    private fun onUserInfoLoaded(
        activity: BaseActivity,
        viewHolder: ProfileUserInfoViewHolder,
        userInfo: UserInfo?,
        user: User,
        userInfo2: UserInfo?,
        e: ParseException?
    ) {
        // On a load error nothing is bound, and the last-active container stays GONE as set in
        // onBind.
        if (e == null) {
            // userInfo2 is the logged-in user's own info; userInfo is the profile's, and it is
            // checked again inside bindLastActive.
            if (userInfo2!!.settingsShowLastActiveAt) {
                bindLastActive(activity, viewHolder, userInfo, user)
            }
        }
    }

    // ---> Last active methods
    /**
     * Last active binder
     *
     * @param activity    activity used to read the strings
     * @param viewHolder  view holder with the last active views
     * @param userInfo    UserInfo object
     * @param user        User object
     */
    private fun bindLastActive(
        activity: BaseActivity,
        viewHolder: ProfileUserInfoViewHolder,
        userInfo: UserInfo?,
        user: User?
    ) {
        if (userInfo!!.settingsShowLastActiveAt) {
            val text: String
            val template = activity.getString(R.string.last_connection_at_time)
            // An online user shows the online string; otherwise {time} in last_connection_at_time
            // is replaced by prettyTime's relative wording of lastActiveAt.
            if (userInfo.isOnline) {
                text = activity.getString(R.string.online)
            } else {
                text = template.replace("{time}", Application.instance.prettyTime!!.format(userInfo.lastActiveAt))
            }
            viewHolder.mLastActiveAtTextView.text = text
            viewHolder.mLastActiveAtContainerRelativeLayout.visibility = View.VISIBLE
        }
    }
    // <--- Last active methods
}
