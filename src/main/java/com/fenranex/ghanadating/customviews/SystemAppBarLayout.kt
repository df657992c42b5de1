/*
 * App bar layout whose shadow can be switched on at 8 dp, converted to pixels, or off at zero.
 */
package com.fenranex.ghanadating.customviews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.fenranex.ghanadating.libs.DpPxUtils

class SystemAppBarLayout : AppBarLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun enableElevation(enable: Boolean) {
        val dpToPx = DpPxUtils.dpToPx(8)
        val elevation = if (enable) {
            dpToPx
        } else {
            0
        }.toFloat()
        // Elevation exists only from Lollipop on, so on older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.elevation = elevation
        }
    }
}
