/*
 * Declares the Room database holding the RoomConversation, RoomMessage, RoomMessageQueue and
 * RoomConversationQueue tables, with DateType registered as type converter and one abstract DAO
 * getter per table that Room implements.
 */
package com.fenranex.ghanadating.models.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.fenranex.ghanadating.models.room.types.DateType

import io.reactivex.Completable

@Database(
        entities=[
            RoomConversation:: class,
            RoomMessage:: class,
            RoomMessageQueue:: class,
            RoomConversationQueue:: class
        ],
        version=9
)
@TypeConverters(DateType::class)
abstract class BaseRoomDatabase : RoomDatabase() {

    abstract fun roomConversationDao(): RoomConversationDao

    abstract fun roomConversationQueueDao():RoomConversationQueueDao

    abstract fun roomMessageDao(): RoomMessageDao

    abstract fun roomMessageQueueDao(): RoomMessageQueueDao

    companion object {
        /**
         * Nothing runs until subscribed; andThen clears conversations, then messages, then the
         * message queue, each step starting only after the previous one completes, and an error
         * stops the remaining steps.
         */
        fun removeAllTablesData(): Completable {
            return RoomConversation.removeAll()
                    .andThen(RoomMessage.removeAll())
                    .andThen(RoomMessageQueue.removeAll())
        }
    }
}
