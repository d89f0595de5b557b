/*
 * Implements the insplogcc DAO on a RoomDatabase, where each row is keyed by a numeric id. On
 * insert, an id of 0 lets SQLite assign a new one. The constructor builds insert, delete-by-id and
 * update-by-id adapters plus a shared statement that deletes all rows of one inspectionId. Writes
 * go through CoroutinesRoom.execute, each in its own transaction. The single read, getInspLogCC,
 * runs on the caller's thread and filters by logId, so rows are read per note but cleared per job.
 * isGuest is stored as an integer 0 or 1 and converted on both the write and the read path.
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

import com.calnonex.ezmobile.model.entity.InspLogCCEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the insplogcc table, the people a note is copied to. Rows are read by the
 * note (logId) and deleted by job.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspLogCCDao_Impl implements InspLogCCDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InspLogCCEntity> __insertionAdapterOfInspLogCCEntity;

  private final EntityDeletionOrUpdateAdapter<InspLogCCEntity> __deletionAdapterOfInspLogCCEntity;

  private final EntityDeletionOrUpdateAdapter<InspLogCCEntity> __updateAdapterOfInspLogCCEntity;

  // This one compiled statement is shared between calls, so each acquire must be matched by a
  // release, as in deleteByJobId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public InspLogCCDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspLogCCEntity = new EntityInsertionAdapter<InspLogCCEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is sent as NULL, so SQLite assigns a new one. A row with the same key is
        // replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `insplogcc` (`id`,`logId`,`inspectorId`,`isGuest`,`inspectionId`,`topicId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspLogCCEntity entity) {
        // Together with nullif in the query, an id of 0 makes SQLite pick a new id, while any
        // other id replaces the row with that id. For example, id 0 may come back as 57 from
        // insert, and a later insert with id 57 overwrites that row.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLogId());
        statement.bindLong(3, entity.getInspectorId());
        // The boolean is stored as 1 or 0, and getInspLogCC reads any nonzero value back as true.
        final int _tmp = entity.isGuest() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getInspectionId());
        statement.bindLong(6, entity.getTopicId());
      }
    };
    this.__deletionAdapterOfInspLogCCEntity = new EntityDeletionOrUpdateAdapter<InspLogCCEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is matched. An unsaved entity still holding id 0 removes nothing unless a
        // row with id 0 exists.
        return "DELETE FROM `insplogcc` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspLogCCEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInspLogCCEntity = new EntityDeletionOrUpdateAdapter<InspLogCCEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike insert, the id is bound as is here, with no nullif. Every column is rewritten on
        // the row whose id matches, and if no row matches, nothing is inserted.
        return "UPDATE OR REPLACE `insplogcc` SET `id` = ?,`logId` = ?,`inspectorId` = ?,`isGuest` = ?,`inspectionId` = ?,`topicId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspLogCCEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLogId());
        statement.bindLong(3, entity.getInspectorId());
        final int _tmp = entity.isGuest() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getInspectionId());
        statement.bindLong(6, entity.getTopicId());
        // The key again, for the WHERE clause.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This clears every copy row of the job, across all of its notes and topics.
        final String _query = "DELETE FROM insplogcc WHERE inspectionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InspLogCCEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The value returned is the rowid SQLite reports for the written row. Keeping it in the
          // entity lets a later update or delete match that row, because both match on id.
          final Long _result = __insertionAdapterOfInspLogCCEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final InspLogCCEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every row with id 0 gets its own new id, and one transaction covers the whole batch,
          // so a single failing row rolls back all of them.
          __insertionAdapterOfInspLogCCEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends InspLogCCEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This works the same as the array overload, but the rows come from any Collection.
          __insertionAdapterOfInspLogCCEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final InspLogCCEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, either 0 or 1, because id is matched on its
          // own.
          _total += __deletionAdapterOfInspLogCCEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final InspLogCCEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so a missing id goes unnoticed.
          __updateAdapterOfInspLogCCEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<InspLogCCEntity> getInspLogCC(final long logId) {
    final String _sql = "SELECT * FROM insplogcc WHERE logId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // logId is bound as a long, unlike inspectionId, which the DAO takes as an int.
    _statement.bindLong(_argIndex, logId);
    // This blocking read must not be made from inside a suspending Room transaction; Room checks
    // that here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name means the table's column order does not matter, and a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
      final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
      final int _cursorIndexOfIsGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuest");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      // The result holds one entry per matching row. When the note has no copy rows, the list is
      // empty, never null.
      final List<InspLogCCEntity> _result = new ArrayList<InspLogCCEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspLogCCEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpLogId;
        _tmpLogId = _cursor.getLong(_cursorIndexOfLogId);
        final int _tmpInspectorId;
        _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
        final boolean _tmpIsGuest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGuest);
        // Any nonzero stored value counts as a guest, which mirrors the 1/0 written by the
        // adapters.
        _tmpIsGuest = _tmp != 0;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final long _tmpTopicId;
        _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
        // The constructor arguments follow the entity's field order: id, logId, inspectorId,
        // isGuest, inspectionId, topicId.
        _item = new InspLogCCEntity(_tmpId,_tmpLogId,_tmpInspectorId,_tmpIsGuest,_tmpInspectionId,_tmpTopicId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object deleteByJobId(final int inspectionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        // The job id is bound before the transaction starts, and the statement is still released
        // in the outer finally if anything later fails.
        _stmt.bindLong(_argIndex, inspectionId);
        try {
          __db.beginTransaction();
          try {
            // The rows removed are not counted, and a job with no copy rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement goes back to its owner only after the transaction has ended,
          // whether it committed or rolled back.
          __preparedStmtOfDeleteByJobId.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because isGuest is converted by hand and the other columns
    // are plain numbers.
    return Collections.emptyList();
  }
}
