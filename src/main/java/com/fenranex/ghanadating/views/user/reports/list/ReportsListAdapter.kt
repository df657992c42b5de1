package com.fenranex.ghanadating.views.user.reports.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.models.Report
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.user.reports.list.viewholder.ReportsListReportViewHolder

/**
 * Rows of the admin reports list, one Report per row, paged by the base adapter's lazy loader.
 */
class ReportsListAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
        FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Empties the list and starts paging again from page 0.
     */
    fun clear() {
        mItems.clear()
        lazyLoader.reset()
        notifyDataSetChanged()
    }

    /**
     * A user complaint shows the reported user's photo and name; a feedback, which has no
     * reported user, shows its reason as the title and no photo.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val report = items[position] as Report
        val reportHolder = holder as ReportsListReportViewHolder
        val targetUser = report.getParseUser(Report.FIELD_TARGET_USER) as User?

        if (targetUser?.profilePhoto != null) {
            Image.loadCircle(activity, targetUser.profilePhoto!!.thumbnailUrl, reportHolder.previewImageView)
            reportHolder.previewImageView.visibility = View.VISIBLE
        } else {
            reportHolder.previewImageView.visibility = View.GONE
        }
        reportHolder.titleTextView.text = targetUser?.displayName ?: report.reason
        reportHolder.descriptionTextView.text = report.body
        reportHolder.typeTextView.text = report.reason
        reportHolder.createdAtTextView.text = Application.instance.prettyTime?.format(report.createdAt)
    }

    /**
     * There is one row type, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_reports_list_item_report, parent, false)
        return ReportsListReportViewHolder(view)
    }

    companion object {
        /**
         * The rows for one page of reports; a null page gives no rows.
         */
        fun bindItems(reports: List<Report>?): List<Report> {
            return reports ?: emptyList()
        }
    }
}
