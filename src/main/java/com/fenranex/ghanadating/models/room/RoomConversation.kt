/*
 * Maps one conversation to a row of the conversations table, keyed by conversationId and indexed
 * on lastMessageReceivedAt, and converts it to and from NormalConversation, which is built from a
 * map. Incoming NormalConversation values become fresh rows through copyFields, either returned as
 * they are (createFromNormalConversation) or written with replace semantics (updateConversation).
 * The companion forwards reads to RoomConversationDao through Application.database and wraps each
 * blocking write in Completable.fromAction, so no write happens until the caller subscribes.
 */
package com.fenranex.ghanadating.models.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.cloud.models.NormalConversation

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Date

@Entity(
        tableName="conversations",
        indices=[Index(
                value=["lastMessageReceivedAt"]
        )]
)
/**
 * Only the three constructor values take part in the data class equals, hashCode and copy; the var
 * columns below are ignored by them.
 */
data class RoomConversation(
        @PrimaryKey val conversationId: String,
        val portalId: String,
        val updatedAt: Date
) {
    var lastMessageType: String? = null
    var lastMessageReceivedAt: Date? = null
    var lastMessageReceivedAtString: String? = null
    var title: String? = null
    var lastMessageBody: String? = null
    var lastMessagePhotoId: String? = null
    var lastMessageVideoId: String? = null
    var photoThumbnailUrl: String? = null
    var photoOriginalUrl: String? = null
    var unreadMessagesCount: Int = 0
    var partnerUserInfoId: String? = null
    var partnerUserId: String? = null
    var blocked: Boolean = false
    var favorite: Boolean = false

    /**
     * Falls back to an empty string for a null or unknown type; for "text" it needs
     * lastMessageBody set, since the !! throws on null.
     */
    val subtitle: String
        get() {
            return when (lastMessageType) {
                "video" -> Application.instance.getString(R.string.video)
                "photo" -> Application.instance.getString(R.string.image)
                "text" -> lastMessageBody!!
                else -> ""
            }
        }

    /**
     * Every key is spelled like the property it comes from; nullable fields are left out when
     * null, while unreadMessagesCount, blocked and favorite are always present, e.g. a fresh row
     * yields unreadMessagesCount 0 and blocked false.
     */
    fun toNormalConversation(): NormalConversation {
        val map = HashMap<String, Any>()

        // Captures map, so each call adds to the same map that is later handed to
        // NormalConversation.
        fun putIfNotNull(field: String, value: Any?) {
            if (value != null) {
                map[field] = value
            }
        }

        putIfNotNull("conversationId", conversationId)
        putIfNotNull("portalId", portalId)
        putIfNotNull("updatedAt", updatedAt)
        putIfNotNull("title", title)
        putIfNotNull("lastMessageType", lastMessageType)
        putIfNotNull("lastMessageBody", lastMessageBody)
        putIfNotNull("lastMessagePhotoId", lastMessagePhotoId)
        putIfNotNull("lastMessageVideoId", lastMessageVideoId)
        putIfNotNull("photoThumbnailUrl", photoThumbnailUrl)
        putIfNotNull("photoOriginalUrl", photoOriginalUrl)
        putIfNotNull("unreadMessagesCount", unreadMessagesCount)
        putIfNotNull("lastMessageReceivedAt", lastMessageReceivedAt)
        putIfNotNull("lastMessageReceivedAtString", lastMessageReceivedAtString)
        putIfNotNull("blocked", blocked)
        putIfNotNull("partnerUserInfoId", partnerUserInfoId)
        putIfNotNull("partnerUserId", partnerUserId)
        putIfNotNull("favorite", favorite)
        return NormalConversation(map)
    }

    companion object {
        /**
         * Overwrites most fields, nulls included; the two received-at fields are copied only when
         * item has them, otherwise the conversation keeps its current value, which is null for the
         * freshly built rows both callers pass.
         */
        private fun copyFields(conversation: RoomConversation, item: NormalConversation) {
            conversation.title = item.title
            conversation.lastMessageType = item.lastMessageType
            if (item.lastMessageReceivedAt != null) {
                conversation.lastMessageReceivedAt = item.lastMessageReceivedAt
            }
            if (item.lastMessageReceivedAtString != null ) {
                conversation.lastMessageReceivedAtString = item.lastMessageReceivedAtString
            }
            conversation.lastMessageBody = item.lastMessageBody
            conversation.lastMessagePhotoId = item.lastMessagePhotoId
            conversation.lastMessageVideoId = item.lastMessageVideoPhotoId
            conversation.photoThumbnailUrl = item.photoThumbnailUrl
            conversation.photoOriginalUrl = item.photoOriginalUrl
            conversation.unreadMessagesCount = item.unreadMessagesCount
            conversation.blocked = item.blocked
            conversation.partnerUserInfoId = item.partnerUserInfoId
            conversation.partnerUserId = item.partnerUseId
            conversation.favorite = item.favorite
        }

        /**
         * The DAO insert uses REPLACE, so a stored row with the same conversationId is deleted and
         * this one stored in full.
         */
        private fun insertConversationAsync(roomConversation: RoomConversation): Completable {
            return Completable.fromAction(
                    {
                        Application.database.roomConversationDao().insert(roomConversation)
                    }
            )
        }

        // Public methods

        fun createFromNormalConversation(item: NormalConversation): RoomConversation {
            // Builds the row in memory only; nothing is saved until it is passed to a write such
            // as updateConversations.
            val conversation = RoomConversation(
                    item.conversationId,
                    item.portalId,
                    item.updatedAt
            )
            copyFields(conversation, item)

            return conversation
        }

        fun find(id: String): Flowable<RoomConversation> {
            return Application.database.roomConversationDao().find(id)
        }

        fun findByTitleStringSingle(title: String): Single<List<RoomConversation>> {
            return Application.database.roomConversationDao().findByTitleStringSingle(title)
        }

        /**
         * skip counts rows already loaded: limit 20, skip 40 returns the 41st to 60th most recent
         * rows by lastMessageReceivedAt, and SQLite sorts null times last in this descending
         * order.
         */
        fun findNewerSingle(limit: Int, skip: Int): Single<List<RoomConversation>> {
            return Application.database.roomConversationDao().findNewerSingle(limit, skip)
        }

        /**
         * Same paging in ascending order, where rows with a null lastMessageReceivedAt come first.
         */
        fun findOlderSingle(limit: Int, skip: Int): Single<List<RoomConversation>> {
            return Application.database.roomConversationDao().findOlderSingle(limit, skip)
        }

        fun findSingle(): Single<List<RoomConversation>> {
            return Application.database.roomConversationDao().findSingle()
        }

        /**
         * Room's Single fails with EmptyResultSetException when no row matches, unlike find, whose
         * Flowable emits nothing for a missing row and emits again whenever the table changes.
         */
        fun findSingle(id: String): Single<RoomConversation> {
            return Application.database.roomConversationDao().findSingle(id)
        }

        fun findSingleNotNull(id: String): Single<RoomConversation> {
            return Application.database.roomConversationDao().findSingleNotNull(id)
        }

        /**
         * Deletes by id when subscribed; an id with no row completes without error.
         */
        fun remove(id: String): Completable {
            return Completable.fromAction {
                Application.database.roomConversationDao().remove(id)
            }
        }

        fun removeAll(): Completable {
            return Completable.fromAction {
                Application.database.roomConversationDao().removeAll()
            }
        }

        /**
         * The REPLACE insert stores a row built only from item, so values from the earlier row
         * with this conversationId are not merged in.
         */
        fun updateConversation(item: NormalConversation): Completable {
            val conversation = RoomConversation(
                    item.conversationId,
                    item.portalId,
                    item.updatedAt
            )
            copyFields(conversation, item)
            return insertConversationAsync(conversation)
        }

        /**
         * Writes the whole list in one insertAll call with REPLACE per row; an empty list inserts
         * nothing.
         */
        fun updateConversations(list: List<RoomConversation>): Completable {
            return Completable.fromAction {
                Application.database.roomConversationDao().insertAll(list)
            }
        }
    }
}
