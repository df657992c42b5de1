/*
 * Holds references to the views of one row in the reports list, looked up once when the holder is
 * created so binding code can set them directly.
 */
package com.fenranex.ghanadating.views.user.reports.list.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenranex.ghanadating.R

/**
 * Each id must exist in the inflated row layout, since a null from findViewById fails when
 * assigned to these non-null properties.
 */
open class ReportsListReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val containerRelativeLayout: RelativeLayout = itemView.findViewById(R.id.containerRelativeLayout)
    val previewImageView: ImageView = itemView.findViewById(R.id.previewImageView)
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val descriptionTextView: TextView = itemView.findViewById(R.id.descriptionTextView)
    val typeTextView: TextView = itemView.findViewById(R.id.typeTextView)
    val createdAtTextView: TextView = itemView.findViewById(R.id.createdAtTextView)
}
