/*
 * Stores, reads and removes the per-job group-note rows of inspna, each addressed by an inspection
 * id plus a group code. The constructor builds four statement holders once over the shared
 * RoomDatabase. Each write method runs one of them inside its own transaction through
 * CoroutinesRoom.execute, so the caller suspends until the work commits or rolls back. The single
 * read, getInspNaByJobId, is a blocking call that runs a pooled query and maps each row into an
 * InspNaEntity by column name. No call order is required; the methods share only __db and the
 * reusable statements.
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

import com.calnonex.ezmobile.model.entity.InspNaEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the inspna table, the group notes of each job.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspNaDao_Impl implements InspNaDao {
  // The one database every adapter and query below is bound to; every transaction is opened and
  // closed on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InspNaEntity> __insertionAdapterOfInspNaEntity;

  private final EntityDeletionOrUpdateAdapter<InspNaEntity> __deletionAdapterOfInspNaEntity;

  private final EntityDeletionOrUpdateAdapter<InspNaEntity> __updateAdapterOfInspNaEntity;

  // Compiled once and reused by deleteByJobId; each acquire must be paired with a release so the
  // next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public InspNaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspNaEntity = new EntityInsertionAdapter<InspNaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `inspna` (`inspectionId`,`groupCode`,`note`,`prompted`) VALUES (?,?,?,?)";
      }

      // Binds the four values in the order of the column list above: id, group code, note,
      // prompted. Changing one list without the other writes values into the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspNaEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getGroupCode());
        statement.bindString(3, entity.getNote());
        statement.bindString(4, entity.getPrompted());
      }
    };
    // Matches on both inspectionId and groupCode, so a row is removed only when both agree; the
    // note and prompted of the passed entity play no part.
    this.__deletionAdapterOfInspNaEntity = new EntityDeletionOrUpdateAdapter<InspNaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `inspna` WHERE `inspectionId` = ? AND `groupCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspNaEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getGroupCode());
      }
    };
    this.__updateAdapterOfInspNaEntity = new EntityDeletionOrUpdateAdapter<InspNaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET writes the key columns back to the values the WHERE matched, so a row's key
        // never moves; OR REPLACE only matters if the write would clash with another row.
        return "UPDATE OR REPLACE `inspna` SET `inspectionId` = ?,`groupCode` = ?,`note` = ?,`prompted` = ? WHERE `inspectionId` = ? AND `groupCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspNaEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getGroupCode());
        statement.bindString(3, entity.getNote());
        statement.bindString(4, entity.getPrompted());
        // The key again, for the WHERE clause.
        statement.bindLong(5, entity.getInspectionId());
        statement.bindString(6, entity.getGroupCode());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM inspna WHERE inspectionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InspNaEntity entity, final Continuation<? super Long> $completion) {
    // The true flag runs the Callable in a transaction context; the caller suspends until it
    // returns, and the Long becomes the coroutine's result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the SQLite rowid of the written row; if it throws, setTransactionSuccessful is
          // skipped and endTransaction in the finally rolls back.
          final Long _result = __insertionAdapterOfInspNaEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final InspNaEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements are written under one transaction, so either every row lands or, if one
          // throws, none do; an empty array commits nothing.
          __insertionAdapterOfInspNaEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same all-or-nothing contract as the array overload, for any Collection.
  @Override
  public Object insertAll(final Collection<? extends InspNaEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInspNaEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final InspNaEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows matched, e.g. deleting (7, "B") when only (7, "A")
          // is stored adds 0 and returns 0.
          _total += __deletionAdapterOfInspNaEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final InspNaEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is dropped, so a caller cannot tell an update that matched
          // nothing from one that changed a row.
          __updateAdapterOfInspNaEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read rather than a suspend function; it runs on the calling thread.
  @Override
  public List<InspNaEntity> getInspNaByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM inspna WHERE inspectionId = ?";
    // Takes a statement with one argument slot from Room's pool; the finally below hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // Throws if called inside a suspending Room transaction, where this blocking read is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied; null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by name once, before the loop, so the column order of SELECT * does
      // not matter; a missing column throws here.
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPrompted = CursorUtil.getColumnIndexOrThrow(_cursor, "prompted");
      // Presized from the row count; a job with no notes gives an empty list, never null.
      final List<InspNaEntity> _result = new ArrayList<InspNaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspNaEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpPrompted;
        _tmpPrompted = _cursor.getString(_cursorIndexOfPrompted);
        _item = new InspNaEntity(_tmpInspectionId,_tmpGroupCode,_tmpNote,_tmpPrompted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception alike, so neither the cursor nor the pooled statement is
      // left open.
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
        // Acquired before the transaction and released in the outer finally, after endTransaction,
        // so it goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inspectionId);
        try {
          __db.beginTransaction();
          try {
            // Removes every note of the job at once, e.g. three groups under inspection 42 all go;
            // the removed-row count is discarded, and an id with no rows changes nothing.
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

  // Empty because every column maps directly to an int or String, so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
