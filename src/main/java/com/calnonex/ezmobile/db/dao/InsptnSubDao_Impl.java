/*
 * Saves, reads and flags the per-job rows of the insptnSub table through Room, with one
 * InsptnSubEntity per row. The Date timeStamp is stored as a nullable Long through
 * RoomTypeConverters. The constructor prepares an insertion adapter, delete and update adapters
 * keyed on id, and two reusable statements: one deletes by inspectionId and one sets synced to 1.
 * The write methods are suspend calls that pass a Callable to CoroutinesRoom.execute, and each
 * wraps its work in its own transaction. The two list reads are blocking calls on the caller's
 * thread. A row returned by getInsptnSubNeedUpload leaves that result once updateInsptnSubSynced
 * has run with its id.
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
import com.calnonex.ezmobile.model.entity.InsptnSubEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the insptnSub table, the timer and scan rows of each job. synced is 0 until
 * the server has the row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InsptnSubDao_Impl implements InsptnSubDao {
  // Every adapter and shared statement is bound to this database, and each write opens its
  // transaction on it.
  private final RoomDatabase __db;

  // Shared by insert and both insertAll overloads, so a change to the column list affects all
  // three.
  private final EntityInsertionAdapter<InsptnSubEntity> __insertionAdapterOfInsptnSubEntity;

  // Created here and used both when binding timeStamp and when reading it back, which is why
  // getRequiredConverters lists nothing.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Matches on id alone; the other columns of the passed entity play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<InsptnSubEntity> __deletionAdapterOfInsptnSubEntity;

  // Writes every column of the entity over the row with the same id.
  private final EntityDeletionOrUpdateAdapter<InsptnSubEntity> __updateAdapterOfInsptnSubEntity;

  // The compiled statement is reused across calls, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  // Shared the same way as the delete statement; it only ever writes the literal 1, never 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInsptnSubSynced;

  public InsptnSubDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsptnSubEntity = new EntityInsertionAdapter<InsptnSubEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is sent as NULL, so SQLite assigns a new one. A row with the same key is
        // replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `insptnSub` (`id`,`inspectionId`,`type`,`fctGrpCode`,`prcFctCode`,`value`,`name`,`volume`,`total`,`synced`,`createdBy`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes 1 to 12 follow the column list of the INSERT. Changing one without the other
      // silently shifts values into the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InsptnSubEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInspectionId());
        // The string columns have no null branch, unlike timeStamp below, so these getters are
        // expected to return non-null strings.
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getFctGrpCode());
        statement.bindString(5, entity.getPrcFctCode());
        statement.bindString(6, entity.getValue());
        statement.bindString(7, entity.getName());
        statement.bindString(8, entity.getVolume());
        statement.bindString(9, entity.getTotal());
        statement.bindLong(10, entity.getSynced());
        statement.bindLong(11, entity.getCreatedBy());
        // A null from the converter is stored as SQL NULL, but both readers below throw when
        // converting such a value back yields null.
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getTimeStamp());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
      }
    };
    this.__deletionAdapterOfInsptnSubEntity = new EntityDeletionOrUpdateAdapter<InsptnSubEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Since id is the key, this removes at most one row; handle reports that count to delete.
        return "DELETE FROM `insptnSub` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InsptnSubEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInsptnSubEntity = new EntityDeletionOrUpdateAdapter<InsptnSubEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET writes back the same id that WHERE matches, so a row never changes key here. An id
        // with no row, including 0, updates nothing and inserts nothing.
        return "UPDATE OR REPLACE `insptnSub` SET `id` = ?,`inspectionId` = ?,`type` = ?,`fctGrpCode` = ?,`prcFctCode` = ?,`value` = ?,`name` = ?,`volume` = ?,`total` = ?,`synced` = ?,`createdBy` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InsptnSubEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInspectionId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getFctGrpCode());
        statement.bindString(5, entity.getPrcFctCode());
        statement.bindString(6, entity.getValue());
        statement.bindString(7, entity.getName());
        statement.bindString(8, entity.getVolume());
        statement.bindString(9, entity.getTotal());
        statement.bindLong(10, entity.getSynced());
        statement.bindLong(11, entity.getCreatedBy());
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getTimeStamp());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        // The key again, for the WHERE clause.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all rows of one job in one statement, whatever their synced state.
        final String _query = "DELETE FROM insptnSub WHERE inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInsptnSubSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row this touches no longer matches the synced = 0 upload query.
        final String _query = "UPDATE insptnSub SET synced = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InsptnSubEntity entity, final Continuation<? super Long> $completion) {
    // With the true flag, Room runs the Callable on its transaction executor, and the Long reaches
    // the suspended caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          // Gives the SQLite rowid of the stored row. For an entity with id 0, that is the id just
          // assigned, for example 42, and it is available only through this return value.
          final Long _result = __insertionAdapterOfInsptnSubEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final InsptnSubEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is written in one transaction, so a failure on any element rolls back
          // the ones before it. An empty array commits nothing.
          __insertionAdapterOfInsptnSubEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends InsptnSubEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Behaves like the array overload: the collection is walked once inside a single
          // transaction.
          __insertionAdapterOfInsptnSubEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final InsptnSubEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Ends at 1 when a row with entity.getId() existed and at 0 otherwise, and that number is
        // what delete returns.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfInsptnSubEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final InsptnSubEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is dropped, so update gives no sign when no row had that id.
          __updateAdapterOfInsptnSubEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every row of one inspectionId, in no set order because there is no ORDER BY. An
  // unknown id gives an empty list, never null. This is a blocking call, so it must run off the
  // main thread unless the database allows main-thread queries.
  @Override
  public List<InsptnSubEntity> getInsptnSubByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM insptnSub WHERE inspectionId = ?";
    // Borrows a pooled query with room for one argument; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // Room throws here when this is called inside the context of a suspending transaction, where
    // this blocking read is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFctGrpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fctGrpCode");
      final int _cursorIndexOfPrcFctCode = CursorUtil.getColumnIndexOrThrow(_cursor, "prcFctCode");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // The list is sized to the row count up front, so it does not grow while being filled.
      final List<InsptnSubEntity> _result = new ArrayList<InsptnSubEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InsptnSubEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpFctGrpCode;
        _tmpFctGrpCode = _cursor.getString(_cursorIndexOfFctGrpCode);
        final String _tmpPrcFctCode;
        _tmpPrcFctCode = _cursor.getString(_cursorIndexOfPrcFctCode);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpVolume;
        _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
        final String _tmpTotal;
        _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        final int _tmpSynced;
        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        final Date _tmpTimeStamp;
        final Long _tmp;
        // A NULL column becomes a null Long instead of being read with getLong, so the converter
        // can tell a missing value from zero.
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        // When conversion yields null, the whole call fails with IllegalStateException, not just
        // this row, because the entity is built with a non-null Date.
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimeStamp = _tmp_1;
        }
        _item = new InsptnSubEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpFctGrpCode,_tmpPrcFctCode,_tmpValue,_tmpName,_tmpVolume,_tmpTotal,_tmpSynced,_tmpCreatedBy,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled query is leaked.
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
        // The statement is acquired and bound before the transaction. The outer finally returns it
        // even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inspectionId);
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is dropped, so a job with no rows completes without error.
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

  // Lists the rows still to upload across all jobs, in no set order. The mapping, including the
  // timeStamp failure rule, is the same as in getInsptnSubByJobId.
  @Override
  public List<InsptnSubEntity> getInsptnSubNeedUpload() {
    // Only the exact value 0 matches, so a row holding any other synced value is never listed.
    final String _sql = "SELECT * FROM insptnSub WHERE synced = 0";
    // No arguments are bound, so the pooled query is sized 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFctGrpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fctGrpCode");
      final int _cursorIndexOfPrcFctCode = CursorUtil.getColumnIndexOrThrow(_cursor, "prcFctCode");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<InsptnSubEntity> _result = new ArrayList<InsptnSubEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InsptnSubEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpFctGrpCode;
        _tmpFctGrpCode = _cursor.getString(_cursorIndexOfFctGrpCode);
        final String _tmpPrcFctCode;
        _tmpPrcFctCode = _cursor.getString(_cursorIndexOfPrcFctCode);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpVolume;
        _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
        final String _tmpTotal;
        _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        final int _tmpSynced;
        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        final Date _tmpTimeStamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        // A single row whose timeStamp cannot be converted makes the whole upload list fail,
        // rather than being skipped.
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimeStamp = _tmp_1;
        }
        _item = new InsptnSubEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpFctGrpCode,_tmpPrcFctCode,_tmpValue,_tmpName,_tmpVolume,_tmpTotal,_tmpSynced,_tmpCreatedBy,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flags one row as synced. An id with no row changes nothing and raises no error.
  @Override
  public Object updateInsptnSubSynced(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInsptnSubSynced.acquire();
        int _argIndex = 1;
        // The long id is bound as given, so any value of the id column can be targeted.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Running this again on a row that is already 1 leaves it unchanged, so repeat calls
            // are harmless.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Hands the compiled statement back for the next call, whether or not the update
          // succeeded.
          __preparedStmtOfUpdateInsptnSubSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  // Lists no converters for the database to supply, since RoomTypeConverters is instantiated in
  // the field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
