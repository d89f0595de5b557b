/*
 * Maps MapAddressEntity objects to the mapAddress table. inspectionId alone is the key, so the
 * table holds at most one row per job. Every method is a suspend write that hands a Callable to
 * CoroutinesRoom.execute. That Callable begins and ends its own transaction and commits only when
 * the statement succeeds. There is no read method: insert replaces the row, update rewrites it,
 * and the two delete paths remove the single row keyed by the job id.
 */
package com.calnonex.ezmobile.db.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.model.entity.MapAddressEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the mapAddress table, one corrected map address per job.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapAddressDao_Impl implements MapAddressDao {
  private final RoomDatabase __db;

  // Shared by insert and both insertAll overloads; a second insert for the same inspectionId
  // replaces the first row rather than adding another.
  private final EntityInsertionAdapter<MapAddressEntity> __insertionAdapterOfMapAddressEntity;

  // Keyed only on inspectionId, so the address fields of the passed entity have no effect on which
  // row goes.
  private final EntityDeletionOrUpdateAdapter<MapAddressEntity> __deletionAdapterOfMapAddressEntity;

  // Overwrites all seven columns of the row whose inspectionId matches, writing the key back
  // unchanged.
  private final EntityDeletionOrUpdateAdapter<MapAddressEntity> __updateAdapterOfMapAddressEntity;

  // Deletes by job id alone, without needing an entity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  public MapAddressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapAddressEntity = new EntityInsertionAdapter<MapAddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `mapAddress` (`inspectionId`,`newAddress`,`address`,`city`,`state`,`zip`,`test`) VALUES (?,?,?,?,?,?,?)";
      }

      // bindString is used for every text column, so each getter must return a non-null String;
      // Android's statement binding rejects null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MapAddressEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getNewAddress());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getCity());
        statement.bindString(5, entity.getState());
        statement.bindString(6, entity.getZip());
        statement.bindString(7, entity.getTest());
      }
    };
    this.__deletionAdapterOfMapAddressEntity = new EntityDeletionOrUpdateAdapter<MapAddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `mapAddress` WHERE `inspectionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MapAddressEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
      }
    };
    this.__updateAdapterOfMapAddressEntity = new EntityDeletionOrUpdateAdapter<MapAddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `mapAddress` SET `inspectionId` = ?,`newAddress` = ?,`address` = ?,`city` = ?,`state` = ?,`zip` = ?,`test` = ? WHERE `inspectionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MapAddressEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
        statement.bindString(2, entity.getNewAddress());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getCity());
        statement.bindString(5, entity.getState());
        statement.bindString(6, entity.getZip());
        statement.bindString(7, entity.getTest());
        // The key again, for the WHERE clause.
        statement.bindLong(8, entity.getInspectionId());
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM mapAddress WHERE inspectionId = ?";
        return _query;
      }
    };
  }

  // Returns the rowid of the written row. If the insert throws, setTransactionSuccessful is never
  // reached and endTransaction rolls back.
  @Override
  public Object insert(final MapAddressEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMapAddressEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // One transaction covers the whole array, so either all rows are kept or none. If two entries
  // share an inspectionId, the later one in the array is the one that remains.
  @Override
  public Object insertAll(final MapAddressEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMapAddressEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the same batch insert; iteration order decides which entry wins for a
  // repeated inspectionId.
  @Override
  public Object insertAll(final Collection<? extends MapAddressEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMapAddressEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns 1 when the job had an address row and 0 when it had none.
  @Override
  public Object delete(final MapAddressEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfMapAddressEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reports no row count; an entity whose inspectionId has no row changes nothing.
  @Override
  public Object update(final MapAddressEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMapAddressEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the same single row as delete, but from the id alone and without returning a count.
  @Override
  public Object deleteByJobId(final int inspectionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the statement is
        // handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inspectionId);
        try {
          __db.beginTransaction();
          try {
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

  // No converters are needed: every column is bound as an integer or a string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
