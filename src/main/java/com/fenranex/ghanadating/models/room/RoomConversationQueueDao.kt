package com.fenranex.ghanadating.models.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RoomConversationQueueDao {

    /**
     * The Flowable re-emits whenever conversations_queue changes; the Single reads once.
     */
    @Query("SELECT * FROM conversations_queue ORDER BY createdAt ASC")
    fun findFlowable(): Flowable<List<RoomConversationQueue>>

    @Query("SELECT * FROM conversations_queue ORDER BY createdAt ASC")
    fun findSingle(): Single<List<RoomConversationQueue>>

    /**
     * An id of 0 gets a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: RoomConversationQueue)

    @Query("DELETE FROM conversations_queue WHERE id = :id")
    fun remove(id: Int)
}
