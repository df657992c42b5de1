package com.fenranex.ghanadating.libs

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.models.User

/**
 * Texts built from string resources and user data, with the user's name in bold.
 */
object AppStringsHelper {

    private fun withBoldName(text: String, name: String): CharSequence {
        val spannable = SpannableString(text)
        val start = text.indexOf(name)
        if (name.isNotEmpty() && start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * "<name> visited your profile", for a push that carries only the visitor's name.
     */
    fun getBodyForNewProfileVisit(displayName: String): CharSequence =
        withBoldName(Application.instance.getString(R.string.someone_visited_your_profile, displayName), displayName)

    /**
     * The same text for a stored visit notification, naming its visitor.
     */
    fun getBodyForNewProfileVisited(user: User): CharSequence =
        getBodyForNewProfileVisit(user.displayName ?: "")
}
