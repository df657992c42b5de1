/*
 * App bar layout that ends up with no shadow. Each constructor posts disableElevationLater, so the
 * elevation is set to zero only after construction, once the view's message queue runs it.
 */
package com.fenranex.ghanadating.customviews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.fenranex.ghanadating.libs.DpPxUtils

class WhiteSystemAppBarLayout : AppBarLayout {
    constructor(context: Context) : super(context) {
        post { disableElevationLater(this) }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        post { disableElevationLater(this) }
    }

    private fun disableElevationLater(layout: WhiteSystemAppBarLayout) {
        layout.enableElevation(false)
    }
    /**
     * Same 8 dp or zero toggle as SystemAppBarLayout, applied only from Lollipop on.
     */
    private fun enableElevation(enable: Boolean) {
        val dpToPx = DpPxUtils.dpToPx(8)
        val elevation = if (enable) {
            dpToPx
        } else {
            0
        }.toFloat()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.elevation = elevation
        }
    }
}
