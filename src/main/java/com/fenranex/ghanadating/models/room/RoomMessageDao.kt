package com.fenranex.ghanadating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomMessageDao {

    /**
     * Re-emits whenever the messages table changes. The newest message comes first.
     */
    @Query("SELECT * FROM messages WHERE conversationId = :conversationId ORDER BY createdAt DESC")
    fun findLive(conversationId: String): LiveData<List<RoomMessage>>

    /**
     * REPLACE overwrites a stored message with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(messages: List<RoomMessage>)

    @Query("DELETE FROM messages WHERE conversationId = :conversationId")
    fun removeAll(conversationId: String)

    @Query("DELETE FROM messages")
    fun removeAll()
}
