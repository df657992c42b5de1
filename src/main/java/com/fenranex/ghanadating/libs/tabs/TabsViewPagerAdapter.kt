package com.fenranex.ghanadating.libs.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fragments with their tab titles. The pages' fragments get setUserVisibleHint calls as
 * the selected page changes, which the app's fragments rely on.
 */
@Suppress("DEPRECATION")
class TabsViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    class Item(val fragment: Fragment, val title: String)

    private val items = ArrayList<Item>()

    fun updateDataSet(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = items[position].fragment

    override fun getCount(): Int = items.size

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
