/*
 * Saves and reads the rows of the issue table through Room, with one IssueEntity per row and the
 * estimate Date kept as a nullable Long through RoomTypeConverters. The constructor prepares an
 * insertion adapter, delete and update adapters keyed on id, and one reusable statement that
 * removes all issues of an inspectionId. Writes are suspend calls run through
 * CoroutinesRoom.execute, each inside its own transaction. The two reads are blocking and map
 * cursor rows back to IssueEntity. getIssueByStatus picks the newest issue of one job in one
 * status, while getIssuesToUpload returns every issue in a given status across all jobs.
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
import com.calnonex.ezmobile.model.entity.IssueEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the issue table. status holds an IssueStatus value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueDao_Impl implements IssueDao {
  // Every adapter and the shared statement run against this database, and each write opens its
  // transaction on it.
  private final RoomDatabase __db;

  // Shared by insert and both insertAll overloads, so a change to the column list affects all
  // three.
  private final EntityInsertionAdapter<IssueEntity> __insertionAdapterOfIssueEntity;

  // Converts estimate between Date and Long both when binding and when reading.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Matches on id alone; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<IssueEntity> __deletionAdapterOfIssueEntity;

  // Overwrites all ten columns of the row with the entity's id.
  private final EntityDeletionOrUpdateAdapter<IssueEntity> __updateAdapterOfIssueEntity;

  // The compiled statement is reused across calls, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public IssueDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueEntity = new EntityInsertionAdapter<IssueEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is sent as NULL, so SQLite assigns a new one. A row with the same key is
        // replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `issue` (`id`,`inspectionId`,`status`,`comment`,`priority`,`actionType`,`qcTypeId`,`estimate`,`webId`,`newInspectionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Indexes 1 to 10 follow the column list of the INSERT. Changing one without the other
      // shifts values into the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IssueEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInspectionId());
        statement.bindLong(3, entity.getStatus());
        // comment, priority, actionType and webId are bound with no null branch, so these getters
        // are expected to return non-null strings.
        statement.bindString(4, entity.getComment());
        statement.bindString(5, entity.getPriority());
        statement.bindString(6, entity.getActionType());
        statement.bindLong(7, entity.getQcTypeId());
        // A null estimate, or one the converter maps to null, is stored as SQL NULL, and the
        // readers below accept it and give back null.
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getEstimate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        statement.bindString(9, entity.getWebId());
        statement.bindLong(10, entity.getNewInspectionId());
      }
    };
    this.__deletionAdapterOfIssueEntity = new EntityDeletionOrUpdateAdapter<IssueEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Since id is the key, this removes at most one row; handle reports that count to delete.
        return "DELETE FROM `issue` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IssueEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfIssueEntity = new EntityDeletionOrUpdateAdapter<IssueEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET writes back the id that WHERE matches, so the key never changes here. An id with no
        // row updates nothing.
        return "UPDATE OR REPLACE `issue` SET `id` = ?,`inspectionId` = ?,`status` = ?,`comment` = ?,`priority` = ?,`actionType` = ?,`qcTypeId` = ?,`estimate` = ?,`webId` = ?,`newInspectionId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IssueEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInspectionId());
        statement.bindLong(3, entity.getStatus());
        statement.bindString(4, entity.getComment());
        statement.bindString(5, entity.getPriority());
        statement.bindString(6, entity.getActionType());
        statement.bindLong(7, entity.getQcTypeId());
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getEstimate());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        statement.bindString(9, entity.getWebId());
        statement.bindLong(10, entity.getNewInspectionId());
        // The key again, for the WHERE clause.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears every issue of one job, whatever its status.
        final String _query = "DELETE FROM issue WHERE inspectionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final IssueEntity entity, final Continuation<? super Long> $completion) {
    // With the true flag, Room runs the Callable on its transaction executor, and the Long reaches
    // the caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the SQLite rowid written. With id 0 this is the new id, for example 7. A nonzero
          // id replaces that row and returns the same id.
          final Long _result = __insertionAdapterOfIssueEntity.insertAndReturnId(entity);
          // Without this call, endTransaction in the finally block would roll the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final IssueEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array goes in one transaction: if any row throws, every row already written
          // is rolled back.
          __insertionAdapterOfIssueEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends IssueEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Behaves like the array overload: one transaction for the whole collection.
          __insertionAdapterOfIssueEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final IssueEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Ends at 1 when a row with entity.getId() existed and at 0 otherwise, and that number is
        // what delete returns.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfIssueEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final IssueEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is ignored, so a missing row goes unnoticed by the caller.
          __updateAdapterOfIssueEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByJobId(final int inspectionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Bound before the transaction starts. The outer finally returns the statement even if
        // beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inspectionId);
        try {
          __db.beginTransaction();
          try {
            // The deleted count is dropped, so a job with no issues completes without error.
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

  @Override
  public IssueEntity getIssueByStatus(final int inspectionId, final int status) {
    // The newest issue of the job in this status, or null when there is none.
    final String _sql = "SELECT * FROM issue WHERE inspectionId = ? AND status = ? ORDER BY id DESC LIMIT 1";
    // Two arguments in SQL order: inspectionId at 1 and status at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    // Room throws here when this is called inside the context of a suspending transaction, where
    // this blocking read is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfQcTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "qcTypeId");
      final int _cursorIndexOfEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfNewInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "newInspectionId");
      final IssueEntity _result;
      // For an empty result moveToFirst is false, so null is returned. For example, if issues 3
      // and 9 of job 5 both have status 2, ORDER BY id DESC LIMIT 1 returns issue 9.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        final int _tmpQcTypeId;
        _tmpQcTypeId = _cursor.getInt(_cursorIndexOfQcTypeId);
        final Date _tmpEstimate;
        final Long _tmp;
        // A NULL column becomes a null Long instead of being read with getLong, so a missing
        // estimate is not taken for zero.
        if (_cursor.isNull(_cursorIndexOfEstimate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEstimate);
        }
        // The converted value is used as is, so estimate may be null here without any exception
        // being raised.
        _tmpEstimate = __roomTypeConverters.fromTimestamp(_tmp);
        final String _tmpWebId;
        _tmpWebId = _cursor.getString(_cursorIndexOfWebId);
        final int _tmpNewInspectionId;
        _tmpNewInspectionId = _cursor.getInt(_cursorIndexOfNewInspectionId);
        _result = new IssueEntity(_tmpId,_tmpInspectionId,_tmpStatus,_tmpComment,_tmpPriority,_tmpActionType,_tmpQcTypeId,_tmpEstimate,_tmpWebId,_tmpNewInspectionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled query is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every issue with the given status across all jobs, in no set order. It returns an
  // empty list, never null, when none match.
  @Override
  public List<IssueEntity> getIssuesToUpload(final int status) {
    final String _sql = "SELECT * FROM issue WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfQcTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "qcTypeId");
      final int _cursorIndexOfEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfNewInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "newInspectionId");
      // The list is sized to the row count up front, so it does not grow while being filled.
      final List<IssueEntity> _result = new ArrayList<IssueEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IssueEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        final int _tmpQcTypeId;
        _tmpQcTypeId = _cursor.getInt(_cursorIndexOfQcTypeId);
        final Date _tmpEstimate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfEstimate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEstimate);
        }
        // As in getIssueByStatus, a NULL or unconvertible estimate stays null rather than failing
        // the read.
        _tmpEstimate = __roomTypeConverters.fromTimestamp(_tmp);
        final String _tmpWebId;
        _tmpWebId = _cursor.getString(_cursorIndexOfWebId);
        final int _tmpNewInspectionId;
        _tmpNewInspectionId = _cursor.getInt(_cursorIndexOfNewInspectionId);
        _item = new IssueEntity(_tmpId,_tmpInspectionId,_tmpStatus,_tmpComment,_tmpPriority,_tmpActionType,_tmpQcTypeId,_tmpEstimate,_tmpWebId,_tmpNewInspectionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no converters for the database to supply, since RoomTypeConverters is instantiated in
  // the field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
