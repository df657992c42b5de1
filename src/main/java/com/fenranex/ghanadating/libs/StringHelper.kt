package com.fenranex.ghanadating.libs

import android.util.Patterns
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application

object StringHelper {

    private val extraBlankLines = Regex("(\\s*\\n){3,}")

    /**
     * Trims the ends and folds any run of blank lines inside the text into a single empty line.
     */
    fun trim(text: String): String = text.replace(extraBlankLines, "\n\n").trim()

    fun checkEmail(email: String?): Boolean =
        email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * The app's own yes or no, in the current language.
     */
    fun booleanToStringLocalized(value: Boolean): String =
        Application.instance.getString(if (value) R.string.yes else R.string.no)
}
