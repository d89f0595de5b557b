/*
 * Stores and reads rows of the `issueBucket` table, each an integer id and a name. Every write
 * method is suspending: it hands a Callable to CoroutinesRoom.execute, which runs one adapter or
 * statement call between beginTransaction and endTransaction and resumes the caller's continuation
 * with the result. The three adapters and the shared delete-all statement are built once in the
 * constructor and reused by every call. getIssueBuckets blocks the calling thread and maps every
 * row into a new list.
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

import com.calnonex.ezmobile.model.entity.IssueBucketEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueBucketDao_Impl implements IssueBucketDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<IssueBucketEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<IssueBucketEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<IssueBucketEntity> updateAdapter;

  // One compiled statement reused across deleteAll calls; every acquire must be matched by a
  // release.
  private final SharedSQLiteStatement deleteAllStatement;

  public IssueBucketDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<IssueBucketEntity>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE turns an insert whose values clash with an existing row on a unique or
        // primary-key constraint into a replacement of that row.
        return "INSERT OR REPLACE INTO `issueBucket` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, IssueBucketEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<IssueBucketEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matching is by id alone; the name held by the entity does not affect which row is
        // removed.
        return "DELETE FROM `issueBucket` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, IssueBucketEntity entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<IssueBucketEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `issueBucket` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, IssueBucketEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        // The third binding repeats the id for the WHERE clause, so id 3 updates only row 3 and
        // leaves the table unchanged when row 3 does not exist.
        stmt.bindLong(3, entity.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the whole table, since there is no WHERE clause.
        final String _query = "DELETE FROM issueBucket";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final IssueBucketEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the rowid SQLite assigns to the written row.
          final Long _result = insertionAdapter.insertAndReturnId(entity);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final IssueBucketEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Every element is written by the same statement inside one transaction, so one failing
          // row rolls back the whole batch.
          insertionAdapter.insert(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends IssueBucketEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final IssueBucketEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          // 0 when no row has the entity's id, otherwise the number of rows removed.
          final int _total = deletionAdapter.handle(entity);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final IssueBucketEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          updateAdapter.handle(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the statement is
        // handed back even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row in the order SQLite yields them; an empty table gives an empty list, never
  // null.
  @Override
  public List<IssueBucketEntity> getIssueBuckets() {
    final String _sql = "SELECT * FROM issueBucket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks, so Room rejects it when it runs inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from the row count so the list does not grow while rows are added.
      final List<IssueBucketEntity> _result = new ArrayList<IssueBucketEntity>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits every row once and stops
      // after the last.
      while(_cursor.moveToNext()) {
        final IssueBucketEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new IssueBucketEntity(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed so the pooled query can be reused.
      _statement.release();
    }
  }

  // Empty, as both columns are plain integer and string values that need no TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
