/*
 * Adapter that feeds discovery users to an Android list view, one row per user. Each DiscoveryUser
 * is wrapped in a LikeOrNotDiscoveryItem. For every row, getView builds a UserViewHolder that
 * fills in the name, distance and photo and makes the row open the user's profile. updateDataSet
 * replaces the list on page 0 and appends on later pages. addAt, removeAt and clear change the
 * same list, and each change that runs to its end calls notifyDataSetChanged so the list view
 * redraws.
 */
package com.fenranex.ghanadating.views.discovery.likeornot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity

import java.util.Locale

class LikeOrNotDiscoveryAdapter(val context: BaseActivity) : BaseAdapter() {
    /**
     * Wraps a single user; type starts as DISCOVERY_USER whatever user is passed in.
     */
    class LikeOrNotDiscoveryItem(discoveryUser: DiscoveryUser) {
        enum class Type {
            DISCOVERY_USER, NATIVE_AD
        }

        var discoveryUser: DiscoveryUser? = discoveryUser
        var type: Type = Type.DISCOVERY_USER
    }

    class UserViewHolder(
        val context: BaseActivity,
        val inflater: LayoutInflater,
        convertView: View?,
        val parent: ViewGroup) {
        /**
         * A recycled convertView is reused; otherwise the row is inflated without attaching it to
         * parent, since the list view adds the returned view itself.
         */
        var view: View = convertView ?: this.inflater.inflate(R.layout.view_like_or_not_discovery, this.parent, false)
        val profilePhotoImageView: ImageView = this.view.findViewById(R.id.profilePhotoImageView)
        val displayNameTextView: TextView = this.view.findViewById(R.id.displayNameTextView)
        private val distanceTextView: TextView = this.view.findViewById(R.id.distanceTextView)
        private val progressBar: ProgressBar = this.view.findViewById(R.id.progressBar)
        private val userInformationActionView: RelativeLayout = this.view.findViewById(R.id.userInformationActionView)

        fun bind(item: DiscoveryUser): View {
            try {
                this.displayNameTextView.text = item.displayNameWithAge()
                // Distance is hidden first so a recycled row never keeps the previous user's
                // distance; e.g. distance 5 puts "5" in place of "{number}" and shows the text
                // again.
                this.distanceTextView.visibility = View.GONE
                if (item.distance != null) {
                    this.distanceTextView.text =
                        this.context.getString(R.string.number_km)
                            .replace("{number}", "" + item.distance)
                    this.distanceTextView.visibility = View.VISIBLE
                }
                Image.load(
                    this.context,
                    item.profilePhotoOriginalUrl,
                    this.profilePhotoImageView,
                    fun() {
                        // The spinner disappears only when Image.load invokes this callback.
                        this.progressBar.visibility = View.GONE
                }
                )
                this.userInformationActionView.setOnClickListener {
                    NewProfileActivity.open(this.context, item)
                }
            } catch (e: Exception) {
                // binding errors are ignored
            }
            return this.view
        }

    }

    var items = ArrayList<LikeOrNotDiscoveryItem>()
    private var layoutInflater: LayoutInflater = LayoutInflater.from(this.context)

    /* functions for ListView handling */
    fun addAt(position: Int, item: Any) {
        // position may be at most the current size, so the item can also be appended; items of
        // another type are dropped but still trigger a refresh.
        if (position < 0 || position > this.items.size) return
        if (item is LikeOrNotDiscoveryItem)
            this.items.add(position, item)
        this.notifyDataSetChanged()
    }

    fun clear() {
        this.items.clear()
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return this.items.size
    }

    fun getItemAt(position: Int): LikeOrNotDiscoveryItem?
    {
        // Out-of-range positions give null here, whereas getItem indexes the list directly and
        // throws.
        if ((position < 0) || !(this.items.size > position)) return null
        return this.items[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = this.items[position]
        // A new holder is made on every call, so the views are looked up again even when
        // convertView is reused.
        val holder = LikeOrNotDiscoveryAdapter.UserViewHolder(this.context, this.layoutInflater, convertView, parent)
        // Every item shown needs a non-null discoveryUser; a null throws here.
        return holder.bind(item.discoveryUser!!)
    }

    /* other functions */
    fun removeAt(position: Int) {
        // Only positions at or past the end are ignored before removing.
        if (position >= this.items.size) return
        this.items.removeAt(position)
        this.notifyDataSetChanged()
    }

    /* function to update the users into the dataset */
    fun updateDataSet(newItems: List<DiscoveryUser>, page: Int) {
        val items: ArrayList<LikeOrNotDiscoveryItem> = ArrayList()
        for (discoveryUser in newItems) {
            items.add(LikeOrNotDiscoveryItem(discoveryUser))
        }
        // Page 0 starts a fresh list; e.g. 10 users on page 0 and then 10 on page 1 leave 20
        // items.
        if (page == 0) {
            this.items.clear()
            this.items.addAll(items)
        } else {
            this.items.addAll(items)
        }
        this.notifyDataSetChanged()
    }

    override fun getItem(position: Int): LikeOrNotDiscoveryItem {
        return this.items[position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is just the position, so ids change when items are inserted or removed.
        return position.toLong()
    }

    companion object {
        /**
         * Falls back to the localized "this user" string, lowercased in the default locale, when
         * the value is not an item or has no user.
         */
        fun anyItemToDisplayName(item: Any?): String {
            if (item is LikeOrNotDiscoveryItem && item.discoveryUser != null) {
                return item.discoveryUser!!.displayName
            }
            return Application.instance.getString(R.string.this_user).lowercase(Locale.getDefault())
        }
    }
}
