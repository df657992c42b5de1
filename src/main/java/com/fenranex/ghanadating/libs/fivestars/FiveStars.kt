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

    fun isAlreadyShown(): Boolean =
        Application.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(SHOWN_KEY, false)
}
