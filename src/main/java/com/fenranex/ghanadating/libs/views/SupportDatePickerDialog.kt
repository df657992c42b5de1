package com.fenranex.ghanadating.libs.views

import android.app.DatePickerDialog
import android.content.Context

/**
 * The app's date picker dialog. month is zero-based, as in DatePickerDialog.
 */
class SupportDatePickerDialog(
    context: Context,
    listener: DatePickerDialog.OnDateSetListener?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, listener, year, month, dayOfMonth)
