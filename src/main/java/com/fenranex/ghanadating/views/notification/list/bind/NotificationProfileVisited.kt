/*
 * Binds a "profile visited" notification row. It sets the click handler and timestamp, then
 * fetches the visiting user in the background; on success it fills the title and loads a circular
 * profile photo on the main thread. A weak map from view holder to the notification last bound to
 * it is checked in both async callbacks, so results arriving after the holder was rebound to
 * another notification are dropped.
 */
package com.fenranex.ghanadating.views.notification.list.bind

import android.view.View
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.PhotoController
import com.fenranex.ghanadating.libs.AppStringsHelper
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.models.Notification
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.notification.list.NotificationsListAdapter
import com.fenranex.ghanadating.views.notification.list.NotificationsListItem
import com.fenranex.ghanadating.views.notification.list.viewholder.NotificationViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.WeakHashMap

object NotificationProfileVisited {
    /**
     * Weak keys let discarded holders be collected; values are compared by identity (===), not
     * equals.
     */
    private val boundNotifications = WeakHashMap<NotificationViewHolder, Notification>()
    private fun onProfileVisitedClicked(onClickListener: NotificationsListAdapter.OnItemClickListener, item: NotificationsListItem, notification: Notification, view: View?) {
        val user = notification.user
        onClickListener.onProfileVisitedClickListener(item, notification, user)
    }

    private fun bindProfileVisitedInfo(holder: NotificationViewHolder, activity: BaseActivity, user: User, e: ParseException?) {
        // On a fetch error nothing is touched, so the title and photo keep whatever the holder
        // showed before.
        if (e == null) {
            // Hidden first so a photo from an earlier binding never shows; it becomes visible only
            // in loadProfilePhoto, and stays hidden when the user has no profile photo.
            holder.mProfilePhotoImageView.visibility = View.INVISIBLE
            val profilePhoto = user.profilePhoto
            if (profilePhoto != null) {
                // Snapshot of the current binding; the photo callback loads only if the holder
                // still maps to this same instance.
                val bound = boundNotifications[holder]
                val disposable = PhotoController.getPhoto(profilePhoto.objectId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ photo: Photo -> if (boundNotifications[holder] === bound) loadProfilePhoto(activity, holder, photo) }, { e: Throwable -> onPhotoLoadError(e) })
                // Tied to the activity so the subscription can be disposed with it.
                activity.addDisposable(disposable)
            }
            holder.mTitleTextView.text = AppStringsHelper.getBodyForNewProfileVisited(user)
        }
    }

    private fun loadProfilePhoto(activity: BaseActivity, holder: NotificationViewHolder, photo: Photo) {
        Image.loadCircle(activity, photo.thumbnail.url, holder.mProfilePhotoImageView)
        holder.mProfilePhotoImageView.visibility = View.VISIBLE
    }

    private fun onPhotoLoadError(e: Throwable) {
        // photo load errors are ignored
    }

    fun onBind(activity: BaseActivity,
               holder: NotificationViewHolder,
               item: NotificationsListItem,
               notification: Notification,
               onClickListener: NotificationsListAdapter.OnItemClickListener) {
        holder
                .mContainerRelativeLayout
                .setOnClickListener { view: View? -> onProfileVisitedClicked(onClickListener, item, notification, view) }
        // The !! throws if prettyTime has not been set on the Application.
        holder.mCreatedAtTextView.text = Application.getInstance().prettyTime!!.format(notification.lastUpdatedAt)
        // Must be recorded before the background fetch starts so its callback's identity check
        // sees this notification.
        boundNotifications[holder] = notification
        notification.user.fetchIfNeededInBackground(GetCallback { parseUser: User, e: ParseException? -> if (boundNotifications[holder] === notification) bindProfileVisitedInfo(holder, activity, parseUser, e) })
    }
}
