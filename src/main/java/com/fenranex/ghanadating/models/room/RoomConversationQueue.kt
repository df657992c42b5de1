package com.fenranex.ghanadating.models.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenranex.ghanadating.base.Application
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

/**
 * A conversation change made on the device and waiting to reach the server; ConversationQueueManager
 * sends the oldest one first. The createdAt index backs the ORDER BY createdAt in every DAO query.
 */
@Entity(tableName = "conversations_queue", indices = [Index("createdAt")])
data class RoomConversationQueue(
    val conversationId: String,
    val type: Int,
    val createdAt: Date = Date(),
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
) {

    // Plain Ints stored in the type column, as ConversationQueueManager dispatches them (1, clear
    // messages, is dispatched there but not created on the device).
    object Type {
        val UPDATE_LAST_MESSAGE_READ_AT: Int = 0
        val DELETE_CONVERSATION: Int = 2
        val UPDATE_FAVORITE: Int = 3
    }

    /**
     * The new favorite value of an UPDATE_FAVORITE entry; null for the other types.
     */
    var booleanValue: Boolean? = null

    companion object {

        private fun insertInDb(item: RoomConversationQueue) {
            Application.database.roomConversationQueueDao().insert(item)
        }

        /**
         * Nothing is inserted until the Completable is subscribed.
         */
        private fun create(item: RoomConversationQueue): Completable {
            return Completable.fromAction { insertInDb(item) }
        }

        fun createUpdateLastMessageReadAt(conversationId: String): Completable {
            return create(RoomConversationQueue(conversationId, Type.UPDATE_LAST_MESSAGE_READ_AT))
        }

        fun createUpdateFavorite(conversationId: String, favorite: Boolean): Completable {
            val item = RoomConversationQueue(conversationId, Type.UPDATE_FAVORITE)
            item.booleanValue = favorite
            return create(item)
        }

        fun createDeleteConversation(conversationId: String): Completable {
            return create(RoomConversationQueue(conversationId, Type.DELETE_CONVERSATION))
        }

        fun findFlowable(): Flowable<List<RoomConversationQueue>> {
            return Application.database.roomConversationQueueDao().findFlowable()
        }

        fun findSingle(): Single<List<RoomConversationQueue>> {
            return Application.database.roomConversationQueueDao().findSingle()
        }

        fun remove(id: Int): Completable {
            return Completable.fromAction { Application.database.roomConversationQueueDao().remove(id) }
        }
    }
}
