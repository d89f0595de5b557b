/*
 * Maps JobActionEntity objects to rows of the jobAction table and back, using inspectionId, type
 * and index together as the key that the delete and update statements match on. Writes are suspend
 * functions. Each one hands a Callable to CoroutinesRoom.execute, which runs it on Room's
 * transaction executor and suspends the caller until it finishes. Inside, the Callable begins and
 * ends its own transaction around the statement. Reads are blocking calls that walk a cursor,
 * build one entity per row, and always close the cursor and release the pooled query. One
 * RoomTypeConverters instance turns each Date into the stored long on write and back into a Date
 * on read, so the two directions must agree.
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

import com.calnonex.ezmobile.db.RoomTypeConverters;
import com.calnonex.ezmobile.model.entity.JobActionEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the jobAction table. type holds a JobActionType value (0 arrived, 1 started,
 * 2 departed, 3 paused, 4 resumed); syncStatus is 0 until uploaded.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JobActionDao_Impl implements JobActionDao {
  // Database that every statement and query runs against; it also supplies the begin, commit and
  // end calls that the writes wrap themselves in.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE shared by insert and both insertAll overloads.
  private final EntityInsertionAdapter<JobActionEntity> __insertionAdapterOfJobActionEntity;

  // Converts between Date and the long kept in the timestamp column; the binders use it on write
  // and the row readers use it on read.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Removes one row matched by inspectionId, type and index; syncStatus and timestamp of the
  // passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<JobActionEntity> __deletionAdapterOfJobActionEntity;

  // Rewrites all five columns of the row whose key matches the entity's key.
  private final EntityDeletionOrUpdateAdapter<JobActionEntity> __updateAdapterOfJobActionEntity;

  // Reusable statement that deletes every action of one job, whatever its type or index.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  // Only builds the adapters and statements; no SQL runs until a method uses them.
  public JobActionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobActionEntity = new EntityInsertionAdapter<JobActionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `jobAction` (`inspectionId`,`type`,`index`,`syncStatus`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      // Parameter positions follow the column order in the INSERT text, so changing one without
      // the other would put values in the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JobActionEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getSyncStatus());
        // A null result from the converter is stored as SQL NULL rather than as 0.
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfJobActionEntity = new EntityDeletionOrUpdateAdapter<JobActionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `jobAction` WHERE `inspectionId` = ? AND `type` = ? AND `index` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JobActionEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getIndex());
      }
    };
    this.__updateAdapterOfJobActionEntity = new EntityDeletionOrUpdateAdapter<JobActionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `jobAction` SET `inspectionId` = ?,`type` = ?,`index` = ?,`syncStatus` = ?,`timestamp` = ? WHERE `inspectionId` = ? AND `type` = ? AND `index` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JobActionEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getSyncStatus());
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // The key again, for the WHERE clause.
        statement.bindLong(6, entity.getInspectionId());
        statement.bindLong(7, entity.getType());
        statement.bindLong(8, entity.getIndex());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM jobAction WHERE inspectionId = ?";
        return _query;
      }
    };
  }

  // Returns the rowid of the written row. With REPLACE, a conflicting row with the same key is
  // removed first, so the id can differ from the one the old row had.
  @Override
  public Object insert(final JobActionEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfJobActionEntity.insertAndReturnId(entity);
          // Without this call, endTransaction rolls back, so an exception from the insert leaves
          // the table unchanged.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All rows go in one transaction, so if any insert throws, none are kept. An empty array writes
  // nothing and still returns Unit.
  @Override
  public Object insertAll(final JobActionEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJobActionEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the array overload. Iteration order decides which of two entries with the
  // same key remains, because the later one replaces the earlier.
  @Override
  public Object insertAll(final Collection<? extends JobActionEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJobActionEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns how many rows were removed: 1 when a row with the entity's key exists, 0 otherwise.
  @Override
  public Object delete(final JobActionEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfJobActionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns no count, so a call for a key that has no row changes nothing and reports nothing. The
  // SET clause writes the same key back, so the OR REPLACE conflict branch is not reached when the
  // entity's key matches its row.
  @Override
  public Object update(final JobActionEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfJobActionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read of every action of one job, sorted ascending by the stored timestamp value. Rows
  // with equal timestamps come back in no set order, and a job with no actions gives an empty
  // list.
  @Override
  public List<JobActionEntity> getJobActionByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM jobAction WHERE inspectionId = ? ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // Throws IllegalStateException when called from the context of a suspending Room transaction;
    // blocking reads have to run outside it.
    __db.assertNotSuspendingTransaction();
    // false means the live cursor is read directly rather than copied, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the row loop does not depend on the
      // table's column order; a missing column throws here.
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sized from the row count so the list does not grow during the loop.
      final List<JobActionEntity> _result = new ArrayList<JobActionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobActionEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final Date _tmpTimestamp;
        final Long _tmp;
        // A NULL column becomes a null Long before conversion, so it is not read as 0.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        // If the converter yields no Date, the whole read stops with an exception and no partial
        // list is returned.
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_1;
        }
        _item = new JobActionEntity(_tmpInspectionId,_tmpType,_tmpIndex,_tmpSyncStatus,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when a row throws, so a
      // failed read leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  // Removes every action of the job in one transaction and leaves other jobs' rows alone; a job
  // with no actions makes this a no-op.
  @Override
  public Object deleteByJobId(final int inspectionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and handed back in the outer
        // finally, so it returns for reuse even if the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inspectionId);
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
          __preparedStmtOfDeleteByJobId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads rows the same way as getJobActionByJobId, but with no parameters and no ORDER BY, so the
  // row order is whatever SQLite returns. A row with syncStatus 0 and type 3 is dropped by the
  // type filter, and a type 1 row with syncStatus 1 is dropped by the status filter.
  @Override
  public List<JobActionEntity> getJobActionToUpload() {
    // Arrival, start and departure actions not uploaded yet.
    final String _sql = "SELECT * FROM jobAction WHERE syncStatus = 0 AND type IN (0, 1, 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<JobActionEntity> _result = new ArrayList<JobActionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobActionEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final Date _tmpTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_1;
        }
        _item = new JobActionEntity(_tmpInspectionId,_tmpType,_tmpIndex,_tmpSyncStatus,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Worked example: job 7 has a synced pause (type 3, syncStatus 1) and an unsynced resume (type
  // 4, syncStatus 0), so both rows come back. Job 8, whose pauses and resumes are all synced,
  // returns nothing. Types 0 to 2 are never included, and with no ORDER BY the row order is not
  // fixed.
  @Override
  public List<JobActionEntity> getPauseResumeToUpload() {
    // Every pause and resume of the jobs that have one not uploaded yet. The synced ones come
    // too, because the caller times each pause from the actions before it.
    final String _sql = "SELECT * FROM jobAction WHERE type IN (3, 4) AND inspectionId IN (SELECT inspectionId FROM jobAction WHERE type IN (3, 4) AND syncStatus = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<JobActionEntity> _result = new ArrayList<JobActionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobActionEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final Date _tmpTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_1;
        }
        _item = new JobActionEntity(_tmpInspectionId,_tmpType,_tmpIndex,_tmpSyncStatus,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converters that must be supplied from outside; the RoomTypeConverters instance is
  // created directly in its field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
