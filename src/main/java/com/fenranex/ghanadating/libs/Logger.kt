package com.fenranex.ghanadating.libs

import android.util.Log

/**
 * Writes app errors to logcat under one tag. Accepts anything: a throwable is logged with its
 * stack trace, anything else by its string form, and null as "null".
 */
object Logger {

    private const val TAG = "GhanaDating"

    fun error(value: Any?) {
        if (value is Throwable) {
            Log.e(TAG, value.message ?: value.javaClass.name, value)
        } else {
            Log.e(TAG, value.toString())
        }
    }
}
