package com.fenranex.ghanadating.views.conversation.conversation

import com.fenranex.ghanadating.models.room.RoomMessage

/**
 * One row of ConversationAdapter: a message, shown with the one-to-one layouts unless the type is
 * GROUP.
 */
class ConversationItem(val message: RoomMessage) {

    enum class Type {
        NORMAL,
        GROUP
    }

    var type: Type = Type.NORMAL
}
