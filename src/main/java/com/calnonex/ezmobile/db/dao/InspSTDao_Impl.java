/*
 * Keeps the service-type rows of inspst for each job, a row being identified by inspection id and
 * service type. Four statement holders are built once in the constructor over a shared
 * RoomDatabase. The insert, delete and update paths each run inside their own transaction via
 * CoroutinesRoom.execute, suspending the caller until commit or rollback. getInspSTByJobId instead
 * blocks: it binds the id into a pooled query and turns each cursor row into an InspSTEntity.
 * deleteByJobId clears a whole job through a reused compiled statement. The methods need no
 * particular order and share only __db and those statements.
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

import com.calnonex.ezmobile.model.entity.InspSTEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the inspst table, the service types of each job.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspSTDao_Impl implements InspSTDao {
  // Shared by all adapters and queries here; every transaction begins and ends on this instance.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InspSTEntity> __insertionAdapterOfInspSTEntity;

  private final EntityDeletionOrUpdateAdapter<InspSTEntity> __deletionAdapterOfInspSTEntity;

  private final EntityDeletionOrUpdateAdapter<InspSTEntity> __updateAdapterOfInspSTEntity;

  // Holds the compiled job-wide delete for reuse across calls; acquire and release are paired in
  // deleteByJobId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public InspSTDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspSTEntity = new EntityInsertionAdapter<InspSTEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `inspst` (`inspectionId`,`serviceType`,`instructions`,`priority`) VALUES (?,?,?,?)";
      }

      // Placeholders are filled in column-list order: id, service type, instructions, priority.
      // The two must stay aligned, or values land in the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspSTEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getServiceType());
        statement.bindString(3, entity.getInstructions());
        statement.bindString(4, entity.getPriority());
      }
    };
    this.__deletionAdapterOfInspSTEntity = new EntityDeletionOrUpdateAdapter<InspSTEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `inspst` WHERE `inspectionId` = ? AND `serviceType` = ?";
      }

      // Only the two key parts are bound, so the instructions and priority of the passed entity
      // have no effect on which row goes.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspSTEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getServiceType());
      }
    };
    this.__updateAdapterOfInspSTEntity = new EntityDeletionOrUpdateAdapter<InspSTEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Setting the key columns to the same values the WHERE matched leaves the key unchanged;
        // OR REPLACE comes into play only if the write would conflict with a different row.
        return "UPDATE OR REPLACE `inspst` SET `inspectionId` = ?,`serviceType` = ?,`instructions` = ?,`priority` = ? WHERE `inspectionId` = ? AND `serviceType` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspSTEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getServiceType());
        statement.bindString(3, entity.getInstructions());
        statement.bindString(4, entity.getPriority());
        // The key again, for the WHERE clause.
        statement.bindLong(5, entity.getInspectionId());
        statement.bindString(6, entity.getServiceType());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM inspst WHERE inspectionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InspSTEntity entity, final Continuation<? super Long> $completion) {
    // With the transaction flag set, Room runs the Callable in a transaction context and resumes
    // the caller with its Long result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row; an exception here skips
          // setTransactionSuccessful, so the finally rolls the transaction back.
          final Long _result = __insertionAdapterOfInspSTEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final InspSTEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the whole array: a failure on any element undoes the earlier
          // ones, and an empty array writes nothing.
          __insertionAdapterOfInspSTEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends InspSTEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Collection form of the same batch write, with the same single-transaction behaviour.
          __insertionAdapterOfInspSTEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final InspSTEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The count returned is the rows matched by id and service type, e.g. removing (5, "X")
          // when only (5, "Y") exists returns 0.
          _total += __deletionAdapterOfInspSTEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final InspSTEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports how many rows changed, but the value is dropped, so a missing row and a
          // changed one look the same to the caller.
          __updateAdapterOfInspSTEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs synchronously on the calling thread, unlike the suspend writes above.
  @Override
  public List<InspSTEntity> getInspSTByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM inspst WHERE inspectionId = ?";
    // A pooled query with one bind slot; it is released in the finally so the pool can hand it out
    // again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // Refuses to run inside a suspending Room transaction, where a blocking read is not allowed.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied (false) and the query cannot be cancelled (null signal).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is located by name once before the loop, so a change in column order does not
      // break the mapping; an absent column throws.
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      // Sized to the row count; an id with no service types yields an empty list, not null.
      final List<InspSTEntity> _result = new ArrayList<InspSTEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspSTEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpServiceType;
        _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        final String _tmpInstructions;
        _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        _item = new InspSTEntity(_tmpInspectionId,_tmpServiceType,_tmpInstructions,_tmpPriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed whether the loop finishes or throws.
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
        // The statement is taken outside the transaction and handed back in the outer finally,
        // after the transaction has ended, even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inspectionId);
        try {
          __db.beginTransaction();
          try {
            // Deletes all service types of the job in one statement, e.g. every row with
            // inspectionId 42; the affected-row count is discarded, and an unknown id is a no-op.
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

  // Returns an empty list since every column is a plain int or String needing no converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
