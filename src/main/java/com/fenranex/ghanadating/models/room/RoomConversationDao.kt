/*
 * Declares the Room queries behind RoomConversation over the conversations table: lookups by
 * conversationId, lists ordered newest first by lastMessageReceivedAt in Flowable, LiveData or
 * Single form, a title search, offset paging, REPLACE inserts, deletes and an update.
 */
package com.fenranex.ghanadating.models.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RoomConversationDao {

    /**
     * Flowable and LiveData queries rerun and emit again whenever the conversations table changes;
     * Single queries read once.
     */
    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun find(conversationId: String): Flowable<RoomConversation>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC")
    fun find(): Flowable<List<RoomConversation>>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC")
    fun findLive(): LiveData<List<RoomConversation>>

    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun findLive(conversationId: String): LiveData<RoomConversation>

    /**
     * The argument is wrapped in % on both sides and compared without case, so "ann" matches
     * "Joanna"; a % or _ inside title still acts as a wildcard.
     */
    @Query("SELECT * FROM conversations WHERE title LIKE '%' || :title || '%' COLLATE NOCASE ORDER BY lastMessageReceivedAt DESC")
    fun findByTitleStringSingle(title: String): Single<List<RoomConversation>>

    /**
     * OFFSET skips rows before LIMIT applies: limit 10, skip 0 gives the ten newest rows, skip 10
     * the next ten.
     */
    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC LIMIT :limit OFFSET :skip")
    fun findNewerSingle(limit: Int, skip: Int): Single<List<RoomConversation>>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt ASC LIMIT :limit OFFSET :skip")
    fun findOlderSingle(limit: Int, skip: Int): Single<List<RoomConversation>>

    @Query("SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC")
    fun findSingle(): Single<List<RoomConversation>>

    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun findSingle(conversationId: String): Single<RoomConversation>

    /**
     * Same query as findSingle(conversationId), so it behaves the same way when no row matches.
     */
    @Query("SELECT * FROM conversations WHERE conversationId = :conversationId")
    fun findSingleNotNull(conversationId: String): Single<RoomConversation>

    /**
     * REPLACE removes a row with the same conversationId before inserting, so this write also
     * serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(roomConversation: RoomConversation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(roomConversations: List<RoomConversation>)

    @Query("DELETE FROM conversations WHERE conversationId = :conversationId")
    fun remove(conversationId: String)

    @Query("DELETE FROM conversations")
    fun removeAll()

    /**
     * Matches on the conversationId primary key and changes nothing when no such row exists.
     */
    @Update
    fun update(roomConversation: RoomConversation)
}
