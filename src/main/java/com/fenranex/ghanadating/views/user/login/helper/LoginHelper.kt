/*
 * Maps a gender string to LoginSuccessCallback.Gender by exact, case-sensitive match: "male" and
 * "female" map directly, and anything else maps to OTHER.
 */
package com.fenranex.ghanadating.views.user.login.helper

object LoginHelper {

    fun genderStringToGender(gender: String): LoginSuccessCallback.Gender {
        return if (gender == "male") {
            LoginSuccessCallback.Gender.MALE
        } else if (gender == "female") {
            LoginSuccessCallback.Gender.FEMALE
        } else {
            LoginSuccessCallback.Gender.OTHER
        }

    }
}
