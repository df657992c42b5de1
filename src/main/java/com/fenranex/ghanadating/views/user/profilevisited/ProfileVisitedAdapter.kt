package com.fenranex.ghanadating.views.user.profilevisited

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.ProfileVisit
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.views.user.profilevisited.bind.ProfileVisitedItemBind
import com.fenranex.ghanadating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder

/**
 * Lists the visits to the logged-in user's profile, one ProfileVisitedItem per row, paged by the
 * base adapter's lazy loader.
 */
class ProfileVisitedAdapter(activity: BaseActivity, recyclerView: RecyclerView?) :
        FullLinearRecyclerViewAdapter(activity, recyclerView) {

    private var itemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onClick(discoveryUser: DiscoveryUser)
    }

    /**
     * The listener is read at bind time, so setting it before the rows are added covers them all.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Errors while binding are logged, so one bad row does not stop the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ProfileVisitedItem
        try {
            ProfileVisitedItemBind.onBind(activity, item, holder as ProfileVisitedItemViewHolder, itemClickListener)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * There is one row type, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_profile_visited_list_item, parent, false)
        return ProfileVisitedItemViewHolder(view)
    }

    companion object {
        /**
         * One row per visit, in the order given.
         */
        fun getItems(profileVisits: List<ProfileVisit>): List<ProfileVisitedItem> {
            return profileVisits.map { ProfileVisitedItem(it) }
        }
    }
}
