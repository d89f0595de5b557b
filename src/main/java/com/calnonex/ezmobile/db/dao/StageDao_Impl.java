/*
 * Stores StageEntity rows in the stage table and reads back the stages of one product form in
 * display order. A row is identified by the four-column key formCoId, productCode, stageCode and
 * type, while desc and priorityNum are plain data. Inserts, deletes and updates suspend through
 * CoroutinesRoom.execute, each inside its own transaction, while getStages and deleteAll block the
 * calling thread. All statements run against the one RoomDatabase given to the constructor, and
 * the adapters and the delete-all statement are built once and reused.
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

import com.calnonex.ezmobile.model.entity.StageEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the stage table, the photo stages of each product form.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StageDao_Impl implements StageDao {
  // Shared by every adapter and query, and each write opens and ends its own transaction on it.
  private final RoomDatabase __db;

  // Binds the six fields in the INSERT's column order, so changing either side alone would shift
  // values into the wrong columns.
  private final EntityInsertionAdapter<StageEntity> __insertionAdapterOfStageEntity;

  // Binds only the four key columns, so the desc and priorityNum on the passed entity play no part
  // in choosing the row.
  private final EntityDeletionOrUpdateAdapter<StageEntity> __deletionAdapterOfStageEntity;

  private final EntityDeletionOrUpdateAdapter<StageEntity> __updateAdapterOfStageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStageEntity = new EntityInsertionAdapter<StageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `stage` (`formCoId`,`productCode`,`stageCode`,`type`,`desc`,`priorityNum`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StageEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getStageCode());
        statement.bindString(4, entity.getType());
        statement.bindString(5, entity.getDesc());
        statement.bindLong(6, entity.getPriorityNum());
      }
    };
    this.__deletionAdapterOfStageEntity = new EntityDeletionOrUpdateAdapter<StageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `stage` WHERE `formCoId` = ? AND `productCode` = ? AND `stageCode` = ? AND `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StageEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getStageCode());
        statement.bindString(4, entity.getType());
      }
    };
    // SET and WHERE receive the same key values, so this can change only desc and priorityNum.
    // Moving a stage to a new key takes a delete followed by an insert.
    this.__updateAdapterOfStageEntity = new EntityDeletionOrUpdateAdapter<StageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `stage` SET `formCoId` = ?,`productCode` = ?,`stageCode` = ?,`type` = ?,`desc` = ?,`priorityNum` = ? WHERE `formCoId` = ? AND `productCode` = ? AND `stageCode` = ? AND `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StageEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getStageCode());
        statement.bindString(4, entity.getType());
        statement.bindString(5, entity.getDesc());
        statement.bindLong(6, entity.getPriorityNum());
        // The key again, for the WHERE clause.
        statement.bindLong(7, entity.getFormCoId());
        statement.bindString(8, entity.getProductCode());
        statement.bindString(9, entity.getStageCode());
        statement.bindString(10, entity.getType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM stage";
        return _query;
      }
    };
  }

  // Resolves to SQLite's row id for the written row. A stage with the same four-part key is
  // replaced instead of raising a conflict.
  @Override
  public Object insert(final StageEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The commit is flagged only after insertAndReturnId returns, so an exception leaves the
        // table unchanged once endTransaction runs.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfStageEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes every element under one transaction, so either all stages are written or none are. If
  // two elements share a key, the later one is the one kept.
  @Override
  public Object insertAll(final StageEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStageEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of insertAll, with the same all-or-nothing transaction.
  @Override
  public Object insertAll(final Collection<? extends StageEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStageEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the number of rows removed, which is 0 when no row matches all four key values;
  // for example, the right formCoId with a different type matches nothing.
  @Override
  public Object delete(final StageEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfStageEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The matched-row count is dropped, so an entity with no stored row changes nothing and raises
  // no error.
  @Override
  public Object update(final StageEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStageEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read for one product code within one form, and an unknown pair gives an empty list.
  @Override
  public List<StageEntity> getStages(final String productCode, final int formCoId) {
    // Ordered by priorityNum, with the description breaking ties.
    final String _sql = "SELECT * FROM stage WHERE productCode = ? AND formCoId = ? ORDER BY priorityNum, `desc`";
    // Reserves 2 argument slots in the pooled query, which must equal the number of ? placeholders
    // in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // productCode goes to placeholder 1 and formCoId to placeholder 2, matching the order in the
    // WHERE clause.
    int _argIndex = 1;
    _statement.bindString(_argIndex, productCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, formCoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column by name once, so a renamed column throws before any row is read.
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfStageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stageCode");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfPriorityNum = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityNum");
      final List<StageEntity> _result = new ArrayList<StageEntity>(_cursor.getCount());
      // Rows arrive already sorted, and the list keeps that order: rows with (priorityNum 1, desc
      // B), (1, A) and (0, C) are added as C, A, B.
      while (_cursor.moveToNext()) {
        final StageEntity _item;
        final int _tmpFormCoId;
        _tmpFormCoId = _cursor.getInt(_cursorIndexOfFormCoId);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpStageCode;
        _tmpStageCode = _cursor.getString(_cursorIndexOfStageCode);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final int _tmpPriorityNum;
        _tmpPriorityNum = _cursor.getInt(_cursorIndexOfPriorityNum);
        _item = new StageEntity(_tmpFormCoId,_tmpProductCode,_tmpStageCode,_tmpType,_tmpDesc,_tmpPriorityNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and the pooled query in finally, even when converting a row fails.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocks on the caller's thread and throws if called from inside a suspending transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is handed back even when begin or the delete fails.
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

  // Returns an empty list because every column maps straight to an int or String, so no
  // TypeConverter classes are involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
