/*
 * Holds the session token and user id for the "user" preferences model, with one shared instance
 * created lazily.
 */
package com.fenranex.ghanadating.models.sharepreferences

import com.fenranex.ghanadating.base.SharedPreferencesBaseModel

class UserSharePreferences : SharedPreferencesBaseModel("user") {

    companion object {
        val currentUser: UserSharePreferences by lazy { UserSharePreferences() }
    }

    var sessionToken: String?
        get() = getString("sessionToken")
        set(value) {
            if (value != null) {
                put("sessionToken", value)
                save()
            }
        }

    /**
     * Reads the shared instance rather than this one, so every instance gives the same answer.
     */
    val isLogged: Boolean
        get() = currentUser.id() != null

    fun setUserId(userId: String) {
        putId(userId)
        save()
    }

    fun removeUserId() {
        delete("id")
        save()
    }
}
