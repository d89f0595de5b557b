/*
 * Keeps the etData table for EtDataEntity values, where a row is identified by the five columns
 * formCoId, productCode, groupCode, factorCode and value. The constructor builds insert, delete
 * and update adapters keyed on those five columns. It also builds two shared statements: one
 * clears the whole table and the other clears the rows whose status is 'I'. Single-row and batch
 * writes run through CoroutinesRoom.execute inside a transaction, while deleteAll, deleteInActive
 * and getEtDataByProduct block the calling thread. The read returns only rows with status 'A' for
 * one product and formCoId, sorted by priorityNum.
 */
package com.calnonex.ezmobile.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.model.entity.EtDataEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EtDataDao_Impl implements EtDataDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<EtDataEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<EtDataEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<EtDataEntity> updateAdapter;

  // Compiled once and reused by deleteAll through acquire and release, rather than rebuilt on each
  // call.
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteInActiveStatement;

  public EtDataDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<EtDataEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE turns a clash on an existing key into a swap: the old row is removed and the
        // new one written, so re-inserting the same five key values with a new text keeps one row
        // holding the new text.
        return "INSERT OR REPLACE INTO `etData` (`formCoId`,`productCode`,`groupCode`,`factorCode`,`status`,`value`,`text`,`priorityNum`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EtDataEntity value) {
        // Eight slots in the column order of the SQL above; formCoId and priorityNum are bound as
        // integers and the rest as strings.
        stmt.bindLong(1, value.getFormCoId());
        stmt.bindString(2, value.getProductCode());
        stmt.bindString(3, value.getGroupCode());
        stmt.bindString(4, value.getFactorCode());
        stmt.bindString(5, value.getStatus());
        stmt.bindString(6, value.getValue());
        stmt.bindString(7, value.getText());
        stmt.bindLong(8, value.getPriorityNum());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EtDataEntity>(__db) {
      @Override
      protected String createQuery() {
        // status, text and priorityNum are not matched, so any row with the same five key values
        // is removed whatever those three columns hold.
        return "DELETE FROM `etData` WHERE `formCoId` = ? AND `productCode` = ? AND `groupCode` = ? AND `factorCode` = ? AND `value` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EtDataEntity value) {
        stmt.bindLong(1, value.getFormCoId());
        stmt.bindString(2, value.getProductCode());
        stmt.bindString(3, value.getGroupCode());
        stmt.bindString(4, value.getFactorCode());
        stmt.bindString(5, value.getValue());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<EtDataEntity>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE values come from the same entity as the SET values, so the update rewrites
        // status, text and priorityNum of the row carrying that entity's key. An entity whose key
        // fields were altered matches the row with those new keys, if any, not the row it was read
        // from.
        return "UPDATE OR REPLACE `etData` SET `formCoId` = ?,`productCode` = ?,`groupCode` = ?,`factorCode` = ?,`status` = ?,`value` = ?,`text` = ?,`priorityNum` = ? WHERE `formCoId` = ? AND `productCode` = ? AND `groupCode` = ? AND `factorCode` = ? AND `value` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EtDataEntity value) {
        stmt.bindLong(1, value.getFormCoId());
        stmt.bindString(2, value.getProductCode());
        stmt.bindString(3, value.getGroupCode());
        stmt.bindString(4, value.getFactorCode());
        stmt.bindString(5, value.getStatus());
        stmt.bindString(6, value.getValue());
        stmt.bindString(7, value.getText());
        stmt.bindLong(8, value.getPriorityNum());
        // Slots 9 to 13 repeat the key fields for the WHERE clause, in the same order the delete
        // adapter binds them.
        stmt.bindLong(9, value.getFormCoId());
        stmt.bindString(10, value.getProductCode());
        stmt.bindString(11, value.getGroupCode());
        stmt.bindString(12, value.getFactorCode());
        stmt.bindString(13, value.getValue());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are not case sensitive, so etdata here names the same etData table
        // the adapters write to.
        final String _query = "DELETE FROM etdata";
        return _query;
      }
    };
    this.deleteInActiveStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose status is exactly 'I' and leaves rows with any other status,
        // such as the 'A' rows read by getEtDataByProduct.
        final String _query = "delete from etData where status='I'";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final EtDataEntity etData, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the SQLite row id of the written row once the transaction is marked
          // successful. endTransaction in the finally block commits, or rolls back if
          // insertAndReturnId threw.
          Long _result = insertionAdapter.insertAndReturnId(etData);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final EtDataEntity[] etData, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // One transaction covers the whole array, so any failure undoes every row already
          // written in this call; an empty array writes nothing and still commits.
          insertionAdapter.insert(etData);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends EtDataEntity> etData,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Collection overload of the same batch insert, processed in the collection's iteration
          // order.
          insertionAdapter.insert(etData);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final EtDataEntity etData, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          // The count is the number of rows that matched all five key values, and 0 when none did.
          int _total = deletionAdapter.handle(etData);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final EtDataEntity etData, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The row count from handle is discarded, so the caller cannot tell from the result
          // whether anything matched.
          updateAdapter.handle(etData);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    // Blocking call: Room's guard rejects it while a coroutine transaction is open on this thread.
    db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and released in the outer finally, so it is handed
    // back even when the transaction throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      db.beginTransaction();
      try {
        // Runs the DELETE inside its own transaction; the number of rows removed is not passed
        // back to the caller.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteInActive() {
    db.assertNotSuspendingTransaction();
    // Follows the same borrow, transaction and release order as deleteAll, using the statement
    // that targets status 'I'.
    final SupportSQLiteStatement _stmt = deleteInActiveStatement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteInActiveStatement.release(_stmt);
    }
  }

  @Override
  public List<EtDataEntity> getEtDataByProduct(final String productCode, final int formCoId) {
    // Rows come back ascending by priorityNum, so priorities 3, 1 and 2 are returned as 1, 2, 3;
    // the order among equal priorities is left to SQLite.
    final String _sql = "SELECT * FROM etdata WHERE productcode = ? AND formCoId = ? and status='A' order by priorityNum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // productCode fills the first placeholder and formCoId the second, matching their order in the
    // SQL.
    int _argIndex = 1;
    _statement.bindString(_argIndex, productCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, formCoId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfFactorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "factorCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfPriorityNum = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityNum");
      // Sized from the cursor's row count; with no match the method returns this empty list, never
      // null.
      final List<EtDataEntity> _result = new ArrayList<EtDataEntity>(_cursor.getCount());
      // Each row is copied column by column into a new entity, in the constructor's argument
      // order, before the cursor advances.
      while(_cursor.moveToNext()) {
        final EtDataEntity _item;
        final int _tmpFormCoId;
        _tmpFormCoId = _cursor.getInt(_cursorIndexOfFormCoId);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        final String _tmpFactorCode;
        _tmpFactorCode = _cursor.getString(_cursorIndexOfFactorCode);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final int _tmpPriorityNum;
        _tmpPriorityNum = _cursor.getInt(_cursorIndexOfPriorityNum);
        _item = new EtDataEntity(_tmpFormCoId,_tmpProductCode,_tmpGroupCode,_tmpFactorCode,_tmpStatus,_tmpValue,_tmpText,_tmpPriorityNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every etData column maps directly to int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
