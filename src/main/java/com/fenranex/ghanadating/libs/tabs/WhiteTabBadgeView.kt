/*
 * Inflates a tab's layout once and keeps its binding, so the title and badge setters change the
 * same view that the tab shows through view.
 */
package com.fenranex.ghanadating.libs.tabs

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.fenranex.ghanadating.databinding.ViewTabBagdeBinding

/**
 * A tab's custom view: its title and a count badge that is hidden at 0.
 */
class WhiteTabBadgeView(activity: Activity) {

    private val binding = ViewTabBagdeBinding.inflate(activity.layoutInflater)

    val view: View
        get() = binding.root

    init {
        setBadge(0)
    }

    fun setTabTitle(@StringRes title: Int) {
        binding.tabTitleTextView.setText(title)
    }

    fun setTabTitle(title: String) {
        binding.tabTitleTextView.text = title
    }

    fun setBadge(count: Int) {
        binding.badgeTextView.text = count.toString()
        // Only a count above 0 shows the badge. setBadge(-2) still writes "-2" into the text but
        // hides the container, just as 0 does.
        binding.badgeRelativeLayout.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
