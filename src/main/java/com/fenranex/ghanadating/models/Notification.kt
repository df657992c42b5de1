package com.fenranex.ghanadating.models

import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Date

/**
 * A notification about another user (for example a profile visit); user is that other user.
 */
@ParseClassName("Notification")
class Notification : ParseObject() {

    val user: User
        get() = getParseUser(FIELD_USER) as User

    /**
     * Falls back to the last update of this row when the field is not set.
     */
    val lastUpdatedAt: Date
        get() = getDate(FIELD_LAST_UPDATED_AT) ?: updatedAt

    fun getSeen(): Boolean = getBoolean(FIELD_SEEN)

    /**
     * Marks this copy only; nothing is saved.
     */
    fun setSeen(seen: Boolean) {
        put(FIELD_SEEN, seen)
    }

    companion object {
        val FIELD_USER = "user"
        val FIELD_SEEN = "seen"
        val FIELD_LAST_UPDATED_AT = "lastUpdatedAt"

        /**
         * Loads the user and the user's profile photo with the notification.
         */
        fun find(id: String, callback: GetCallback<Notification>) {
            ParseQuery.getQuery(Notification::class.java)
                .include(FIELD_USER)
                .include(FIELD_USER + "." + User.FIELD_PROFILE_PHOTO)
                .getInBackground(id, callback)
        }
    }
}
