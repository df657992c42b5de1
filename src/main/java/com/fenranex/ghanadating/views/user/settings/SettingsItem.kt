package com.fenranex.ghanadating.views.user.settings

import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat

/**
 * One row of a SettingsAdapter. The type picks the row layout; id comes back in the adapter
 * listeners. checked is the state of a switch row and selected the state of a check row.
 */
class SettingsItem {

    enum class Type {
        CATEGORY, OPTION_SUB_MENU, OPTION_SWITCH, OPTION_CHECK, OPTION_SEEKBAR
    }

    val type: Type
    val id: Int
    val title: String
    var subtitle: String? = null
    var checked: Boolean = false
    var selected: Boolean = false

    /**
     * Any value the screen wants back with the row, e.g. the Portal of a language row.
     */
    var anyObject: Any? = null

    /**
     * The views the row is bound to, set by the bind helpers; null until the row is bound.
     */
    var switchCompat: SwitchCompat? = null
    var seekBar: SeekBar? = null

    var maxSeekBarValue: Int = 0
    var defaultSeekBarValue: Int = 0

    constructor(type: Type, title: String) : this(type, 0, title)

    constructor(type: Type, id: Int, title: String) {
        this.type = type
        this.id = id
        this.title = title
    }

    constructor(type: Type, id: Int, title: String, subtitle: String?) : this(type, id, title) {
        this.subtitle = subtitle
    }

    constructor(type: Type, id: Int, title: String, subtitle: String?, checked: Boolean) : this(type, id, title, subtitle) {
        this.checked = checked
    }

    constructor(type: Type, id: Int, title: String, checked: Boolean) : this(type, id, title) {
        this.checked = checked
    }

    constructor(type: Type, id: Int, title: String, selected: Boolean, anyObject: Any) : this(type, id, title) {
        this.selected = selected
        this.anyObject = anyObject
    }
}
