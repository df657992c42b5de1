/*
 * Shows a numbered list of policy strings in RecyclerView rows, with every row drawn in the single
 * color given to the constructor. updateDataSet replaces the backing list in place,
 * onCreateViewHolder always inflates a PrivacyItemViewHolder, and onBindViewHolder fills it.
 */
package com.fenranex.ghanadating.libs.dialog.privacypolicy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fenranex.ghanadating.R

class PrivacyPoliciesAdapter(private val textColor: Int) : RecyclerView.Adapter<ViewHolder>() {

    private val items: ArrayList<String> = arrayListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is PrivacyItemViewHolder) {
            // Numbers are one-based, so position 0 renders as "1.".
            holder.bind(textColor, position + 1, items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_privacy_policy_item, parent, false)
        return PrivacyItemViewHolder(view)
    }

    fun updateDataSet(items: List<String>) {
        // Clearing and then adding replaces the contents while keeping the same list object that
        // the adapter reads from.
        this.items.clear()
        this.items.addAll(items)
    }

    class PrivacyItemViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Looks up both TextViews on every bind, then sets the text and the color of the number
         * and the body.
         */
        fun bind(textColor: Int, number: Int, body: String) = with(itemView) {
            findViewById<TextView>(R.id.numberTextView).text = "$number."
            findViewById<TextView>(R.id.bodyTextView).text = body
            findViewById<TextView>(R.id.numberTextView).setTextColor(textColor)
            findViewById<TextView>(R.id.bodyTextView).setTextColor(textColor)
        }
    }
}
