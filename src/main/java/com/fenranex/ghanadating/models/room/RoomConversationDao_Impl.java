/*
 * Persists and reads conversation rows in the SQLite table conversations of the Room database
 * passed to the constructor. Writes go through statement holders built once in the constructor: an
 * insert-or-replace adapter, an update adapter keyed on conversationId, and two shared delete
 * statements. Each write runs in its own transaction. Reads take a pooled query, bind its
 * arguments at call time, and hand a Callable to Room's RxJava or LiveData plumbing. That Callable
 * maps cursor rows into RoomConversation objects, converting the two Date columns through the
 * shared DateType instance and 0/1 integers into booleans; Flowable and LiveData readers rerun it
 * after each change to the table, so their queries stay bound and are released only from finalize.
 */
package com.fenranex.ghanadating.models.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenranex.ghanadating.models.room.types.DateType;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RoomConversationDao with fixed SQL against the conversations table. Every field is
 * final and set in the constructor. Each read method builds its own query object per call, so
 * calls share only the database, the date converter and the prepared write statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomConversationDao_Impl implements RoomConversationDao {
  // Database that every statement, transaction and cursor here uses. Its invalidation tracker
  // feeds the LiveData readers, and RxRoom watches it for the Flowable readers.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the routine that copies a RoomConversation into its
  // 17 placeholders. Both insert and insertAll go through it, so both get the same
  // replace-on-conflict behaviour.
  private final EntityInsertionAdapter<RoomConversation> __insertionAdapterOfRoomConversation;

  // The one DateType instance used in both directions. toTimestamp runs when binding updatedAt and
  // lastMessageReceivedAt, and toDate when reading them back. Whenever it yields a null Long, the
  // column is written as SQL NULL.
  private final DateType __dateConverter = new DateType();

  // Holds the UPDATE OR ABORT statement keyed on conversationId and its 18-placeholder bind
  // routine; only update uses it.
  private final EntityDeletionOrUpdateAdapter<RoomConversation> __updateAdapterOfRoomConversation;

  // Reusable DELETE for a single conversationId, acquired and released by remove around each call.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  // Reusable DELETE with no WHERE clause, used only by removeAll.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // Only constructs the four statement holders around the given database; no SQL is compiled or
  // run here. Room's adapters and shared statements compile their statement from createQuery when
  // it is first acquired.
  public RoomConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter. Room compiles the statement from createQuery, then calls bind
    // for each entity before executing the insert.
    this.__insertionAdapterOfRoomConversation = new EntityInsertionAdapter<RoomConversation>(__db) {
      @Override
      public String createQuery() {
        // The 17 column names and 17 placeholders must stay in the same order as the bind indexes.
        // OR REPLACE deletes any row that collides on a primary-key or unique constraint and
        // writes the new one, so every column is overwritten, including fields left null on the
        // object. Adding a column means editing this string, the placeholder count and bind
        // together.
        return "INSERT OR REPLACE INTO `conversations` (`conversationId`,`portalId`,`updatedAt`,`lastMessageType`,`lastMessageReceivedAt`,`lastMessageReceivedAtString`,`title`,`lastMessageBody`,`lastMessagePhotoId`,`lastMessageVideoId`,`photoThumbnailUrl`,`photoOriginalUrl`,`unreadMessagesCount`,`partnerUserInfoId`,`partnerUserId`,`blocked`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomConversation value) {
        // Position 1 is conversationId. A null id is bound as NULL, and whatever the schema does
        // with it, the id-based queries can never match such a row, since = NULL is never true in
        // SQL.
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getPortalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortalId());
        }
        final Long _tmp;
        // updatedAt becomes a Long through the shared converter before binding. The converter
        // decides what a null Date turns into, and any null Long it returns is stored as NULL at
        // position 3.
        _tmp = __dateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLastMessageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMessageType());
        }
        final Long _tmp_1;
        // lastMessageReceivedAt goes through the same converter to position 5. Every list query
        // sorts on this column, so the value written here decides where the conversation appears
        // in find(), findNewerSingle and findOlderSingle.
        _tmp_1 = __dateConverter.toTimestamp(value.getLastMessageReceivedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // The string form at position 6 is bound on its own, separately from the Date at position
        // 5; nothing here keeps the two in step.
        if (value.getLastMessageReceivedAtString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastMessageReceivedAtString());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getLastMessageBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMessageBody());
        }
        if (value.getLastMessagePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastMessagePhotoId());
        }
        if (value.getLastMessageVideoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastMessageVideoId());
        }
        if (value.getPhotoThumbnailUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoThumbnailUrl());
        }
        if (value.getPhotoOriginalUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoOriginalUrl());
        }
        // The unread count is bound as an integer with no null branch, so position 13 always gets
        // the getter's number; three unread messages store 3.
        stmt.bindLong(13, value.getUnreadMessagesCount());
        if (value.getPartnerUserInfoId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPartnerUserInfoId());
        }
        if (value.getPartnerUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPartnerUserId());
        }
        final int _tmp_2;
        // SQLite has no boolean type, so blocked is stored as 1 for true and 0 for false at
        // position 16. The readers turn any non-zero value back into true.
        _tmp_2 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        // favorite uses the same 1/0 encoding at position 17, the last insert column.
        _tmp_3 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
      }
    };
    // Anonymous update adapter. handle binds one entity through bind, runs the UPDATE and returns
    // the count of changed rows.
    this.__updateAdapterOfRoomConversation = new EntityDeletionOrUpdateAdapter<RoomConversation>(__db) {
      @Override
      public String createQuery() {
        // Sets all 17 columns from the object and finds the row by the conversationId at
        // placeholder 18. If no row has that id, nothing changes and nothing is inserted, unlike
        // insert. OR ABORT makes a constraint failure abort this statement with an exception. That
        // exception reaches update before setTransactionSuccessful, so the transaction rolls back.
        return "UPDATE OR ABORT `conversations` SET `conversationId` = ?,`portalId` = ?,`updatedAt` = ?,`lastMessageType` = ?,`lastMessageReceivedAt` = ?,`lastMessageReceivedAtString` = ?,`title` = ?,`lastMessageBody` = ?,`lastMessagePhotoId` = ?,`lastMessageVideoId` = ?,`photoThumbnailUrl` = ?,`photoOriginalUrl` = ?,`unreadMessagesCount` = ?,`partnerUserInfoId` = ?,`partnerUserId` = ?,`blocked` = ?,`favorite` = ? WHERE `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomConversation value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getPortalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortalId());
        }
        final Long _tmp;
        // Same Date-to-Long conversion as the insert path, so a value written by insert and
        // rewritten by update stays comparable for sorting.
        _tmp = __dateConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLastMessageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastMessageType());
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.toTimestamp(value.getLastMessageReceivedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getLastMessageReceivedAtString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastMessageReceivedAtString());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getLastMessageBody() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastMessageBody());
        }
        if (value.getLastMessagePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastMessagePhotoId());
        }
        if (value.getLastMessageVideoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastMessageVideoId());
        }
        if (value.getPhotoThumbnailUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoThumbnailUrl());
        }
        if (value.getPhotoOriginalUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoOriginalUrl());
        }
        // The count is again bound with no null branch, so an update always replaces the stored
        // number; writing 0 over a stored 5 leaves 0.
        stmt.bindLong(13, value.getUnreadMessagesCount());
        if (value.getPartnerUserInfoId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPartnerUserInfoId());
        }
        if (value.getPartnerUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPartnerUserId());
        }
        final int _tmp_2;
        // blocked uses the same 1/0 encoding here as on the insert path.
        _tmp_2 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getFavorite() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        // The WHERE placeholder takes the object's own conversationId, the same value as position
        // 1, so the SET never changes the id of the matched row. A null id binds NULL here and
        // matches no row, and update then changes nothing without any error.
        if (value.getConversationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getConversationId());
        }
      }
    };
    // Shared delete statement for one id. Room reuses its compiled statement only after release;
    // an acquire made while it is out gets a freshly compiled one.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // remove binds the single placeholder. An id with no row deletes zero rows and raises no
        // error.
        final String _query = "DELETE FROM conversations WHERE conversationId = ?";
        return _query;
      }
    };
    // Shared statement that clears the table. It has no arguments, so nothing is bound after
    // acquiring it.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, this removes every conversation row.
        final String _query = "DELETE FROM conversations";
        return _query;
      }
    };
  }

  // Reports no type converters that the database must supply; this class uses DateType through its
  // own instance field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final RoomConversation conversation) {
    // Room's check, which throws IllegalStateException if this blocking call is made from inside a
    // suspending, coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds the entity, executes the insert and
      // releases the statement again.
      __insertionAdapterOfRoomConversation.insert(conversation);
      // Must come after a successful insert and before endTransaction; without it, endTransaction
      // rolls back even an insert that worked.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomConversation> conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload reuses one compiled statement and rebinds it for each element in list
      // order. If two elements collide on a unique key, OR REPLACE lets the later one replace the
      // earlier.
      __insertionAdapterOfRoomConversation.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomConversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the 18 placeholders and executes the UPDATE; its return value, the number of rows
      // changed, is not used.
      __updateAdapterOfRoomConversation.handle(conversation);
      // Reached only when handle did not throw, so an aborted update is never committed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and handed back in finally, so even a failing
    // delete frees it for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. conversationId = NULL is never true in SQL, so remove(null)
    // deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction starts; only execution and commit run inside it.
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which remove ignores: 0 for an unknown id, 1 for a
      // match.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back only once the transaction has
      // fully finished, whether it committed or rolled back.
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row. Once the transaction commits, Room's invalidation tracking marks the
      // table changed, so the Flowable and LiveData readers here recompute and see an empty
      // result.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Given back in finally even if the delete throws.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public Flowable<RoomConversation> find(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    // Takes a pooled query object with room for one argument. It is bound once here and reused
    // unchanged by every rerun of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so this stream never emits.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag runs each query outside a transaction. The table array names what RxRoom
    // watches, so a query that reads more tables would need them listed here as well.
    return RxRoom.createFlowable(__db, false, new String[]{"conversations"}, new Callable<RoomConversation>() {
      @Override
      public RoomConversation call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal; each
        // rerun opens a fresh cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, which keeps the mapping right
          // whatever column order SELECT * returns. A missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RoomConversation _result;
          // moveToFirst reads only the first row; any further rows in the cursor are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpConversationId;
            // Each nullable text column is tested with isNull first, so an SQL NULL becomes a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              // updatedAt is read as a nullable Long and then turned back into a Date by the same
              // converter used for writing.
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // Only conversationId, portalId and updatedAt pass through the constructor, in that
            // order, and setters fill every other field afterwards. A change to that constructor
            // has to be matched in every reader.
            _result = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            // Setters follow column order, each receiving the value read just before it, with null
            // kept as null.
            _result.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            // Turns the sort column back into a Date; a stored NULL reaches the converter as a
            // null Long.
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            _result.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _result.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _result.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _result.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _result.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _result.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _result.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            // Read with getInt and no isNull check, unlike the text columns, so the value is used
            // exactly as the cursor reports it.
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _result.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _result.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            // Any non-zero integer reads as true: a stored 1 gives true and 0 gives false,
            // matching the 1/0 the bind routines write.
            _tmpBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            // favorite uses the same non-zero test as blocked.
            _tmpFavorite = _tmp_3 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
            // No matching row yields null, which RxRoom drops rather than emitting.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when mapping throws.
          _cursor.close();
        }
      }

      // Every rerun of the Flowable executes this same bound query, so it goes back to the pool
      // only when this Callable object is finalized. Releasing it after the first run would hand a
      // recycled object to later runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<RoomConversation>> find() {
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC";
    // Nothing to bind, so the query object is ready as soon as it is acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same watched table and non-transactional flag as find(String).
    return RxRoom.createFlowable(__db, false, new String[]{"conversations"}, new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        // Opens a fresh cursor on each rerun, without copying.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The name-based column lookup is repeated on each rerun, so it always matches the
          // current result's layout.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // Sizes the list from the cursor's row count, so adding the rows never grows it.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once in SQL
          // order.
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // Builds a new RoomConversation per row from id, portalId and updatedAt before the
            // setters fill in the rest.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            // The remaining fields are set in column order with nulls kept, exactly as in the
            // single-row readers.
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            // For each item, the converter turns the stored sort value back into a Date.
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            // The unread count comes straight from the cursor as an int.
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            // A non-zero value means blocked.
            _tmpBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpFavorite);
            // Appending in cursor order keeps the query's descending timestamp order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every pass, so reruns do not leave cursors open.
          _cursor.close();
        }
      }

      // Released only on finalization, because reruns keep executing this query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RoomConversation> findLive(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    // One-argument pooled query, bound once and reused by every recomputation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so every computed value is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watches the same table as the Rx readers. The false flag means the Callable is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversations"}, false, new Callable<RoomConversation>() {
      @Override
      public RoomConversation call() throws Exception {
        // Each recomputation opens a new cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups throw right away if the table lacks a column.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RoomConversation _result;
          // Only the first matching row is mapped.
          if(_cursor.moveToFirst()) {
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // The constructor takes the three leading values; the rest arrive through setters.
            _result = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _result.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            // The sort timestamp is turned back into a Date.
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            _result.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _result.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _result.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _result.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _result.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _result.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _result.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            // The count column is read with no null check.
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _result.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _result.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            // A non-zero integer becomes true.
            _tmpBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
            // With no row, the LiveData value becomes null.
            _result = null;
          }
          return _result;
        } finally {
          // Cursor closed even if mapping throws.
          _cursor.close();
        }
      }

      // The query outlives each computation, so it is released only when the Callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RoomConversation>> findLive() {
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC";
    // No arguments, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the conversations table; changes to other tables do not trigger a
    // recomputation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"conversations"}, false, new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        // A new cursor for each computation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // The list's initial capacity equals the row count.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          // Visits every row once, in query order.
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // Each row is constructed from the three constructor columns.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            // The stored sort value is turned back into a Date.
            _item.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            // The count is set just as it was read.
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            // The stored 1/0 reads back as true/false.
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpFavorite);
            // Appended in descending timestamp order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed after each computation.
          _cursor.close();
        }
      }

      // Release waits until finalization for the same reason as the other observed readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<RoomConversation> findSingle(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    // Bound at call time, but the query itself runs only on subscribe, so a later subscription
    // sees table changes made in between.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and therefore always ends in EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // createSingle defers the Callable until subscription and does not watch the table, so nothing
    // reruns after changes.
    return RxRoom.createSingle(new Callable<RoomConversation>() {
      @Override
      public RoomConversation call() throws Exception {
        // The cursor is opened at subscription time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, as in the other readers.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RoomConversation _result;
          // Maps only the first row.
          if(_cursor.moveToFirst()) {
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // Three-value constructor first, then setters.
            _result = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _result.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            // Converter call for the sort timestamp.
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            _result.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _result.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _result.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _result.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _result.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _result.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _result.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            // The count is read with no null check.
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _result.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _result.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            // A non-zero value reads as blocked.
            _tmpBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
            // Left null here so the check that follows turns it into an error.
            _result = null;
          }
          if(_result == null) {
            // The message holds the SQL text with its placeholder, not the bound id. Logs from
            // this error therefore show which query failed but not which id was missing.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when the exception above is thrown.
          _cursor.close();
        }
      }

      // Released on finalization, since each new subscription executes the query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<RoomConversation> findSingleNotNull(final String id) {
    final String _sql = "SELECT * FROM conversations WHERE conversationId = ?";
    // The one argument is fixed when the method is called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and leads to the empty-result error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs once per subscription and does not watch the table.
    return RxRoom.createSingle(new Callable<RoomConversation>() {
      @Override
      public RoomConversation call() throws Exception {
        // A fresh cursor for each subscription.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RoomConversation _result;
          // Reads the first row only.
          if(_cursor.moveToFirst()) {
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // Built from id, portalId and updatedAt through the constructor.
            _result = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _result.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            // The sort timestamp is turned back into a Date.
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            _result.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _result.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _result.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _result.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _result.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _result.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _result.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            // The count is read directly.
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _result.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _result.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            // Non-zero means true.
            _tmpBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _result.setFavorite(_tmpFavorite);
          } else {
            _result = null;
          }
          // An absent row becomes an error here instead of a null emission.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in every case.
          _cursor.close();
        }
      }

      // Released at finalization, like the other Single readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RoomConversation>> findSingle() {
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC";
    // No placeholders, so nothing to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Not tied to table changes; seeing updates takes a new subscription.
    return RxRoom.createSingle(new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // Capacity comes from the row count.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          // Walks every row once.
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // A new object for each row.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            // The sort value is converted back to a Date.
            _item.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            // The count is used as read.
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpFavorite);
            // The list keeps the SQL order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed once per subscription.
          _cursor.close();
        }
      }

      // Release deferred to finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RoomConversation>> findByTitleStringSingle(final String titleFilter) {
    // The pattern is built in SQL as '%' || filter || '%', so "ann" becomes %ann% and matches a
    // title such as "Joanna". An empty filter gives %%, which matches every non-null title. Rows
    // with a NULL title never match. The order is the same descending timestamp as the other list
    // queries.
    final String _sql = "SELECT * FROM conversations WHERE title LIKE '%' || ? || '%' COLLATE NOCASE ORDER BY lastMessageReceivedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL. In SQLite, concatenating NULL yields NULL, and LIKE against NULL
    // is never true, so the result is an empty list rather than every row.
    if (titleFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleFilter);
    }
    // Executes once per subscription and does not watch the table.
    return RxRoom.createSingle(new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // Capacity comes from the number of matched rows.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          // Visits each matching row once.
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // A new object for each matching row.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // The title is set as stored, in its original case, even though SQLite's LIKE ignores
            // ASCII case when matching.
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpFavorite);
            // Appended in query order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed per subscription.
          _cursor.close();
        }
      }

      // Released on finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RoomConversation>> findNewerSingle(final int limit, final int skip) {
    // SQLite treats a negative LIMIT as no limit, so a limit of -1 returns every row after the
    // skipped ones.
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt DESC LIMIT ? OFFSET ?";
    // Two argument slots: the LIMIT value first, the OFFSET value second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int page size widens to long for binding at position 1, the LIMIT placeholder.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // Position 2 is OFFSET; swapping these two bindings would swap the page size and the skip
    // count.
    _statement.bindLong(_argIndex, skip);
    // Runs once per subscription and does not watch the table.
    return RxRoom.createSingle(new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // With a non-negative limit, the row count, and so this capacity, never exceeds limit.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          // Visits each row of the page once.
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // Each row in the page gets its own object.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            // Converts the stored timestamp back into a Date for each page item.
            _item.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpFavorite);
            // Appended newest first, as the query orders them.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed for each subscription.
          _cursor.close();
        }
      }

      // Released when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<RoomConversation>> findOlderSingle(final int limit, final int skip) {
    // Only the ORDER BY direction differs from findNewerSingle; the bind positions are the same.
    final String _sql = "SELECT * FROM conversations ORDER BY lastMessageReceivedAt ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // LIMIT value at position 1.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // OFFSET value at position 2.
    _statement.bindLong(_argIndex, skip);
    // Deferred to subscription and not re-run on table changes.
    return RxRoom.createSingle(new Callable<List<RoomConversation>>() {
      @Override
      public List<RoomConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfLastMessageReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAt");
          final int _cursorIndexOfLastMessageReceivedAtString = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageReceivedAtString");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageBody");
          final int _cursorIndexOfLastMessagePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagePhotoId");
          final int _cursorIndexOfLastMessageVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageVideoId");
          final int _cursorIndexOfPhotoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoThumbnailUrl");
          final int _cursorIndexOfPhotoOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoOriginalUrl");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfPartnerUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserInfoId");
          final int _cursorIndexOfPartnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUserId");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // Capacity from the page's row count.
          final List<RoomConversation> _result = new ArrayList<RoomConversation>(_cursor.getCount());
          // Each row of the page is read once.
          while(_cursor.moveToNext()) {
            final RoomConversation _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpPortalId;
            if (_cursor.isNull(_cursorIndexOfPortalId)) {
              _tmpPortalId = null;
            } else {
              _tmpPortalId = _cursor.getString(_cursorIndexOfPortalId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.toDate(_tmp);
            // A new object for each row, built through the three-value constructor.
            _item = new RoomConversation(_tmpConversationId,_tmpPortalId,_tmpUpdatedAt);
            final String _tmpLastMessageType;
            if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
              _tmpLastMessageType = null;
            } else {
              _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            }
            _item.setLastMessageType(_tmpLastMessageType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastMessageReceivedAt);
            }
            final Date _tmpLastMessageReceivedAt;
            // The timestamp is turned back into a Date; a NULL column arrives here as a null Long.
            _tmpLastMessageReceivedAt = __dateConverter.toDate(_tmp_1);
            _item.setLastMessageReceivedAt(_tmpLastMessageReceivedAt);
            final String _tmpLastMessageReceivedAtString;
            if (_cursor.isNull(_cursorIndexOfLastMessageReceivedAtString)) {
              _tmpLastMessageReceivedAtString = null;
            } else {
              _tmpLastMessageReceivedAtString = _cursor.getString(_cursorIndexOfLastMessageReceivedAtString);
            }
            _item.setLastMessageReceivedAtString(_tmpLastMessageReceivedAtString);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpLastMessageBody;
            if (_cursor.isNull(_cursorIndexOfLastMessageBody)) {
              _tmpLastMessageBody = null;
            } else {
              _tmpLastMessageBody = _cursor.getString(_cursorIndexOfLastMessageBody);
            }
            _item.setLastMessageBody(_tmpLastMessageBody);
            final String _tmpLastMessagePhotoId;
            if (_cursor.isNull(_cursorIndexOfLastMessagePhotoId)) {
              _tmpLastMessagePhotoId = null;
            } else {
              _tmpLastMessagePhotoId = _cursor.getString(_cursorIndexOfLastMessagePhotoId);
            }
            _item.setLastMessagePhotoId(_tmpLastMessagePhotoId);
            final String _tmpLastMessageVideoId;
            if (_cursor.isNull(_cursorIndexOfLastMessageVideoId)) {
              _tmpLastMessageVideoId = null;
            } else {
              _tmpLastMessageVideoId = _cursor.getString(_cursorIndexOfLastMessageVideoId);
            }
            _item.setLastMessageVideoId(_tmpLastMessageVideoId);
            final String _tmpPhotoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbnailUrl)) {
              _tmpPhotoThumbnailUrl = null;
            } else {
              _tmpPhotoThumbnailUrl = _cursor.getString(_cursorIndexOfPhotoThumbnailUrl);
            }
            _item.setPhotoThumbnailUrl(_tmpPhotoThumbnailUrl);
            final String _tmpPhotoOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoOriginalUrl)) {
              _tmpPhotoOriginalUrl = null;
            } else {
              _tmpPhotoOriginalUrl = _cursor.getString(_cursorIndexOfPhotoOriginalUrl);
            }
            _item.setPhotoOriginalUrl(_tmpPhotoOriginalUrl);
            final int _tmpUnreadMessagesCount;
            // The count is taken as an int without a null check.
            _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final String _tmpPartnerUserInfoId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserInfoId)) {
              _tmpPartnerUserInfoId = null;
            } else {
              _tmpPartnerUserInfoId = _cursor.getString(_cursorIndexOfPartnerUserInfoId);
            }
            _item.setPartnerUserInfoId(_tmpPartnerUserInfoId);
            final String _tmpPartnerUserId;
            if (_cursor.isNull(_cursorIndexOfPartnerUserId)) {
              _tmpPartnerUserId = null;
            } else {
              _tmpPartnerUserId = _cursor.getString(_cursorIndexOfPartnerUserId);
            }
            _item.setPartnerUserId(_tmpPartnerUserId);
            final boolean _tmpBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlocked);
            // A non-zero value reads as blocked.
            _tmpBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpBlocked);
            final boolean _tmpFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_3 != 0;
            _item.setFavorite(_tmpFavorite);
            // Appended oldest first, keeping the ascending order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every subscription.
          _cursor.close();
        }
      }

      // The pooled query goes back only at finalization, as in every reader here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
