package com.fenranex.ghanadating.models.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fenranex.ghanadating.base.Application
import io.reactivex.Completable
import java.util.Date

/**
 * One message of a conversation as stored on the device. The conversationId and createdAt indices
 * back the per-conversation query, which lists the newest message first.
 */
@Entity(
    tableName = "messages",
    indices = [Index("conversationId"), Index("createdAt")]
)
data class RoomMessage(
    @PrimaryKey val id: String,
    val conversationId: String
) {
    // Declared outside the constructor, so these are left out of the data class equals, hashCode
    // and copy, yet Room still stores them as columns.
    var type: String? = null
    var userId: String? = null
    var body: String? = null
    var createdAt: Date = Date()
    var photoId: String? = null
    var photoThumbnailUrl: String? = null
    var videoId: String? = null

    /**
     * The backend id of the message; a local placeholder has an empty one.
     */
    val messageId: String
        get() = id

    companion object {

        /**
         * Nothing is deleted until the Completable is subscribed.
         */
        fun removeAll(): Completable {
            return Completable.fromAction { Application.database.roomMessageDao().removeAll() }
        }

        fun removeAll(conversationId: String): Completable {
            return Completable.fromAction {
                Application.database.roomMessageDao().removeAll(conversationId)
            }
        }
    }
}
