/*
 * Room DAO for messages_queue, with three reads that run the same query and differ only in return
 * type, an insert that replaces on id conflict, and deletes by id or of all rows.
 */
package com.fenranex.ghanadating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RoomMessageQueueDao {

    /**
     * The Flowable re-emits the whole list each time the table changes.
     */
    @Query("SELECT * FROM messages_queue ORDER BY createdAt ASC")
    fun findFlowable(): Flowable<List<RoomMessageQueue>>

    @Query("SELECT * FROM messages_queue ORDER BY createdAt ASC")
    fun findLive(): LiveData<List<RoomMessageQueue>>

    @Query("SELECT * FROM messages_queue ORDER BY createdAt ASC")
    fun findSingle(): Single<List<RoomMessageQueue>>

    /**
     * When id is 0, a new id is generated; an existing non-zero id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(messageQueue: RoomMessageQueue)

    @Query("DELETE FROM messages_queue WHERE id = :id")
    fun remove(id: Int)

    @Query("DELETE FROM messages_queue")
    fun removeAll()
}
