/*
 * Fills one profile-visit row: the visitor's thumbnail drawn as a circle, their display name, the
 * last visit time formatted by the application's prettyTime, and a tap handler on the row
 * container. On a tap, the user is converted with toModel before it reaches the listener. The
 * listener therefore receives that converted model, not the backend DiscoveryUser held by the
 * item.
 */
package com.fenranex.ghanadating.views.user.profilevisited.bind

import android.view.View
import com.fenranex.dating.backend.models.DiscoveryUser
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.views.user.profilevisited.ProfileVisitedAdapter
import com.fenranex.ghanadating.views.user.profilevisited.ProfileVisitedItem
import com.fenranex.ghanadating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder

object ProfileVisitedItemBind {

    private fun notifyClick( listener: ProfileVisitedAdapter.OnItemClickListener?, discoveryUser: DiscoveryUser, view: View ) {
        // With no listener set, the tap is ignored.
        listener?.onClick(discoveryUser.toModel())
    }

    @Throws(Exception::class)
    fun onBind(activity: BaseActivity, item: ProfileVisitedItem, holder: ProfileVisitedItemViewHolder, listener: ProfileVisitedAdapter.OnItemClickListener?
    ) {

        // get discovery user
        val discoveryUser = item.profileVisited.discoveryUser

        // load profile photo
        Image.loadCircle( activity, discoveryUser.profilePhoto.thumbnail.url, holder.mProfilePhotoImageView )
        holder.mProfilePhotoImageView.visibility = View.VISIBLE

        // update title and subtitle
        holder.mTitleTextView.text = discoveryUser.displayName

        // If prettyTime is null, the subtitle is set to null.
        holder.mSubtitleTextView.text = Application.instance.prettyTime?.format( item.profileVisited.lastVisitAt.toDate() )

        // handle on click
        holder.mContainerRelativeLayout.setOnClickListener { view -> notifyClick( listener, discoveryUser, view ) }
    }
}
