package com.fenranex.ghanadating.libs

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Conversions between dp and px at the screen density.
 */
object DpPxUtils {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Int): Int = (dp * density).roundToInt()

    fun pxToDp(px: Int): Int = (px / density).roundToInt()
}
