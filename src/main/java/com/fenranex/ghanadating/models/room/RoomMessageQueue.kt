/*
 * Defines a Room row for a chat message queued for sending, and wraps the DAO in Rx calls. Inserts
 * and deletes run inside Completable.fromAction, so the database is not touched until the returned
 * Completable is subscribed. Reads hand back the DAO's Flowable, LiveData or Single, each sorted
 * oldest first by createdAt. A new row starts with status PENDING.
 */
package com.fenranex.ghanadating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenranex.ghanadating.base.Application
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import org.joda.time.DateTime

/**
 * The createdAt index backs the ORDER BY createdAt used by every DAO read.
 */
@Entity(tableName = "messages_queue", indices = arrayOf(Index("createdAt")))
data class RoomMessageQueue(
    val conversationId: String,
    val type: String,
    val createdAt: Date,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val timestamp: String = DateTime().toDateTimeISO().toString(),
    var status: Int = RoomMessageQueue.Status.PENDING
) {

    // Status codes are stored as plain Ints in the status column.
    object Status {

        val PENDING: Int = 0
        val DONE: Int = 1
        val ERROR: Int = 2
    }

    // These three are declared outside the constructor, so data-class equals, hashCode and copy
    // ignore them, and a copy() has all three null.
    var body: String? = null
    var videoPath: String? = null
    var imagePath: String? = null

    companion object {

        private fun insertInDb(message: RoomMessageQueue) {
            Application.database.roomMessageQueueDao().insert(message)
        }

        private fun deleteById(id: Int) {
            Application.database.roomMessageQueueDao().remove(id)
        }

        private fun deleteAll() {
            Application.database.roomMessageQueueDao().removeAll()
        }

        /**
         * Reactive CRUD functions
         */
        fun create(message: RoomMessageQueue): Completable {
            // The insert runs only on subscription, on whichever thread subscribes. Because the
            // DAO uses REPLACE, a message whose id already exists overwrites that row.
            return Completable.fromAction { insertInDb(message) }
        }

        fun createText(conversationId: String, body: String): Completable {
            // With id 0 and autoGenerate, Room assigns the id on insert. createdAt is now, so the
            // message sorts after earlier queued ones.
            val message = RoomMessageQueue(conversationId, "text", Date())
            message.body = body
            return create(message)
        }

        fun findFlowable(): Flowable<List<RoomMessageQueue>> {
            return Application.database.roomMessageQueueDao().findFlowable()
        }

        fun findLive(): LiveData<List<RoomMessageQueue>> {
            return Application.database.roomMessageQueueDao().findLive()
        }

        fun findSingle(): Single<List<RoomMessageQueue>> {
            return Application.database.roomMessageQueueDao().findSingle()
        }

        fun remove(id: Int): Completable {
            return Completable.fromAction { deleteById(id) }
        }

        fun removeAll(): Completable {
            return Completable.fromAction { deleteAll() }
        }
    }
}
