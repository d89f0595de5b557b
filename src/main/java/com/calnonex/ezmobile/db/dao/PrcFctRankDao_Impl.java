/*
 * Stores and reads factor-value rank rows in the prcFctRank table, keyed by formCoId, productCode,
 * groupCode, factorCode and value. The constructor prepares an INSERT OR REPLACE adapter, delete
 * and update adapters matched on that five-column key, and one reusable delete-all statement. The
 * suspend-style methods wrap each write in a transaction run by CoroutinesRoom, while
 * getPrcFctRankByProduct and deleteAll block the calling thread. Only rank is a plain data column;
 * every other column is part of the key.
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

import com.calnonex.ezmobile.model.entity.PrcFctRankEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the prcFctRank table, the rank of each value of a factor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrcFctRankDao_Impl implements PrcFctRankDao {
  private final RoomDatabase __db;

  // Used by insert and both insertAll overloads; its six placeholders are bound in the order of
  // the column list.
  private final EntityInsertionAdapter<PrcFctRankEntity> __insertionAdapterOfPrcFctRankEntity;

  // Matches on all five key columns, so two ranks for the same factor with different values are
  // separate rows, and deleting one leaves the other.
  private final EntityDeletionOrUpdateAdapter<PrcFctRankEntity> __deletionAdapterOfPrcFctRankEntity;

  private final EntityDeletionOrUpdateAdapter<PrcFctRankEntity> __updateAdapterOfPrcFctRankEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PrcFctRankDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrcFctRankEntity = new EntityInsertionAdapter<PrcFctRankEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `prcFctRank` (`formCoId`,`productCode`,`groupCode`,`factorCode`,`value`,`rank`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrcFctRankEntity entity) {
        // value is a key column, so one factor can carry one rank row per value; a second insert
        // with the same five key values replaces the first.
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
        statement.bindString(4, entity.getFactorCode());
        statement.bindString(5, entity.getValue());
        statement.bindLong(6, entity.getRank());
      }
    };
    this.__deletionAdapterOfPrcFctRankEntity = new EntityDeletionOrUpdateAdapter<PrcFctRankEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `prcFctRank` WHERE `formCoId` = ? AND `productCode` = ? AND `groupCode` = ? AND `factorCode` = ? AND `value` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrcFctRankEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
        statement.bindString(4, entity.getFactorCode());
        statement.bindString(5, entity.getValue());
      }
    };
    this.__updateAdapterOfPrcFctRankEntity = new EntityDeletionOrUpdateAdapter<PrcFctRankEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column except rank also appears in the WHERE clause with the same bound value, so
        // in effect this update changes only rank.
        return "UPDATE OR REPLACE `prcFctRank` SET `formCoId` = ?,`productCode` = ?,`groupCode` = ?,`factorCode` = ?,`value` = ?,`rank` = ? WHERE `formCoId` = ? AND `productCode` = ? AND `groupCode` = ? AND `factorCode` = ? AND `value` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PrcFctRankEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getGroupCode());
        statement.bindString(4, entity.getFactorCode());
        statement.bindString(5, entity.getValue());
        // Positions 1 to 6 fill the SET list and 7 to 11 repeat the key for the WHERE clause; the
        // two orders must match the SQL above.
        statement.bindLong(6, entity.getRank());
        // The key again, for the WHERE clause.
        statement.bindLong(7, entity.getFormCoId());
        statement.bindString(8, entity.getProductCode());
        statement.bindString(9, entity.getGroupCode());
        statement.bindString(10, entity.getFactorCode());
        statement.bindString(11, entity.getValue());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM prcFctRank";
        return _query;
      }
    };
  }

  // Resumes the caller with the ID of the row just written; the transaction rolls the write back
  // if the insert throws.
  @Override
  public Object insert(final PrcFctRankEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPrcFctRankEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // One transaction covers the whole array, so all rows commit together, or none do if one write
  // throws.
  @Override
  public Object insertAll(final PrcFctRankEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrcFctRankEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the array overload; a later element with an earlier element's key
  // overwrites it within the same transaction.
  @Override
  public Object insertAll(final Collection<? extends PrcFctRankEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPrcFctRankEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resumes with the number of rows removed, which is 0 when no row has all five key values.
  @Override
  public Object delete(final PrcFctRankEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfPrcFctRankEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The affected-row count is discarded, so a missing row is not reported to the caller.
  @Override
  public Object update(final PrcFctRankEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPrcFctRankEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Unlike the factor query, there is no status filter and no ORDER BY, so every rank row of the
  // product form comes back, in whatever order SQLite yields.
  @Override
  public List<PrcFctRankEntity> getPrcFctRankByProduct(final String productCode,
      final int formCoId) {
    final String _sql = "SELECT * FROM prcFctRank WHERE productCode = ? AND formCoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, formCoId);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfFactorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "factorCode");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
      // An empty list, not null, comes back when the product form has no ranks.
      final List<PrcFctRankEntity> _result = new ArrayList<PrcFctRankEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PrcFctRankEntity _item;
        final int _tmpFormCoId;
        _tmpFormCoId = _cursor.getInt(_cursorIndexOfFormCoId);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpGroupCode;
        _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
        final String _tmpFactorCode;
        _tmpFactorCode = _cursor.getString(_cursorIndexOfFactorCode);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        // Builds a new entity for each row; rows that share a factor are kept separate, one per
        // value.
        _item = new PrcFctRankEntity(_tmpFormCoId,_tmpProductCode,_tmpGroupCode,_tmpFactorCode,_tmpValue,_tmpRank);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released even if building an entity throws, so the pooled query is not leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocks until every rank row is deleted and committed; the statement goes back in the outer
  // finally, even on failure.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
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

  // Returns an empty, immutable list, because every rank column is a plain string or number.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
