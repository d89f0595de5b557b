/*
 * Writes SubStageEntity rows to the subStage table, and offers no query that reads them back. A
 * row is identified by formCoId, productCode, stageCode, subStageCode and type, and desc is the
 * only non-key column. Insert, insertAll, delete and update suspend through
 * CoroutinesRoom.execute, each inside its own transaction, while deleteAll blocks the calling
 * thread. The adapters and the delete-all statement are created once in the constructor against
 * the shared RoomDatabase and reused on every call.
 */
package com.calnonex.ezmobile.db.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.model.entity.SubStageEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the subStage table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubStageDao_Impl implements SubStageDao {
  // Every write opens and ends its own transaction on this database.
  private final RoomDatabase __db;

  // Binds six values in the INSERT's column order, covering the five key columns and desc.
  private final EntityInsertionAdapter<SubStageEntity> __insertionAdapterOfSubStageEntity;

  private final EntityDeletionOrUpdateAdapter<SubStageEntity> __deletionAdapterOfSubStageEntity;

  private final EntityDeletionOrUpdateAdapter<SubStageEntity> __updateAdapterOfSubStageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubStageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubStageEntity = new EntityInsertionAdapter<SubStageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `subStage` (`formCoId`,`productCode`,`stageCode`,`subStageCode`,`desc`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubStageEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getStageCode());
        statement.bindString(4, entity.getSubStageCode());
        statement.bindString(5, entity.getDesc());
        statement.bindString(6, entity.getType());
      }
    };
    // Matches all five key columns without binding desc, so an entity with an outdated desc still
    // finds its row.
    this.__deletionAdapterOfSubStageEntity = new EntityDeletionOrUpdateAdapter<SubStageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `subStage` WHERE `formCoId` = ? AND `productCode` = ? AND `stageCode` = ? AND `subStageCode` = ? AND `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubStageEntity entity) {
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getStageCode());
        statement.bindString(4, entity.getSubStageCode());
        statement.bindString(5, entity.getType());
      }
    };
    // SET and WHERE receive the same key values, so desc is the only column this can change.
    this.__updateAdapterOfSubStageEntity = new EntityDeletionOrUpdateAdapter<SubStageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `subStage` SET `formCoId` = ?,`productCode` = ?,`stageCode` = ?,`subStageCode` = ?,`desc` = ?,`type` = ? WHERE `formCoId` = ? AND `productCode` = ? AND `stageCode` = ? AND `subStageCode` = ? AND `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubStageEntity entity) {
        // Placeholders 1 to 6 feed SET and 7 to 11 feed WHERE. type is placeholder 6 in SET but 11
        // in WHERE, because desc comes before it in the SET list and is left out of WHERE.
        statement.bindLong(1, entity.getFormCoId());
        statement.bindString(2, entity.getProductCode());
        statement.bindString(3, entity.getStageCode());
        statement.bindString(4, entity.getSubStageCode());
        statement.bindString(5, entity.getDesc());
        statement.bindString(6, entity.getType());
        // The key again, for the WHERE clause.
        statement.bindLong(7, entity.getFormCoId());
        statement.bindString(8, entity.getProductCode());
        statement.bindString(9, entity.getStageCode());
        statement.bindString(10, entity.getSubStageCode());
        statement.bindString(11, entity.getType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM subStage";
        return _query;
      }
    };
  }

  // Resolves to SQLite's row id for the written row. An existing row with the same five-part key
  // is replaced, not rejected.
  @Override
  public Object insert(final SubStageEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The commit is flagged only after the insert returns, so an exception rolls the insert
        // back in endTransaction.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSubStageEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole array in one transaction, so one failing element undoes all the earlier ones.
  @Override
  public Object insertAll(final SubStageEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubStageEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Works like the array form for any Collection.
  @Override
  public Object insertAll(final Collection<? extends SubStageEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubStageEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to 1 when a row with the full key was removed, and to 0 when none matched.
  @Override
  public Object delete(final SubStageEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfSubStageEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The matched-row count is discarded, so updating a missing row goes unnoticed.
  @Override
  public Object update(final SubStageEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSubStageEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocks on the caller's thread and throws if called from inside a suspending transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in the outer finally, so the shared statement is free for the next deleteAll even
    // after a failure.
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

  // Returns an empty list because every column is an int or String bound directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
