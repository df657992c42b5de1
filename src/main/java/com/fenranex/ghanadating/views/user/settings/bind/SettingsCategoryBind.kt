package com.fenranex.ghanadating.views.user.settings.bind

import android.view.View
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsCategoryViewHolder

object SettingsCategoryBind {
    fun onBind(activity: BaseActivity, title: String?, viewHolder: SettingsCategoryViewHolder, position: Int) {
        viewHolder.mTitleTextView.text = title
        // The gap above a header separates it from the rows before it, so the first row has none.
        if (position == 0) {
            viewHolder.mSpaceLinearLayout.visibility = View.GONE
        } else {
            viewHolder.mSpaceLinearLayout.visibility = View.VISIBLE
        }
    }
}
