/*
 * Binds one blocked-user row: it shows the blocked user's name and circular thumbnail, and wires
 * an unlock control to a yes/no dialog. Confirming the dialog calls the backend's unblock off the
 * main thread. The result comes back on the main thread, where the row is removed from the adapter
 * and, if it was the last row, the empty-state text is shown. The adapter, view holder and
 * bind-time position pass through each step as parameters, and the object itself keeps no state.
 */
package com.fenranex.ghanadating.views.user.blocked.users.bind

import android.view.View

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.models.Blocked
import com.fenranex.ghanadating.views.user.blocked.users.BlockedUsersListAdapter
import com.fenranex.ghanadating.views.user.blocked.users.viewholder.BlockedUsersListItemUserViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.rx2.rxSingle

object BlockedUsersListItemUserBind {
    fun onBind(
        activity: BaseActivity,
        adapter: BlockedUsersListAdapter,
        holder: BlockedUsersListItemUserViewHolder,
        blocked: Blocked,
        position: Int
    ) {
        // The name is read once and used both for the row text and for the dialog message.
        val displayName = blocked.targetUserInfo.user.displayName
        holder.mDisplayNameTextView.text = displayName

        val profilePhoto = blocked.targetUserInfo.user.profilePhoto
        // A missing profile photo is skipped.
        if (profilePhoto != null) {
            Image.loadCircle(
                activity,
                profilePhoto.thumbnailUrl, holder.mProfilePhotoImageView
            )
        }

        // The position captured here is the one passed on to removeItemAt after a successful
        // unblock.
        holder.mUnlockRelativeLayout.setOnClickListener {
            showUnlockDialog(
                activity, displayName, blocked, adapter, holder, position, it
            )
        }
    }

    private fun showUnlockDialog(
        activity: BaseActivity,
        displayName: String?,
        blocked: Blocked,
        adapter: BlockedUsersListAdapter,
        holder: BlockedUsersListItemUserViewHolder,
        position: Int,
        it: View
    ) {
        // The string resource holds a {display_name} placeholder, which is replaced with the
        // user's name.
        var message = activity.getString(R.string.would_you_like_to_unlock_to_display_name)
        message = message.replace("{display_name}", displayName!!)

        DialogHelper.showYesNoDialog(activity,
            activity.getString(R.string.unlock),
            message,
            object : DialogHelper.OnSimpleClickListener {
                override fun onYesClick() {
                    // rxSingle wraps the suspending unblock call; subscribeOn runs it on the IO
                    // scheduler, and observeOn delivers the result on the main thread so the
                    // adapter and views can be changed.
                    activity.addDisposable(
                        rxSingle {
                            activity.backendManager.backend().block.unblockUser(blocked.targetUserInfo.objectId)
                        }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { success ->
                                    onUnblockSuccess(adapter, holder, position, success)
                                },
                                { error ->
                                    onUnblockError(error)
                                }
                            ))
                }

                override fun onNoClick() {

                }
            })
    }

    private fun onUnblockSuccess(adapter: BlockedUsersListAdapter, holder: BlockedUsersListItemUserViewHolder, position: Int, success: Boolean) {
        // A false result leaves the row and the list untouched.
        if (!success) return
        // The size is checked before removal, so a size of 1 means this removal empties the list,
        // for example going from 1 row to 0.
        if (adapter.items.size == 1) {
            // post queues the change on the main thread, so it runs after this pass, including
            // removeItemAt, has finished.
            adapter.welcomeTextView.post {
                adapter.welcomeTextView.setText(R.string.you_do_not_have_blocked_users)
                adapter.welcomeTextView.visibility = View.VISIBLE
            }
        }
        adapter.removeItemAt(holder, position)
    }

    private fun onUnblockError(error: Throwable) {
    }
}
