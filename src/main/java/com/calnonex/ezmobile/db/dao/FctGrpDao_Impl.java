/*
 * Implements FctGrpDao on Room. Each write adapter binds a FctGrpEntity into SQL, and the methods
 * taking a Continuation run those adapters inside a transaction through Room's coroutine support.
 * The query and the bulk deletes block on the caller's thread. Booleans are stored as 1 or 0 and
 * read back as nonzero meaning true. The key formCoId, productCode, groupCode identifies a row for
 * delete and update. Shared statements are acquired and released around each bulk delete so they
 * can be reused.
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

import com.calnonex.ezmobile.model.entity.FctGrpEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the fctGrp table, the factor groups of each product form, keyed by formCoId,
 * productCode and groupCode.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FctGrpDao_Impl implements FctGrpDao {
  // The database every adapter and query runs against; it also opens and ends every transaction
  // here.
  private final RoomDatabase __db;

  // Binds all eleven columns in table order; insert and both insertAll overloads go through it.
  private final EntityInsertionAdapter<FctGrpEntity> __insertionAdapterOfFctGrpEntity;

  // Binds only the key, so a delete matches by key whatever the other fields hold.
  private final EntityDeletionOrUpdateAdapter<FctGrpEntity> __deletionAdapterOfFctGrpEntity;

  // Binds fourteen values: the eleven column values, then the entity's key for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<FctGrpEntity> __updateAdapterOfFctGrpEntity;

  // Each shared statement is compiled once and handed out by acquire, which is why every use ends
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInActive;

  public FctGrpDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFctGrpEntity = new EntityInsertionAdapter<FctGrpEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `fctGrp` (`formCoId`,`productCode`,`groupCode`,`fctGrpName`,`status`,`priorityNum`,`hasNote`,`required`,`avdOption`,`instanceType`,`isSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FctGrpEntity entity) {
        // Positions follow the column list, formCoId at 1 through isSynced at 11. Text columns use
        // bindString, so these getters are expected to return non-null values.
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
        statement.bindString(4, entity.getFctGrpName());
        statement.bindString(5, entity.getStatus());
        statement.bindLong(6, entity.getPriorityNum());
        // Booleans become integers: hasNote true binds 1 and false binds 0.
        final int _tmp = entity.getHasNote() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getRequired() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindString(9, entity.getAvdOption());
        final int _tmp_2 = entity.getInstanceType() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isSynced() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
      }
    };
    this.__deletionAdapterOfFctGrpEntity = new EntityDeletionOrUpdateAdapter<FctGrpEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // All three key parts must match for a row to be removed.
        return "DELETE FROM `fctGrp` WHERE `formCoId` = ? AND `productCode` = ? AND `groupCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FctGrpEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
      }
    };
    this.__updateAdapterOfFctGrpEntity = new EntityDeletionOrUpdateAdapter<FctGrpEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With UPDATE OR REPLACE, if the bound key values collide with a different row, SQLite
        // replaces that row instead of failing the update.
        return "UPDATE OR REPLACE `fctGrp` SET `formCoId` = ?,`productCode` = ?,`groupCode` = ?,`fctGrpName` = ?,`status` = ?,`priorityNum` = ?,`hasNote` = ?,`required` = ?,`avdOption` = ?,`instanceType` = ?,`isSynced` = ? WHERE `formCoId` = ? AND `productCode` = ? AND `groupCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FctGrpEntity entity) {
        // Positions 1 to 11 mirror the insert binding exactly.
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
        statement.bindString(4, entity.getFctGrpName());
        statement.bindString(5, entity.getStatus());
        statement.bindLong(6, entity.getPriorityNum());
        final int _tmp = entity.getHasNote() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getRequired() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindString(9, entity.getAvdOption());
        final int _tmp_2 = entity.getInstanceType() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isSynced() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        // The key again, for the WHERE clause.
        statement.bindLong(12, entity.getFormCoId());
        statement.bindString(13, entity.getProductCode());
        statement.bindString(14, entity.getGroupCode());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fctGrp";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInActive = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fctGrp WHERE status = 'I'";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FctGrpEntity entity, final Continuation<? super Long> $completion) {
    // The true flag runs the callable as transactional work through Room's coroutine support; the
    // returned Object follows the suspend convention with $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the SQLite row id of the written row.
          final Long _result = __insertionAdapterOfFctGrpEntity.insertAndReturnId(entity);
          // Only after this call does endTransaction commit; an exception skips it, and the
          // finally block then rolls the work back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final FctGrpEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array goes in one transaction, so a failure on any element leaves none of
          // the batch stored; an empty array commits nothing.
          __insertionAdapterOfFctGrpEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends FctGrpEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The same single-transaction batch as the array form, for any Collection.
          __insertionAdapterOfFctGrpEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FctGrpEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the rows matched, for example 0 when no row has that key, and that
          // count is returned to the caller.
          _total += __deletionAdapterOfFctGrpEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final FctGrpEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, so updating a key that is not present returns
          // normally with nothing changed.
          __updateAdapterOfFctGrpEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<FctGrpEntity> getFctGrpByProduct(final String productCode, final int formCoId) {
    // Active groups of one product form in display order, as etData is read. No match gives an
    // empty list.
    final String _sql = "SELECT * FROM fctGrp WHERE productCode = ? AND formCoId = ? AND status = 'A' ORDER BY priorityNum";
    // 2 is the number of ? placeholders; the pooled query object must be released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, formCoId);
    // Fails fast when called inside a suspending transaction, where this blocking read on the
    // current thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it stays open until the finally
    // block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfFctGrpName = CursorUtil.getColumnIndexOrThrow(_cursor, "fctGrpName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPriorityNum = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityNum");
      final int _cursorIndexOfHasNote = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNote");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfAvdOption = CursorUtil.getColumnIndexOrThrow(_cursor, "avdOption");
      final int _cursorIndexOfInstanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceType");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      // Initial capacity is the row count, so three matching groups allocate room for three.
      final List<FctGrpEntity> _result = new ArrayList<FctGrpEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FctGrpEntity _item;
        final int _tmpFormCoId;
        _tmpFormCoId = _cursor.getInt(_cursorIndexOfFormCoId);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        final String _tmpFctGrpName;
        _tmpFctGrpName = _cursor.getString(_cursorIndexOfFctGrpName);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpPriorityNum;
        _tmpPriorityNum = _cursor.getInt(_cursorIndexOfPriorityNum);
        final boolean _tmpHasNote;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasNote);
        // Any nonzero stored value reads as true, so a stored 2 also gives true and only 0 gives
        // false.
        _tmpHasNote = _tmp != 0;
        final boolean _tmpRequired;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRequired);
        _tmpRequired = _tmp_1 != 0;
        final String _tmpAvdOption;
        _tmpAvdOption = _cursor.getString(_cursorIndexOfAvdOption);
        final boolean _tmpInstanceType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInstanceType);
        _tmpInstanceType = _tmp_2 != 0;
        final boolean _tmpIsSynced;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp_3 != 0;
        // Constructor arguments follow table column order, the same order used for binding.
        _item = new FctGrpEntity(_tmpFormCoId,_tmpProductCode,_tmpGroupCode,_tmpFctGrpName,_tmpStatus,_tmpPriorityNum,_tmpHasNote,_tmpRequired,_tmpAvdOption,_tmpInstanceType,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // Same guard as the query, since this delete blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row whatever its product, form or status; the deleted count is not
        // returned.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next deleteAll reuse the compiled statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteInActive() {
    // Removes only the rows the server marked inactive ('I'), across every product and form.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInActive.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs in its own transaction; a throw here skips setTransactionSuccessful, so nothing is
        // removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned for reuse by the next deleteInActive call.
      __preparedStmtOfDeleteInActive.release(_stmt);
    }
  }

  // Reports no type converters, because every column is read and written directly as int, long,
  // String or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
