/*
 * Persists the factor values of insptn, where each row is identified by three parts: inspection
 * id, group code and factor code. The constructor prepares an insert, a delete, an update and a
 * job-wide delete once against a shared RoomDatabase. Writes run inside their own transaction
 * through CoroutinesRoom.execute, so a suspended caller resumes only after commit or rollback.
 * getInsptnByJobId is a blocking read that maps every row of a job into an InsptnEntity by column
 * name. Nothing must run first; the methods share only __db and the prepared statements.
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

import com.calnonex.ezmobile.model.entity.InsptnEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the insptn table, the factor values of each job.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InsptnDao_Impl implements InsptnDao {
  // All adapters and queries here use this database, and every transaction is begun and ended on
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InsptnEntity> __insertionAdapterOfInsptnEntity;

  private final EntityDeletionOrUpdateAdapter<InsptnEntity> __deletionAdapterOfInsptnEntity;

  private final EntityDeletionOrUpdateAdapter<InsptnEntity> __updateAdapterOfInsptnEntity;

  // Compiled job-wide delete kept for reuse; deleteByJobId pairs each acquire with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public InsptnDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsptnEntity = new EntityInsertionAdapter<InsptnEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `insptn` (`inspectionId`,`groupCode`,`factorCode`,`value`,`prompted`) VALUES (?,?,?,?,?)";
      }

      // Five placeholders filled in column-list order: id, group code, factor code, value,
      // prompted. Reordering the columns or the binds alone would misplace values.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InsptnEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getGroupCode());
        statement.bindString(3, entity.getFactorCode());
        statement.bindString(4, entity.getValue());
        statement.bindString(5, entity.getPrompted());
      }
    };
    this.__deletionAdapterOfInsptnEntity = new EntityDeletionOrUpdateAdapter<InsptnEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row is removed only when all three key parts match, so two factors of the same group
        // are told apart by factorCode.
        return "DELETE FROM `insptn` WHERE `inspectionId` = ? AND `groupCode` = ? AND `factorCode` = ?";
      }

      // Value and prompted of the passed entity are ignored; only the three key parts reach the
      // WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InsptnEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getGroupCode());
        statement.bindString(3, entity.getFactorCode());
      }
    };
    this.__updateAdapterOfInsptnEntity = new EntityDeletionOrUpdateAdapter<InsptnEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET rewrites the three key columns to the values the WHERE matched, so the key
        // cannot change; OR REPLACE only acts if the result would clash with another row.
        return "UPDATE OR REPLACE `insptn` SET `inspectionId` = ?,`groupCode` = ?,`factorCode` = ?,`value` = ?,`prompted` = ? WHERE `inspectionId` = ? AND `groupCode` = ? AND `factorCode` = ?";
      }

      // Eight slots in all: for (42, "G1", "F3") the five column values fill positions 1 to 5, and
      // the same three key parts fill positions 6 to 8.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InsptnEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getGroupCode());
        statement.bindString(3, entity.getFactorCode());
        statement.bindString(4, entity.getValue());
        statement.bindString(5, entity.getPrompted());
        // The key again, for the WHERE clause.
        statement.bindLong(6, entity.getInspectionId());
        statement.bindString(7, entity.getGroupCode());
        statement.bindString(8, entity.getFactorCode());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM insptn WHERE inspectionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InsptnEntity entity, final Continuation<? super Long> $completion) {
    // With the transaction flag set, Room runs the Callable in a transaction context and resumes
    // the caller with the returned Long.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the SQLite rowid of the written row; should it throw, the transaction is never
          // marked successful and the finally rolls it back.
          final Long _result = __insertionAdapterOfInsptnEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final InsptnEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array shares one transaction, so a failing element also undoes the rows
          // written before it; an empty array writes nothing.
          __insertionAdapterOfInsptnEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends InsptnEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same single-transaction batch as the array overload, for any Collection.
          __insertionAdapterOfInsptnEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final InsptnEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The count is the rows matched on all three key parts, e.g. deleting (42, "G1", "F9")
          // when only "F3" is stored under that group returns 0.
          _total += __deletionAdapterOfInsptnEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final InsptnEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows changed is discarded, so the caller learns nothing about whether
          // the row existed.
          __updateAdapterOfInsptnEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocks the calling thread while it reads, unlike the suspend writes.
  @Override
  public List<InsptnEntity> getInsptnByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM insptn WHERE inspectionId = ?";
    // Borrowed from Room's query pool with one bind slot and handed back in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // Throws if reached from inside a suspending Room transaction, where a blocking read is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    // false reads the cursor in place instead of copying it; null gives the query no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The five positions are resolved by name once, so the mapping survives a change in column
      // order, and a missing column throws before any row is read.
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfFactorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "factorCode");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPrompted = CursorUtil.getColumnIndexOrThrow(_cursor, "prompted");
      // Presized from the row count; a job with no factor values returns an empty list rather than
      // null.
      final List<InsptnEntity> _result = new ArrayList<InsptnEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InsptnEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        final String _tmpFactorCode;
        _tmpFactorCode = _cursor.getString(_cursorIndexOfFactorCode);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpPrompted;
        _tmpPrompted = _cursor.getString(_cursorIndexOfPrompted);
        _item = new InsptnEntity(_tmpInspectionId,_tmpGroupCode,_tmpFactorCode,_tmpValue,_tmpPrompted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Executed on both normal return and exception, so the cursor and the pooled statement are
      // always released.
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
        // Taken before the transaction opens and released in the outer finally after it closes, so
        // the statement returns to the holder even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inspectionId);
        try {
          __db.beginTransaction();
          try {
            // Clears every factor of every group for the job in one statement; the number of rows
            // removed is not returned, and an id with no rows changes nothing.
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

  // Nothing to convert: every column is read and bound as a plain int or String, so the list is
  // empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
