/*
 * Describes one row of the offline conversations list, tagged with an Int type code; each
 * constructor fills only the fields its row type uses.
 */
package com.fenranex.ghanadating.views.conversation.offline.list

import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.base.cloud.models.NormalConversation

import org.joda.time.DateTime

class ConversationsListOfflineItem {

    var conversation: NormalConversation? = null
    /**
     * Defaults to Conversation; the Int constructors overwrite it, and nothing checks the code
     * against Type.
     */
    var type: Int = Type.Conversation
    var mustShowBadgeForAppOfTheDay: Boolean = false
    var latestOnlineUsersUpdatedAt: DateTime? = null

    var latestOnlineUsers = arrayListOf<DiscoveryUser>()

    /**
     * These codes double as the adapter's RecyclerView view types.
     */
    object Type {
        const val Conversation = 2000
        const val AppOfTheDay = 2001
        const val RateUs = 2002
        const val LatestOnlineUsers = 2003
        const val SearchBar = 2004
    }

    constructor(conversation: NormalConversation) {
        this.conversation = conversation
        this.type = Type.Conversation
    }

    constructor(type: Int, mustShowBadgeForAppOfTheDay: Boolean) {
        this.type = type
        this.mustShowBadgeForAppOfTheDay = mustShowBadgeForAppOfTheDay
    }

    constructor(type: Int) {
        this.type = type
    }

    constructor(
        latestOnlineUsers: List<DiscoveryUser>,
        latestOnlineUsersUpdatedAt: DateTime?
    ) {
        // Copies the given elements into this item's own list, so later adds or removes on the
        // caller's list do not alter it.
        this.latestOnlineUsers.addAll(latestOnlineUsers)
        this.type = Type.LatestOnlineUsers
        this.latestOnlineUsersUpdatedAt = latestOnlineUsersUpdatedAt
    }
}
