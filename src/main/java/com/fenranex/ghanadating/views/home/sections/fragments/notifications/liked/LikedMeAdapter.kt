/*
 * Binds LikedMe entries to list rows that show the liker's circular photo, name and a relative
 * time of the like. Tapping a row passes the converted DiscoveryUser to the registered listener.
 * Tapping the friendship button asks the backend to create a match. On success, that entry is
 * dropped from the list through updateDataSet.
 */
package com.fenranex.ghanadating.views.home.sections.fragments.notifications.liked

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.LikedMe
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LikedMeAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Both click handlers capture item and model rather than the position argument.
     */
    private fun bindItem(item: LikedMe, holder: LikedMeViewHolder, position: Int) {
        val model = item.discoveryUser.toModel()

        Image.loadCircle(
            context = activity,
            url = model.profilePhotoThumbnailUrl,
            targetView = holder.mProfilePhotoImageView
        )
        holder.mProfilePhotoImageView.visibility = View.VISIBLE

        holder.mTitleTextView.text = model.displayName

        // prettyTime is nullable, and when it is null the subtitle is set to null text and shows
        // empty.
        holder.mSubtitleTextView.text = Application.instance.prettyTime?.format(item.likedAt.toDate())

        holder.mContainerRelativeLayout.setOnClickListener {
            itemClickListener?.onClick(model)
        }

        // The item's current position is looked up after the backend call returns, and removeItem
        // drops it.
        holder.mRequestFriendshipButton.setOnClickListener {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    activity.backendManager.backend().match.createMatch(
                        contactUserId = model.userInfoId,
                        status = true
                    )
                    // If the item is already gone, indexOf returns -1, no index matches in
                    // removeItem, and the list is left unchanged.
                    removeItem(items.indexOf(item))
                }catch (e: Exception) {
                    // On failure the error is only logged and the row stays in place.
                    Log.e("Err", "==============> $e")
                }
            }
        }
    }

    /**
     * Builds a new list without the given index and hands it to updateDataSet, e.g. position 1 of
     * [a, b, c] leaves [a, c].
     */
    private fun removeItem (position: Int) {
        updateDataSet(items.filterIndexed { index, item ->
            index != position
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are held untyped and cast to LikedMe here. The holder cast holds because
        // onCreateViewHolder only creates LikedMeViewHolder.
        bindItem(getItems()[position] as LikedMe, holder as LikedMeViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.content_liked_me_list_item,
                parent, false
            )

        return LikedMeViewHolder(
            itemView
        )
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onClick(discoveryUser: DiscoveryUser)
    }

    interface OnItemRequestClickListener {
        fun onClick(likedMe: LikedMe, position: Int)
    }
}
