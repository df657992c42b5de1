/*
 * Keeps a floating action button in step with whether one discovery user is followed, and toggles
 * that state when the button is clicked. The fab's tag records the current state: followTag means
 * following and shows the filled icon, and unfollowTag means not following and shows the unfilled
 * one. On construction, FollowerController.exists is asked for the real state. A click flips the
 * button at once and sends delete or create; the button is restored if the request fails, and the
 * state is reloaded from exists once it succeeds.
 */
package com.fenranex.ghanadating.views.user.newprofile.follower

import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.FollowerController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.base.cloud.models.FollowerModel
import com.fenranex.ghanadating.inlines.with

class FollowerFabHelper(
    private val activity: BaseActivity,
    private val fab: FloatingActionButton,
    private val discoveryUser: DiscoveryUser
) {

    private val followTag = "follow"
    private val unfollowTag = "unfollow"

    /**
     * Drawables are fetched on first use, so an icon is loaded only when updateButton first needs
     * it.
     */
    private val filledIconLazy = lazy<Drawable?> { ContextCompat.getDrawable(activity, R.drawable.ic_contact_filled) }
    private val filledIcon by filledIconLazy

    private val unfilledIconLazy = lazy<Drawable?> { ContextCompat.getDrawable(activity, R.drawable.ic_contact_unfilled) }
    private val unfilledIcon by unfilledIconLazy

    init {
        // Until exists answers, the button is treated as following.
        fab.tag = followTag
        loadFollowingState()
    }

    private fun updateButton(isFollowing: Boolean) {
        if (isFollowing) {
            fab.tag = followTag
            fab.setImageDrawable(filledIcon)
        } else {
            fab.tag = unfollowTag
            fab.setImageDrawable(unfilledIcon)
        }
    }

    private fun loadFollowingState() {
        activity.execute {
            FollowerController.exists(discoveryUser.userInfoId)
                .with(activity.schedulerProvider)
                .subscribe({ b -> onFollowingLoaded(b) }, { e -> ignoreError(e) })
        }
    }

    private fun onFollowingLoaded(b: Boolean) {
        updateButton(b)
    }

    private fun onUnfollowed(model: FollowerModel) {
        loadFollowingState()
    }

    private fun onFollowed(model: FollowerModel) {
        // Success reloads the state from the server rather than relying on the optimistic update,
        // then confirms with a toast naming the user.
        loadFollowingState()
        Toast.makeText(
            activity,
            activity.getString(R.string.now_you_are_following_user, discoveryUser.displayName),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun onClick() {
        // A followTag means the user is currently followed, so the click unfollows; otherwise it
        // follows.
        if (fab.tag == followTag) {
            fab.tag = unfollowTag
            updateButton(false)
            activity.execute {
                FollowerController.delete(discoveryUser.userInfoId)
                    .with(activity.schedulerProvider)
                    .subscribe(
                        { model -> onUnfollowed(model) },
                        { e -> updateButton(true); ignoreError(e) })
            }
        } else {
            fab.tag = followTag
            updateButton(true)
            activity.execute {
                FollowerController.create(discoveryUser.userInfoId)
                    .with(activity.schedulerProvider)
                    .subscribe(
                        { model -> onFollowed(model) },
                        { e -> updateButton(false); ignoreError(e) })
            }
        }
    }

    /**
     * Errors from exists, create and delete all end here; a failed create or delete first restores
     * the button.
     */
    private fun ignoreError(e: Throwable) {

    }
}
