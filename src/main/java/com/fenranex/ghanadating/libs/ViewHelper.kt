package com.fenranex.ghanadating.libs

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity

object ViewHelper {

    /**
     * The field keeps its text but can no longer be focused or typed into.
     */
    fun disableEditText(editText: EditText) {
        editText.isEnabled = false
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isCursorVisible = false
    }

    fun enableEditText(editText: EditText) {
        editText.isEnabled = true
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.isCursorVisible = true
    }

    /**
     * Height in px of the screen's app bar (id app_bar_layout), or 0 when the layout has none or
     * it is not measured yet.
     */
    fun getAppBarLayoutHeight(activity: BaseActivity): Int =
        activity.findViewById<AppBarLayout>(R.id.app_bar_layout)?.height ?: 0

    @ColorInt
    fun getColor(@ColorRes color: Int): Int = ContextCompat.getColor(Application.instance, color)

    /**
     * A touch-down at the top-left corner, for handing a tap to a view from code (e.g. to close an
     * overlay on back press).
     */
    fun getOnTouchMotionEvent(): MotionEvent {
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
    }

    fun tint(imageView: ImageView, @ColorRes color: Int) {
        imageView.setColorFilter(getColor(color))
    }

    /**
     * Recolours the view's background in place, so a shaped background keeps its shape.
     */
    fun changeBackgroundColor(view: View?, @ColorInt color: Int) {
        if (view == null) return
        when (val background = view.background?.mutate()) {
            is GradientDrawable -> background.setColor(color)
            is ShapeDrawable -> {
                background.paint.color = color
                background.invalidateSelf()
            }
            is ColorDrawable -> background.color = color
            else -> view.setBackgroundColor(color)
        }
    }
}
