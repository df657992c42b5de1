/*
 * Builds a bottom sheet whose rows come from the options list and callback that newInstance stores
 * on the fragment. When the view is created, the inner OptionsAdapter reads the outer fields
 * directly to draw one row per option. A row tap goes through onOptionClicked, which closes the
 * sheet and passes the option to the stored callback. Because onCreate dismisses when no callback
 * is set, the sheet must be built through newInstance.
 */
package com.fenranex.ghanadating.libs.form.bottomsheetdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.databinding.SheetDialogBottomOptionsItemBinding
import com.fenranex.ghanadating.databinding.SheetDialogBottomRecyclerViewBinding
import com.fenranex.ghanadating.libs.ViewHelper

/**
 * A bottom sheet listing options; tapping one closes the sheet and reports that option.
 */
class OptionsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Empty by default, so a sheet created without newInstance has no rows.
     */
    private var options: List<OptionBottomSheetDialogItem> = emptyList()
    private var onOptionSelected: ((OptionBottomSheetDialogItem) -> Unit)? = null

    companion object {
        fun newInstance(
            activity: BaseActivity,
            options: ArrayList<OptionBottomSheetDialogItem>,
            onOptionSelected: (OptionBottomSheetDialogItem) -> Unit
        ): OptionsBottomSheetDialogFragment {
            // The options and callback live only in this instance's fields, not in the arguments
            // bundle.
            val fragment = OptionsBottomSheetDialogFragment()
            fragment.options = options
            fragment.onOptionSelected = onOptionSelected
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options and callback are not saved, so a sheet the system recreates closes at once.
        if (onOptionSelected == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SheetDialogBottomRecyclerViewBinding.inflate(inflater, container, false)
        binding.optionsRecyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.optionsRecyclerView.adapter = OptionsAdapter()
        return binding.root
    }

    private fun onOptionClicked(option: OptionBottomSheetDialogItem) {
        // The sheet is dismissed first; the callback still runs afterwards because it is held in a
        // field.
        dismiss()
        onOptionSelected?.invoke(option)
    }

    private class OptionViewHolder(val binding: SheetDialogBottomOptionsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class OptionsAdapter : RecyclerView.Adapter<OptionViewHolder>() {

        override fun getItemCount(): Int = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
            OptionViewHolder(SheetDialogBottomOptionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            // The position indexes options directly, since the list has no header or extra rows.
            val option = options[position]
            holder.binding.textView.text = option.title
            holder.binding.imageView.setImageResource(option.icon)
            // The icon's existing background is recoloured in place, so its round shape is kept.
            ViewHelper.changeBackgroundColor(
                holder.binding.imageViewBackground,
                ContextCompat.getColor(holder.itemView.context, option.color)
            )
            // The listener is set again on every bind, so a recycled row reports the option it now
            // shows.
            holder.binding.root.setOnClickListener { onOptionClicked(option) }
        }
    }
}
