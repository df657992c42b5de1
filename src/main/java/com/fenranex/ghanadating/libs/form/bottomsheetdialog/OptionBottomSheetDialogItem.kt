package com.fenranex.ghanadating.libs.form.bottomsheetdialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One row of an OptionsBottomSheetDialogFragment: id tells the choice apart, icon is drawn on a
 * round background of color.
 */
class OptionBottomSheetDialogItem(
    val id: Int,
    @DrawableRes val icon: Int,
    val title: String,
    @ColorRes val color: Int
)
