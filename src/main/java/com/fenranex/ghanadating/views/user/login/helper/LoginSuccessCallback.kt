/*
 * Reports a login outcome: success carries a new-user flag and a gender, and failure passes a
 * nullable ParseException.
 */
package com.fenranex.ghanadating.views.user.login.helper

import com.parse.ParseException

interface LoginSuccessCallback {

    enum class Gender {
        MALE, FEMALE, OTHER
    }

    fun onSuccess(isNewUser: Boolean, gender: Gender)

    fun onError(e: ParseException?)
}
