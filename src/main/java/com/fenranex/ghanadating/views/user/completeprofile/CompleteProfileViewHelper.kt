/*
 * Styles the choice controls on a profile completion screen by swapping background drawables and
 * tinting icons and text. A gender control's state is read from its own view tag, while the other
 * selectable rows get their state from the caller as a boolean.
 */
package com.fenranex.ghanadating.views.user.completeprofile

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.libs.ViewHelper

object CompleteProfileViewHelper {
    private const val enabledTag = "enable"
    private const val disabledTag = "disable"

    /**
     * Only the exact tag "enable" counts as enabled; a null tag, "disable" or any other value
     * reads as disabled.
     */
    fun isGenderEnable(view: View): Boolean {
        return view.tag == enabledTag
    }

    fun setGenderBackground(view: RelativeLayout, imageView: ImageView,) {
        if (isGenderEnable(view)) {
            view.setBackgroundResource(R.drawable.background_complete_profile_circle_choose_gender_enable)
            ViewHelper.tint(imageView, R.color.colorWhite)

        } else {
            view.setBackgroundResource(R.drawable.background_complete_profile_circle_choose_gender_disable)
            ViewHelper.tint(imageView, R.color.colorBlack)
        }

    }

    /**
     * Unselected rows get a plain theme background colour instead of a drawable, so the selected
     * drawable comes back only when this is called again with isSelected true.
     */
    fun setToBackground(
        view: RelativeLayout,
        textView: TextView,
        imageView: ImageView,
        isSelected: Boolean
    ) {
        if (isSelected) {
            view.setBackgroundResource(R.drawable.background_complete_profile_rectangle_selected)
            ViewHelper.tint(imageView, R.color.colorWhite)
            textView.setTextColor(ViewHelper.getColor(R.color.colorWhite))
        } else {
            textView.setTextColor(ViewHelper.getColor(R.color.colorTextPrimaryWhiteAppTheme))
            view.setBackgroundColor(ViewHelper.getColor(R.color.colorBackgroundWhiteAppTheme))
            ViewHelper.tint(imageView, R.color.colorTextPrimaryWhiteAppTheme)
        }
    }
}
