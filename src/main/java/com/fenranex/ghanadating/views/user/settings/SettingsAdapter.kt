/*
 * Maps SettingsItem rows onto four layouts and hands the per-row binding to type-specific Bind
 * helpers. getItemViewType turns each item's type into a view-type code, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the holder back to the class
 * for that item's type. The listener fields are filled by the setters and passed to the helpers at
 * bind time. Rows already bound keep the listener they were given; a later setter call reaches
 * only rows bound afterwards. Items come from the base class through getItems.
 */
package com.fenranex.ghanadating.views.user.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.ghanadating.views.user.settings.bind.SettingsCategoryBind
import com.fenranex.ghanadating.views.user.settings.bind.SettingsOptionCheckBind
import com.fenranex.ghanadating.views.user.settings.bind.SettingsOptionSubMenuBind
import com.fenranex.ghanadating.views.user.settings.bind.SettingsOptionSwitchBind
import com.fenranex.ghanadating.views.user.settings.bind.SettingsOptionsSeekBarBind
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsCategoryViewHolder
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionCheckViewHolder
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionSeekBarViewHolder
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

class SettingsAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
        FullLinearRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Each field stays null until its setter is called, and the bind helpers then receive null.
     */
    private var switchChangeListener: OnOptionSwitchChangeListener? = null
    private var itemClickListener: OnItemClickListener? = null
    private var itemCheckClickListener: OnItemCheckClickListener? = null
    private var seekBarChangeListener: OnOptionSeekBarChangeListener? = null

    companion object {
        /**
         * These only need to be distinct from each other; onCreateViewHolder maps each one back to
         * a layout.
         */
        private const val viewTypeCategory = 2001
        private const val viewTypeOption = 2002
        private const val viewTypeOptionCheck = 2003
        private const val viewTypeOptionSeekBar = 2004
    }

    /**
     * Implemented by the screen that owns the adapter; the id is the SettingsItem id of the row
     * that changed.
     */
    interface OnOptionSwitchChangeListener {
        fun onChange(id: Int, value: Boolean, viewHolder: SettingsOptionViewHolder)
    }

    interface OnItemClickListener {
        fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder)
    }

    interface OnItemCheckClickListener {
        fun onItemClick(id: Int, selected: Boolean)
    }

    interface OnOptionSeekBarChangeListener {
        fun onChange(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder)
        fun onStartChanging(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder)
        fun onStopChanging(id: Int, value: Int, viewHolder: SettingsOptionSeekBarViewHolder)
    }

    /**
     * OPTION_SWITCH, OPTION_SUB_MENU and any other type fall through to viewTypeOption and share
     * one layout and holder class. For example, [CATEGORY, OPTION_SWITCH, OPTION_SUB_MENU] yields
     * 2001, 2002, 2002.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItems()[position] as SettingsItem
        return if (item.type == SettingsItem.Type.CATEGORY) {
            viewTypeCategory
        } else if (item.type == SettingsItem.Type.OPTION_CHECK) {
            viewTypeOptionCheck
        } else if (item.type == SettingsItem.Type.OPTION_SEEKBAR) {
            viewTypeOptionSeekBar
        } else {
            viewTypeOption
        }
    }

    /**
     * These casts hold because the holder was built from this item's view type. For example, a
     * switch item maps to 2002, so onCreateViewHolder built a SettingsOptionViewHolder for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItems()[position] as SettingsItem

        if (item.type == SettingsItem.Type.CATEGORY) {
            // A category row gets only its title and position, with no adapter or listener.
            SettingsCategoryBind.onBind(
                    getActivity(),
                    item.title,
                    holder as SettingsCategoryViewHolder,
                    position
            )
        } else if (item.type == SettingsItem.Type.OPTION_SWITCH) {
            // The adapter itself is passed along with the switch listener so the helper can work
            // with the list from inside the row.
            SettingsOptionSwitchBind.onBind(
                    getActivity(),
                    this,
                    item,
                    holder as SettingsOptionViewHolder,
                    position,
                    switchChangeListener
            )
        } else if (item.type == SettingsItem.Type.OPTION_SUB_MENU) {
            SettingsOptionSubMenuBind.onBind(
                    getActivity(),
                    this,
                    item,
                    holder as SettingsOptionViewHolder,
                    position,
                    itemClickListener
            )
        } else if (item.type == SettingsItem.Type.OPTION_CHECK) {
            SettingsOptionCheckBind.onBind(
                    getActivity(),
                    this,
                    item,
                    holder as SettingsOptionCheckViewHolder,
                    position,
                    itemCheckClickListener
            )
        } else if (item.type == SettingsItem.Type.OPTION_SEEKBAR) {
            SettingsOptionsSeekBarBind.onBind(
                    getActivity(),
                    this,
                    item,
                    holder as SettingsOptionSeekBarViewHolder,
                    position,
                    seekBarChangeListener
            )
        }
    }

    /**
     * Each layout is inflated with attachToRoot set to false because RecyclerView attaches the
     * view itself. The else branch covers viewTypeOption.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            viewTypeCategory -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_settings_item_category, parent, false)
                SettingsCategoryViewHolder(view)
            }
            viewTypeOptionCheck -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_settings_item_option_check, parent, false)
                SettingsOptionCheckViewHolder(view)
            }
            viewTypeOptionSeekBar -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_settings_item_option_seekbar, parent, false)
                SettingsOptionSeekBarViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_settings_item_option, parent, false)
                SettingsOptionViewHolder(view)
            }
        }

    }

    /**
     * Each setter replaces the stored listener without rebinding, so rows already on screen keep
     * the one they were bound with.
     */
    fun setOnItemCheckClickListener(listener: OnItemCheckClickListener) {
        itemCheckClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setOnOptionSeekBarChangeListener(listener: OnOptionSeekBarChangeListener) {
        seekBarChangeListener = listener
    }

    fun setOnOptionSwitchChangeListener(listener: OnOptionSwitchChangeListener) {
        switchChangeListener = listener
    }
}
