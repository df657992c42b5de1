/*
 * Defines the message type names and builds a text RoomMessage stamped with the logged-in user and
 * the current time.
 */
package com.fenranex.ghanadating.libs

import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.room.RoomMessage
import java.util.ArrayList
import java.util.Date

object MessageUtils {

    const val TYPE_TEXT = "text"
    const val TYPE_PHOTO = "photo"
    const val TYPE_VIDEO = "video"

    /**
     * A new list is built on every access, so callers can change it without affecting later reads.
     */
    val types: List<String> get() {
        val types: MutableList<String> = ArrayList()
        types.add(TYPE_TEXT)
        types.add(TYPE_PHOTO)
        types.add(TYPE_VIDEO)
        return types
    }

    fun createFakeTextMessage(conversationId: String, body: String): RoomMessage {
        val currentUserId = User.getLoggedUser()?.objectId
        // The id is left empty, and userId stays null when no user is logged in.
        val message = RoomMessage("", conversationId)
        message.type = TYPE_TEXT
        message.userId = currentUserId
        message.body = body
        val now = Date()
        message.createdAt = now

        return message
    }
}
