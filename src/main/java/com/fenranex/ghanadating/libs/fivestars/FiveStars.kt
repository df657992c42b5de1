package com.fenranex.ghanadating.libs.fivestars

import android.content.Context
import com.fenranex.ghanadating.base.Application

/**
 * The "rate us with five stars" request. Once it has been shown it is recorded in its own
 * preferences file, so it is not offered again.
 */
object FiveStars {

    private const val PREFS_NAME = "fiveStars"
    private const val SHOWN_KEY = "shown"

    private fun preferences() = Application.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isAlreadyShown(): Boolean = preferences().getBoolean(SHOWN_KEY, false)

    fun markAsShown() {
        preferences().edit().putBoolean(SHOWN_KEY, true).apply()
    }
}
