package com.fenranex.ghanadating.libs

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Sizes imageView before its image arrives, so the row keeps its height while loading: the image
 * takes the list's width (less the side margins) at the photo's aspect ratio, and, when a maximum
 * height in dp is given, is shrunk to fit within it. Without known photo dimensions nothing
 * changes.
 */
class RecyclerViewImageFitResizer(
    private val recyclerView: RecyclerView,
    private val imageView: ImageView,
    private val maxHeightDp: Int?,
    private val width: Int?,
    private val height: Int?
) {

    private var marginSideSize = 0

    constructor(recyclerView: RecyclerView, imageView: ImageView, width: Int?, height: Int?) :
            this(recyclerView, imageView, null, width, height)

    /**
     * Total horizontal margin in px taken from the list's width.
     */
    fun setMarginSideSize(marginSideSize: Int): RecyclerViewImageFitResizer {
        this.marginSideSize = marginSideSize
        return this
    }

    fun resize() {
        val photoWidth = width ?: return
        val photoHeight = height ?: return
        if (photoWidth <= 0 || photoHeight <= 0) return

        // Before the first layout the list has no width yet; the screen width stands in for it.
        val listWidth = if (recyclerView.width > 0) recyclerView.width
        else recyclerView.resources.displayMetrics.widthPixels
        var targetWidth = listWidth - marginSideSize
        if (targetWidth <= 0) return
        var targetHeight = (targetWidth.toLong() * photoHeight / photoWidth).toInt()

        val maxHeight = maxHeightDp?.let { DpPxUtils.dpToPx(it) }
        if (maxHeight != null && maxHeight in 1 until targetHeight) {
            targetHeight = maxHeight
            targetWidth = (maxHeight.toLong() * photoWidth / photoHeight).toInt()
        }

        val params = imageView.layoutParams ?: return
        params.width = targetWidth
        params.height = targetHeight
        imageView.layoutParams = params
    }
}
