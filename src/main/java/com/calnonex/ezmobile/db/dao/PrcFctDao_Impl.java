/*
 * Stores and reads pricing-factor rows in the prcFct table, each keyed by formCoId, productCode,
 * groupCode and factorCode. The constructor builds one insert adapter, one delete adapter and one
 * update adapter that match rows on that four-column key, plus two reusable delete statements, and
 * every later method only borrows these objects. The insert, delete and update methods take a
 * Continuation and run their work through CoroutinesRoom inside a transaction, while the query and
 * the two bulk deletes run on the calling thread and block it. Booleans travel as 1 and 0 in both
 * directions, so the bind code and the read code must keep the same column order.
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

import com.calnonex.ezmobile.model.entity.PrcFctEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the prcFct table, the factors of each product form group.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrcFctDao_Impl implements PrcFctDao {
  // Database that every adapter, statement and query in this DAO runs against; transactions are
  // opened and closed on it directly.
  private final RoomDatabase __db;

  // Writes whole rows and is shared by insert and both insertAll overloads.
  private final EntityInsertionAdapter<PrcFctEntity> __insertionAdapterOfPrcFctEntity;

  // Deletes one row by its four-column key; only delete uses it.
  private final EntityDeletionOrUpdateAdapter<PrcFctEntity> __deletionAdapterOfPrcFctEntity;

  // Rewrites all seventeen columns of the row matched by key; only update uses it.
  private final EntityDeletionOrUpdateAdapter<PrcFctEntity> __updateAdapterOfPrcFctEntity;

  // Compiled once and reused by deleteAll, which must hand it back after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleteInActive, acquired and released the same way as the one above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInActive;

  public PrcFctDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrcFctEntity = new EntityInsertionAdapter<PrcFctEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `prcFct` (`formCoId`,`productCode`,`groupCode`,`factorCode`,`status`,`type`,`dataType`,`desc`,`priorityNum`,`required`,`avdOption`,`highlight`,`formula`,`maxLength`,`encrypt`,`exPhotoUrl`,`isSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the seventeen placeholders in the column order of the INSERT above; moving a column
      // in one place without the other shifts every later value into the wrong column.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrcFctEntity entity) {
        // Every string getter is bound with bindString and has no null branch, so these fields are
        // expected to be non-null.
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
        statement.bindString(4, entity.getFactorCode());
        statement.bindString(5, entity.getStatus());
        statement.bindString(6, entity.getType());
        statement.bindString(7, entity.getDataType());
        statement.bindString(8, entity.getDesc());
        statement.bindLong(9, entity.getPriorityNum());
        // SQLite has no boolean type, so required is stored as 1 for true and 0 for false; the
        // query below reads any non-zero value back as true.
        final int _tmp = entity.getRequired() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindString(11, entity.getAvdOption());
        statement.bindString(12, entity.getHighlight());
        statement.bindString(13, entity.getFormula());
        statement.bindLong(14, entity.getMaxLength());
        final int _tmp_1 = entity.getEncrypt() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        statement.bindString(16, entity.getExPhotoUrl());
        final int _tmp_2 = entity.isSynced() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
      }
    };
    // Binds only the four key columns, so the other fields of the passed entity have no effect on
    // which row is deleted.
    this.__deletionAdapterOfPrcFctEntity = new EntityDeletionOrUpdateAdapter<PrcFctEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `prcFct` WHERE `formCoId` = ? AND `productCode` = ? AND `groupCode` = ? AND `factorCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrcFctEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
        statement.bindString(4, entity.getFactorCode());
      }
    };
    this.__updateAdapterOfPrcFctEntity = new EntityDeletionOrUpdateAdapter<PrcFctEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list writes the key columns with the same values the WHERE clause matches on, so
        // an update never moves a row to a new key; OR REPLACE tells SQLite to delete any other
        // row that a new value would clash with on a unique constraint.
        return "UPDATE OR REPLACE `prcFct` SET `formCoId` = ?,`productCode` = ?,`groupCode` = ?,`factorCode` = ?,`status` = ?,`type` = ?,`dataType` = ?,`desc` = ?,`priorityNum` = ?,`required` = ?,`avdOption` = ?,`highlight` = ?,`formula` = ?,`maxLength` = ?,`encrypt` = ?,`exPhotoUrl` = ?,`isSynced` = ? WHERE `formCoId` = ? AND `productCode` = ? AND `groupCode` = ? AND `factorCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrcFctEntity entity) {
        // Positions 1 to 17 follow the SET list and 18 to 21 follow the WHERE clause; both halves
        // must stay in this order.
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
        statement.bindString(4, entity.getFactorCode());
        statement.bindString(5, entity.getStatus());
        statement.bindString(6, entity.getType());
        statement.bindString(7, entity.getDataType());
        statement.bindString(8, entity.getDesc());
        statement.bindLong(9, entity.getPriorityNum());
        final int _tmp = entity.getRequired() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindString(11, entity.getAvdOption());
        statement.bindString(12, entity.getHighlight());
        statement.bindString(13, entity.getFormula());
        statement.bindLong(14, entity.getMaxLength());
        final int _tmp_1 = entity.getEncrypt() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        statement.bindString(16, entity.getExPhotoUrl());
        final int _tmp_2 = entity.isSynced() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        // The key again, for the WHERE clause.
        statement.bindLong(18, entity.getFormCoId());
        statement.bindString(19, entity.getProductCode());
        statement.bindString(20, entity.getGroupCode());
        statement.bindString(21, entity.getFactorCode());
      }
    };
    // Deletes every row because it has no WHERE clause; the compiled form is kept and reused
    // across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM prcFct";
        return _query;
      }
    };
    // Matches the literal status 'I' exactly, so rows with any other status, including a lowercase
    // one or NULL, are kept.
    this.__preparedStmtOfDeleteInActive = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM prcFct WHERE status = 'I'";
        return _query;
      }
    };
  }

  // Suspends the caller and resumes it with the ID of the row just written; under OR REPLACE, a
  // row that already had this key is removed first.
  @Override
  public Object insert(final PrcFctEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The insert runs inside its own transaction, so a throw before setTransactionSuccessful
        // makes endTransaction roll the write back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPrcFctEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on every path, committing when the success flag was set and rolling back
          // otherwise, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes every element of the array inside one transaction, so either all rows land or, if one
  // write throws, none do; an empty array commits with no change.
  @Override
  public Object insertAll(final PrcFctEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrcFctEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same as the array overload, for any Collection; elements are written in iteration order, so a
  // later element with an earlier element's key replaces it.
  @Override
  public Object insertAll(final Collection<? extends PrcFctEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrcFctEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends and resumes with the number of rows removed, which is 0 when no row has the entity's
  // key.
  @Override
  public Object delete(final PrcFctEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Starts at 0, so the result is exactly the count from the single handle call below.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfPrcFctEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The row count from the update adapter is dropped and Unit is returned, so updating an entity
  // whose key is absent changes nothing and raises no error.
  @Override
  public Object update(final PrcFctEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPrcFctEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<PrcFctEntity> getPrcFctByProduct(final String productCode, final int formCoId) {
    // Active factors of one product form, lowest priorityNum first.
    final String _sql = "SELECT * FROM prcFct WHERE productCode = ? AND formCoId = ? AND status = 'A' ORDER BY priorityNum";
    // Takes a pooled query with two argument slots; the finally block must release it so the pool
    // can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // productCode goes to the first placeholder and formCoId to the second, in the order they
    // appear in the SQL.
    int _argIndex = 1;
    _statement.bindString(_argIndex, productCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, formCoId);
    // Refuses to run this blocking read from inside a suspending transaction on this database.
    __db.assertNotSuspendingTransaction();
    // The false and null mean the cursor is not copied into memory first and the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks each column up by name once, before the loop; a missing column throws here instead
      // of letting the loop read the wrong data.
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfFactorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "factorCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfPriorityNum = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityNum");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfAvdOption = CursorUtil.getColumnIndexOrThrow(_cursor, "avdOption");
      final int _cursorIndexOfHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "highlight");
      final int _cursorIndexOfFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "formula");
      final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfExPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exPhotoUrl");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      // Sized from the row count so the list does not grow while it fills; when no row matches, an
      // empty list is returned, never null.
      final List<PrcFctEntity> _result = new ArrayList<PrcFctEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrcFctEntity _item;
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
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpDataType;
        _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final int _tmpPriorityNum;
        _tmpPriorityNum = _cursor.getInt(_cursorIndexOfPriorityNum);
        final boolean _tmpRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRequired);
        // Any non-zero stored value reads as true, so a row written as 1 comes back true and one
        // written as 0 comes back false.
        _tmpRequired = _tmp != 0;
        final String _tmpAvdOption;
        _tmpAvdOption = _cursor.getString(_cursorIndexOfAvdOption);
        final String _tmpHighlight;
        _tmpHighlight = _cursor.getString(_cursorIndexOfHighlight);
        final String _tmpFormula;
        _tmpFormula = _cursor.getString(_cursorIndexOfFormula);
        final int _tmpMaxLength;
        _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
        final boolean _tmpEncrypt;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypt);
        _tmpEncrypt = _tmp_1 != 0;
        final String _tmpExPhotoUrl;
        _tmpExPhotoUrl = _cursor.getString(_cursorIndexOfExPhotoUrl);
        final boolean _tmpIsSynced;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp_2 != 0;
        // Arguments follow the entity constructor's parameter order, which here matches the
        // table's column order.
        _item = new PrcFctEntity(_tmpFormCoId,_tmpProductCode,_tmpGroupCode,_tmpFactorCode,_tmpStatus,_tmpType,_tmpDataType,_tmpDesc,_tmpPriorityNum,_tmpRequired,_tmpAvdOption,_tmpHighlight,_tmpFormula,_tmpMaxLength,_tmpEncrypt,_tmpExPhotoUrl,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement, and does both even when building a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocks the caller and empties the whole table inside a transaction; unlike the suspend-style
  // methods, it takes no Continuation.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the outer finally gives it back even if the delete or
    // the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // The inner try ends the transaction before the outer one releases the statement, so the
      // statement is never returned while still in use.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Blocks the caller until the delete commits; the number of rows removed is not returned.
  @Override
  public void deleteInActive() {
    // Removes only the rows the server marked inactive ('I'), across every product and form.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInActive.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInActive.release(_stmt);
    }
  }

  // Returns an empty, immutable list, because none of this DAO's columns go through a type
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
