package com.fenranex.ghanadating.inlines

import android.view.View

/**
 * GONE when isGone, VISIBLE otherwise.
 */
infix fun View.gone(isGone: Boolean) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}

@JvmName("goneView")
fun gone(view: View, isGone: Boolean) = view gone isGone

/**
 * VISIBLE when isVisible, GONE otherwise.
 */
fun View.visible(isVisible: Boolean) = gone(!isVisible)
