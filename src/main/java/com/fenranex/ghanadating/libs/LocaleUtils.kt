/*
 * Builds a language tag such as "en-US" from the default Locale. It maps the legacy codes iw, in
 * and ji to he, id and yi, and falls back to "en-US" when no language is set.
 */
package com.fenranex.ghanadating.libs

import android.text.TextUtils
import java.util.Locale

class LocaleUtils {

    companion object {
        val localIdentifier: String get() {
            val locale = Locale.getDefault()
            var language = locale.language
            val country = locale.country
            if (TextUtils.isEmpty(language)) {
                return "en-US"
            }
            if (language == "iw") {
                language = "he"
            }
            if (language == "in") {
                language = "id"
            }
            if (language == "ji") {
                language = "yi"
            }
            if (!TextUtils.isEmpty(country)) {
                // Formatting with Locale.US keeps the output stable; without a country only the
                // language is returned, e.g. "he".
                language = String.format(Locale.US, "%s-%s", language, country)
            }
            return language
        }
    }
}
