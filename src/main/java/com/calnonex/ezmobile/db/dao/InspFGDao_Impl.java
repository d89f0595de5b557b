/*
 * Implements the inspfg DAO on top of a RoomDatabase, with rows keyed by the pair inspectionId and
 * groupCode. The constructor builds one insert, delete and update adapter and one shared
 * delete-by-job statement, and every call reuses them. The write methods hand a Callable to
 * CoroutinesRoom.execute, and each write runs inside its own begin/commit/end transaction.
 * getInspFGByJobId is the only method that runs on the caller's thread, and it maps cursor rows
 * back into InspFGEntity objects.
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

import com.calnonex.ezmobile.model.entity.InspFGEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the inspfg table, the field groups chosen for each job.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspFGDao_Impl implements InspFGDao {
  // Every adapter and the shared statement compile their SQL against this database and run their
  // work in its transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InspFGEntity> __insertionAdapterOfInspFGEntity;

  private final EntityDeletionOrUpdateAdapter<InspFGEntity> __deletionAdapterOfInspFGEntity;

  private final EntityDeletionOrUpdateAdapter<InspFGEntity> __updateAdapterOfInspFGEntity;

  // Callers share this one compiled statement, so each acquire must be matched by a release, as
  // deleteByJobId does in its outer finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public InspFGDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspFGEntity = new EntityInsertionAdapter<InspFGEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `inspfg` (`inspectionId`,`groupCode`,`realGroupCode`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspFGEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        // bindString is not given a null check here, so groupCode and realGroupCode are expected
        // to be non-null.
        statement.bindString(2, entity.getGroupCode());
        statement.bindString(3, entity.getRealGroupCode());
      }
    };
    this.__deletionAdapterOfInspFGEntity = new EntityDeletionOrUpdateAdapter<InspFGEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key pair is matched and realGroupCode is ignored, so an entity with a stale
        // realGroupCode still removes its row.
        return "DELETE FROM `inspfg` WHERE `inspectionId` = ? AND `groupCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspFGEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getGroupCode());
      }
    };
    this.__updateAdapterOfInspFGEntity = new EntityDeletionOrUpdateAdapter<InspFGEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET writes the key back with the same values it is matched on, so in effect only
        // realGroupCode changes. For example, entity (12, "A", "B") sets realGroupCode to "B" on
        // row 12/"A". If no such row exists, nothing is written, and no row is inserted.
        return "UPDATE OR REPLACE `inspfg` SET `inspectionId` = ?,`groupCode` = ?,`realGroupCode` = ? WHERE `inspectionId` = ? AND `groupCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspFGEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getGroupCode());
        statement.bindString(3, entity.getRealGroupCode());
        // The key again, for the WHERE clause.
        statement.bindLong(4, entity.getInspectionId());
        statement.bindString(5, entity.getGroupCode());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM inspfg WHERE inspectionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InspFGEntity entity, final Continuation<? super Long> $completion) {
    // The true flag asks Room to run the Callable as transactional work. The Long result reaches
    // the caller through $completion, which is why the method itself returns Object.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The value returned is the SQLite rowid of the written row, not the
          // inspectionId/groupCode pair.
          final Long _result = __insertionAdapterOfInspFGEntity.insertAndReturnId(entity);
          // The transaction must be marked successful before endTransaction; otherwise
          // endTransaction rolls back the insert.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final InspFGEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows in the array are written in one transaction, so a failure on any row rolls
          // back the whole batch. An empty array commits nothing.
          __insertionAdapterOfInspFGEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends InspFGEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This works the same as the array overload, but the rows come from any Collection.
          __insertionAdapterOfInspFGEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final InspFGEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed: 0 when the key pair is absent and 1 when it
          // matches.
          _total += __deletionAdapterOfInspFGEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final InspFGEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so the caller cannot tell whether a row
          // matched.
          __updateAdapterOfInspFGEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<InspFGEntity> getInspFGByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM inspfg WHERE inspectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // This blocking read must not be made from inside a suspending Room transaction; Room checks
    // that here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name means the table's column order does not matter, and a missing
      // column throws.
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfRealGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "realGroupCode");
      // The result holds one entry per matching row. When no rows match, the list is empty, never
      // null.
      final List<InspFGEntity> _result = new ArrayList<InspFGEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspFGEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        final String _tmpRealGroupCode;
        _tmpRealGroupCode = _cursor.getString(_cursorIndexOfRealGroupCode);
        _item = new InspFGEntity(_tmpInspectionId,_tmpGroupCode,_tmpRealGroupCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens even when mapping a
      // row throws.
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
        _stmt.bindLong(_argIndex, inspectionId);
        try {
          __db.beginTransaction();
          try {
            // This removes every group row of the job. A job with no rows is not an error.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to an int or a String.
    return Collections.emptyList();
  }
}
