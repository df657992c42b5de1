/*
 * Turns pages of discovery users into DiscoveryItems for a two-column grid where each user takes
 * one column and each native ad takes the whole row. getMakeFriendItems wraps a page's users in
 * order, and addNativeAds may insert one ad into that page. getSpanSize reports the width of each
 * position, and getItemViewType picks the holder that onBindViewHolder fills. clear empties the
 * items and resets the lazy loader together.
 */
package com.fenranex.ghanadating.views.discovery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.inlines.visible
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter

/**
 * The discovery grid (two columns): users take one column, native ads the whole row. pageSize is
 * the number of users a page brings; one ad goes in the middle of each page.
 */
class DiscoveryAdapter(
    activity: BaseActivity,
    recyclerView: RecyclerView,
    private val pageSize: Int
) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    companion object {
        /**
         * onCreateViewHolder treats any value other than NATIVE_AD_VIEW_TYPE as a user cell.
         */
        private const val USER_VIEW_TYPE = 5001
        private const val NATIVE_AD_VIEW_TYPE = 5002
        /**
         * The span given to an ad, so that it fills a whole row of the two-column grid.
         */
        private const val COLUMNS = 2
    }

    private var onItemClickListener: ((DiscoveryUser) -> Unit)? = null

    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mDisplayNameTextView: TextView = itemView.findViewById(R.id.display_name_text_view)
        val mDistanceTextView: TextView = itemView.findViewById(R.id.distanceTextView)
        val mOnlineStatusView: View = itemView.findViewById(R.id.online_status_view)
        val mProfilePhotoImageView: ImageView = itemView.findViewById(R.id.profile_photo_image_view)
    }

    class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nativeAdContainer: LinearLayout = itemView.findViewById(R.id.native_ad_container)
    }

    fun setOnItemClickListener(listener: (DiscoveryUser) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * The items and the lazy loader are reset in one step, and then the whole list redraws, so the
     * next load starts from an empty grid.
     */
    fun clear() {
        mItems.clear()
        lazyLoader.reset()
        notifyDataSetChanged()
    }

    /**
     * One user cell per user, in the given order.
     */
    fun getMakeFriendItems(page: Int, discoveryUsers: List<DiscoveryUser>): ArrayList<DiscoveryItem> {
        val items = ArrayList<DiscoveryItem>()
        for (discoveryUser in discoveryUsers) {
            items.add(DiscoveryItem(discoveryUser))
        }
        return items
    }

    fun getMakeFriendItemsFromDiscoveryUsers(page: Int, discoveryUsers: List<DiscoveryUser>): ArrayList<DiscoveryItem> {
        return getMakeFriendItems(page, discoveryUsers)
    }

    /**
     * Puts one native ad after the first half of a page's users. A page shorter than that (the
     * last one) gets none.
     */
    fun addNativeAds(items: ArrayList<DiscoveryItem>, page: Int) {
        // Example: a pageSize of 20 gives position 10, so a page of 20 users gets the ad at index
        // 10, after the tenth user, and a last page of 9 users gets none. A pageSize of 0 or 1
        // gives position 0 and never adds an ad.
        val position = pageSize / 2
        if (position > 0 && items.size >= position) {
            val nativeAd = NativeAd(activity, NativeAd.Size.SIZE_132)
            nativeAd.load(null)
            items.add(position, DiscoveryItem(nativeAd))
        }
    }

    /**
     * How many of the grid's columns the item at position takes.
     */
    fun getSpanSize(position: Int): Int {
        // Positions outside the list, or holding something other than a DiscoveryItem, count as
        // one column instead of failing.
        val item = items.getOrNull(position) as? DiscoveryItem ?: return 1
        return if (item.type == DiscoveryItem.Type.NATIVE_AD) COLUMNS else 1
    }

    override fun getItemViewType(position: Int): Int {
        // Unlike getSpanSize, this assumes every item is a DiscoveryItem, and any other type fails
        // the cast.
        val item = items[position] as DiscoveryItem
        return if (item.type == DiscoveryItem.Type.NATIVE_AD) NATIVE_AD_VIEW_TYPE else USER_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == NATIVE_AD_VIEW_TYPE) {
            NativeAdViewHolder(inflater.inflate(R.layout.content_discovery_users_list_item_native_ad, parent, false))
        } else {
            UserViewHolder(inflater.inflate(R.layout.content_discovery_item_user, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as DiscoveryItem
        if (holder is NativeAdViewHolder) {
            // getItemViewType decides the holder type, so an ad row gets a NativeAdViewHolder and
            // shows only its ad. A null ad leaves the container as it was.
            item.nativeAd?.show(holder.nativeAdContainer)
            return
        }
        // A user row with no user keeps whatever the recycled view showed last.
        val discoveryUser = item.discoveryUser ?: return
        holder as UserViewHolder
        holder.mDisplayNameTextView.text = discoveryUser.displayNameWithAge()
        // The distance is unknown (-1 or null) for users built from a UserInfo.
        val distance = discoveryUser.distance
        if (distance != null && distance >= 0) {
            // The {number} placeholder in number_km is replaced by the distance as text, so a
            // distance of 3 shows that string with 3 in its place.
            holder.mDistanceTextView.text =
                activity.getString(R.string.number_km).replace("{number}", distance.toString())
            holder.mDistanceTextView.visibility = View.VISIBLE
        } else {
            // GONE collapses the line instead of leaving a gap, and it also hides a distance left
            // over from a recycled cell.
            holder.mDistanceTextView.visibility = View.GONE
        }
        holder.mOnlineStatusView.visible(discoveryUser.online)
        Image.load(activity, discoveryUser.profilePhotoThumbnailUrl, holder.mProfilePhotoImageView)
        // This replaces the recycled view's listener, so the tap reports the user bound now.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(discoveryUser)
        }
    }
}
