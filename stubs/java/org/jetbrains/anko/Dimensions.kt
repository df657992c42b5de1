// Stand-in for Anko Commons (org.jetbrains.anko), which no registry serves: dip() and the padding
// property.
package org.jetbrains.anko

import android.view.View

/** [value] density-independent pixels in pixels. */
fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Sets the same padding on all four sides. */
var View.padding: Int
    @Deprecated("padding has no getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("padding has no getter")
    set(value) = setPadding(value, value, value, value)
