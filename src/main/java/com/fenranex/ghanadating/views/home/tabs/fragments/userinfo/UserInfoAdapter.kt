/*
 * Shows the account menu as a list of UserInfoItems, each drawn by one of three holders chosen
 * from the item's Type. The Type's ordinal serves as the view type and is mapped back with
 * Type.values(), so both directions agree whatever order the enum has. Only option rows get a
 * click handler, which passes the item's id to the listener set through setOnItemClickListener.
 */
package com.fenranex.ghanadating.views.home.tabs.fragments.userinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter

/**
 * The account menu: a header with the logged user, then option rows in groups separated by
 * dividers. A tapped option reports its item id.
 */
class UserInfoAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    fun interface OnItemClickListener {
        fun onItemClick(id: Int)
    }

    /**
     * While this is null, taps on option rows do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mDisplayNameTextView: TextView = itemView.findViewById(R.id.display_name_text_view)
        val mProfilePhotoImageView: ImageView = itemView.findViewById(R.id.profile_photo_image_view)
        val mPhotosCountTextView: TextView = itemView.findViewById(R.id.photosCountTextView)
    }

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mIconImageView: ImageView = itemView.findViewById(R.id.icon_image_view)
        val mTitleTextView: TextView = itemView.findViewById(R.id.title_text_view)
    }

    class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must be a UserInfoItem, or the cast fails.
        return (items[position] as UserInfoItem).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The when covers all three types, so every view type that getItemViewType can return gets
        // a holder.
        return when (UserInfoItem.Type.values()[viewType]) {
            UserInfoItem.Type.INFO ->
                InfoViewHolder(inflater.inflate(R.layout.content_user_info_item_info, parent, false))
            UserInfoItem.Type.DIVIDER ->
                DividerViewHolder(inflater.inflate(R.layout.content_global_item_divider, parent, false))
            UserInfoItem.Type.OPTION ->
                OptionViewHolder(inflater.inflate(R.layout.content_user_info_item_option, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as UserInfoItem
        when (holder) {
            is InfoViewHolder -> {
                val user = item.user
                // A header with no user shows no name and a photo count of 0, and the null
                // thumbnail URL is passed to Image.loadCircle as it is.
                holder.mDisplayNameTextView.text = user?.displayName
                Image.loadCircle(activity, user?.profilePhoto?.thumbnailUrl, holder.mProfilePhotoImageView)
                holder.mPhotosCountTextView.text = (user?.profilePhotosCount ?: 0).toString()
            }
            is OptionViewHolder -> {
                // Divider rows fall through the when, since they have nothing to bind.
                holder.mIconImageView.setImageResource(item.icon)
                holder.mTitleTextView.text = item.title
                // The listener is set on each bind, so a recycled row reports the id of the option
                // it now holds.
                holder.itemView.setOnClickListener {
                    onItemClickListener?.onItemClick(item.id)
                }
            }
        }
    }
}
