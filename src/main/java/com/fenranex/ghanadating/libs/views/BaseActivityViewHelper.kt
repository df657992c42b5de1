/*
 * Applies window and toolbar tweaks to one BaseActivity: app bar elevation, a back arrow on a
 * toolbar, navigation bar color, and status bar visibility or layout flags. Each method acts at
 * once on the activity's current views or window. A view looked up by id must therefore already be
 * inflated when its method is called. Version checks make the Lollipop and KitKat features do
 * nothing on older devices.
 */
package com.fenranex.ghanadating.libs.views

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity

class BaseActivityViewHelper(mBaseActivity: BaseActivity) {

    private val activity: BaseActivity

    init {
        activity = mBaseActivity
    }

    fun removeAppBarLayoutElevation() {
        // Returns quietly when the layout has no view with this id.
        val appBarLayout = activity.findViewById<AppBarLayout>(R.id.app_bar_layout) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val stateListAnimator = StateListAnimator()
            // An empty state set matches every state, so elevation stays at 0.1 whatever state the
            // layout is in. This replaces the app bar's own elevation animator.
            stateListAnimator.addState(IntArray(0), ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f))
            appBarLayout.stateListAnimator = stateListAnimator
        }
    }

    /**
     * Sets a back arrow contained in a toolbar to return to the previous screen
     *
     * @param toolbar The toolbar that contains the back arrow
     */
    fun setBackArrow(toolbar: Toolbar?) {
        if (toolbar == null) {
            return
        }
        if (activity.supportActionBar != null) {
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // The click runs the activity's back handling directly, so the arrow works even when there
        // is no support action bar.
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }

    fun setNavBarColor(colorString: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            activity.window.navigationBarColor = Color.parseColor(colorString)
        }
    }

    fun setNavBarColor(@ColorRes color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.navigationBarColor = ContextCompat.getColor(activity, color)
        }
    }

    fun setStatusBarTransparent() {
        // FLAG_LAYOUT_NO_LIMITS lets the window draw beyond the screen's decor areas, so content
        // extends under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    /**
     * false sets FLAG_FULLSCREEN to hide the status bar, and true clears it to show the bar again.
     */
    fun showStatusBar(isVisible: Boolean) {
        if (!isVisible) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
