/*
 * Keeps TopicEntity rows in the topic table and links each local id to a server id held in
 * idOnWeb. insert leaves SQLite to assign the local id when the entity carries 0. updateTopicId
 * later sets idOnWeb on an existing row, found by local id, through a reusable UPDATE statement.
 * The reads block: all topics with a nonzero id, one topic by local id, or the local id that goes
 * with a server id. The writes suspend through CoroutinesRoom.execute, each in its own transaction
 * on the one RoomDatabase given to the constructor.
 */
package com.calnonex.ezmobile.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.model.entity.TopicEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the topic table. id is local; idOnWeb is the server's id, 0 until uploaded.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicDao_Impl implements TopicDao {
  // Shared by the adapters, the queries and the idOnWeb update statement.
  private final RoomDatabase __db;

  // Binds id, idOnWeb and title to the three placeholders in that order, with id passing through
  // nullif in the SQL.
  private final EntityInsertionAdapter<TopicEntity> __insertionAdapterOfTopicEntity;

  private final EntityDeletionOrUpdateAdapter<TopicEntity> __deletionAdapterOfTopicEntity;

  private final EntityDeletionOrUpdateAdapter<TopicEntity> __updateAdapterOfTopicEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTopicId;

  public TopicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicEntity = new EntityInsertionAdapter<TopicEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is sent as NULL, so SQLite assigns a new one. A row with the same key is
        // replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `topic` (`id`,`idOnWeb`,`title`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TopicEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIdOnWeb());
        statement.bindString(3, entity.getTitle());
      }
    };
    // Deletes by local id only, so the idOnWeb and title on the passed entity play no part.
    this.__deletionAdapterOfTopicEntity = new EntityDeletionOrUpdateAdapter<TopicEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `topic` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TopicEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // The same id is bound to SET and WHERE, so the row keeps its id and only idOnWeb and title
    // change.
    this.__updateAdapterOfTopicEntity = new EntityDeletionOrUpdateAdapter<TopicEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `topic` SET `id` = ?,`idOnWeb` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TopicEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIdOnWeb());
        statement.bindString(3, entity.getTitle());
        // The key again, for the WHERE clause.
        statement.bindLong(4, entity.getId());
      }
    };
    // Reusable statement behind updateTopicId, where placeholder 1 is idOnWeb and placeholder 2 is
    // the local id.
    this.__preparedStmtOfUpdateTopicId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE topic SET idOnWeb = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Resolves to the row id SQLite reports. For an entity with id 0, SQLite chooses that id because
  // nullif turns the 0 into NULL. A nonzero id replaces any row with that id.
  @Override
  public Object insert(final TopicEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The commit is flagged only after the insert returns, so an exception rolls it back in
        // endTransaction.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTopicEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts all elements in one transaction. Each element with id 0 gets a new id, but those ids
  // are not returned to the caller.
  @Override
  public Object insertAll(final TopicEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTopicEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the array overload, with the same single transaction and no ids returned.
  @Override
  public Object insertAll(final Collection<? extends TopicEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTopicEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the number of rows removed by local id, which is 1 if the row existed and 0
  // otherwise.
  @Override
  public Object delete(final TopicEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfTopicEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The count from handle is dropped, so a missing row is not reported.
  @Override
  public Object update(final TopicEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTopicEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns whole rows despite its name, skipping only a row whose id is 0. An empty table gives
  // an empty list.
  @Override
  public List<TopicEntity> getAllTopicIds() {
    final String _sql = "SELECT * FROM topic WHERE id <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column by name once, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "idOnWeb");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<TopicEntity> _result = new ArrayList<TopicEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopicEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdOnWeb;
        _tmpIdOnWeb = _cursor.getLong(_cursorIndexOfIdOnWeb);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new TopicEntity(_tmpId,_tmpIdOnWeb,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup by local id that returns null when no row has it.
  @Override
  public TopicEntity getTopic(final long id) {
    final String _sql = "SELECT * FROM topic WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "idOnWeb");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final TopicEntity _result;
      // moveToFirst is false on an empty result, which turns a miss into null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpIdOnWeb;
        _tmpIdOnWeb = _cursor.getLong(_cursorIndexOfIdOnWeb);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result = new TopicEntity(_tmpId,_tmpIdOnWeb,_tmpTitle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // If several rows share one idOnWeb, only the first row the query yields is used, and with no
  // ORDER BY that choice is not fixed.
  @Override
  public Long getTopicIdByWebId(final long idOnWeb) {
    // Null when no local topic has this server id.
    final String _sql = "SELECT id FROM topic WHERE idOnWeb = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idOnWeb);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column selected, id. The check returns a stored NULL as a null Long
        // instead of reading it through getLong.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspends while it sets idOnWeb on the row with the given local id; for example, id 5 and
  // idOnWeb 120 run UPDATE topic SET idOnWeb = 120 WHERE id = 5. An unknown id updates nothing and
  // nothing reports it.
  @Override
  public Object updateTopicId(final long id, final long idOnWeb,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTopicId.acquire();
        int _argIndex = 1;
        // The binding order follows the SQL, idOnWeb first and id second, and swapping them would
        // store the local id as the server id.
        _stmt.bindLong(_argIndex, idOnWeb);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Hands the shared statement back in the outer finally, so the next updateTopicId can
          // reuse it even after a failure.
          __preparedStmtOfUpdateTopicId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns an empty list because the columns are only long and String values bound directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
