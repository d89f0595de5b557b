/*
 * Stores and removes the group-order rows of fctGrpSort through Room. The constructor compiles
 * four statements against the one RoomDatabase: an insert, a key-matched delete, a key-matched
 * update and an unconditional table wipe. The methods only bind values into those statements.
 * Every write except deleteAll is a suspend call that CoroutinesRoom runs inside its own
 * transaction and completes through the Continuation. deleteAll blocks the calling thread, and no
 * method reads rows back, so the class only ever changes the table.
 */
package com.calnonex.ezmobile.db.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.model.entity.FctGrpSortEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the fctGrpSort table, the per-property group order, keyed by propertyId,
 * formCoId, productCode and groupCode.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FctGrpSortDao_Impl implements FctGrpSortDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FctGrpSortEntity> __insertionAdapterOfFctGrpSortEntity;

  private final EntityDeletionOrUpdateAdapter<FctGrpSortEntity> __deletionAdapterOfFctGrpSortEntity;

  private final EntityDeletionOrUpdateAdapter<FctGrpSortEntity> __updateAdapterOfFctGrpSortEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FctGrpSortDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind order below must follow the column list in the INSERT: indexes 1 to 4 are the key
    // and 5 and 6 the values. Adding a column means changing both the SQL and bind, or values land
    // in the wrong columns.
    this.__insertionAdapterOfFctGrpSortEntity = new EntityInsertionAdapter<FctGrpSortEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `fctGrpSort` (`propertyId`,`formCoId`,`productCode`,`groupCode`,`priorityNum`,`onWeb`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FctGrpSortEntity entity) {
        statement.bindString(1, entity.getPropertyId());
        statement.bindLong(2, entity.getFormCoId());
        statement.bindString(3, entity.getProductCode());
        statement.bindString(4, entity.getGroupCode());
        // priorityNum and onWeb are bound as SQLite integers; these are the only two columns a
        // write can change for an existing key.
        statement.bindLong(5, entity.getPriorityNum());
        statement.bindLong(6, entity.getOnWeb());
      }
    };
    // Matches on all four key columns, so priorityNum and onWeb of the entity passed in play no
    // part in which row is removed.
    this.__deletionAdapterOfFctGrpSortEntity = new EntityDeletionOrUpdateAdapter<FctGrpSortEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `fctGrpSort` WHERE `propertyId` = ? AND `formCoId` = ? AND `productCode` = ? AND `groupCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FctGrpSortEntity entity) {
        statement.bindString(1, entity.getPropertyId());
        statement.bindLong(2, entity.getFormCoId());
        statement.bindString(3, entity.getProductCode());
        statement.bindString(4, entity.getGroupCode());
      }
    };
    // The key is written into SET with the same values it is matched on in WHERE, so a row never
    // moves to another key. In effect only priorityNum and onWeb change, and an entity whose key
    // is not stored changes nothing and inserts nothing.
    this.__updateAdapterOfFctGrpSortEntity = new EntityDeletionOrUpdateAdapter<FctGrpSortEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `fctGrpSort` SET `propertyId` = ?,`formCoId` = ?,`productCode` = ?,`groupCode` = ?,`priorityNum` = ?,`onWeb` = ? WHERE `propertyId` = ? AND `formCoId` = ? AND `productCode` = ? AND `groupCode` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FctGrpSortEntity entity) {
        statement.bindString(1, entity.getPropertyId());
        statement.bindLong(2, entity.getFormCoId());
        statement.bindString(3, entity.getProductCode());
        statement.bindString(4, entity.getGroupCode());
        statement.bindLong(5, entity.getPriorityNum());
        statement.bindLong(6, entity.getOnWeb());
        // The key again, for the WHERE clause.
        statement.bindString(7, entity.getPropertyId());
        statement.bindLong(8, entity.getFormCoId());
        statement.bindString(9, entity.getProductCode());
        statement.bindString(10, entity.getGroupCode());
      }
    };
    // One compiled statement, shared through acquire and release, that empties the whole table
    // with no condition.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fctGrpSort";
        return _query;
      }
    };
  }

  // Returns the row id SQLite reports for the written row; the other methods find rows by the four
  // key columns, not by this number.
  @Override
  public Object insert(final FctGrpSortEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFctGrpSortEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All entities are written in one transaction, so if one insert throws, endTransaction runs
  // without setTransactionSuccessful and none of the batch is kept.
  @Override
  public Object insertAll(final FctGrpSortEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFctGrpSortEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends FctGrpSortEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFctGrpSortEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // _total ends as the number of rows removed, 0 when no stored row has this key and at most 1
  // since the full key is matched.
  @Override
  public Object delete(final FctGrpSortEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfFctGrpSortEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The count from handle is dropped, so the caller cannot tell a changed row from a key that
  // matched nothing.
  @Override
  public Object update(final FctGrpSortEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFctGrpSortEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking, unlike the other writes: it runs on the caller's thread, and the assert rejects a
  // call made from inside a suspending Room transaction.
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
      // Released in the outer finally so the shared statement goes back even when the delete or
      // the transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empty because this class converts no column type; every column is a plain String or number.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
