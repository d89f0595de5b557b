/*
 * Stores server options as code and value strings in the option table, with code as the key, so
 * each code has at most one value. Writes are suspend functions, and each runs one statement in
 * its own transaction through CoroutinesRoom.execute. The lookup is a blocking call that returns
 * one entity or null. Inserting a code that already exists replaces its value, so a fresh set of
 * options can be written over an old one without deleting first.
 */
package com.calnonex.ezmobile.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.model.entity.OptionEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the option table, the server options as code and value pairs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OptionDao_Impl implements OptionDao {
  private final RoomDatabase __db;

  // Shared by insert and both insertAll overloads; both values go through bindString, so code and
  // value must be non-null.
  private final EntityInsertionAdapter<OptionEntity> __insertionAdapterOfOptionEntity;

  // Matches on code only; the value of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<OptionEntity> __deletionAdapterOfOptionEntity;

  // Writes code and value back for the row with the same code.
  private final EntityDeletionOrUpdateAdapter<OptionEntity> __updateAdapterOfOptionEntity;

  public OptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOptionEntity = new EntityInsertionAdapter<OptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `option` (`code`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OptionEntity entity) {
        statement.bindString(1, entity.getCode());
        statement.bindString(2, entity.getValue());
      }
    };
    this.__deletionAdapterOfOptionEntity = new EntityDeletionOrUpdateAdapter<OptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `option` WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OptionEntity entity) {
        statement.bindString(1, entity.getCode());
      }
    };
    this.__updateAdapterOfOptionEntity = new EntityDeletionOrUpdateAdapter<OptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `option` SET `code` = ?,`value` = ? WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OptionEntity entity) {
        statement.bindString(1, entity.getCode());
        statement.bindString(2, entity.getValue());
        // The key again, for the WHERE clause.
        statement.bindString(3, entity.getCode());
      }
    };
  }

  // Returns the rowid SQLite gives the written row. An exception skips setTransactionSuccessful,
  // so endTransaction rolls back.
  @Override
  public Object insert(final OptionEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfOptionEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All options go in one transaction, so a failure keeps none of them. Example: entries ('a','1')
  // then ('a','2') leave one row with value '2'.
  @Override
  public Object insertAll(final OptionEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOptionEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the same batch insert; iteration order decides which duplicate code wins.
  @Override
  public Object insertAll(final Collection<? extends OptionEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOptionEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns 1 when a row with that code existed, 0 otherwise.
  @Override
  public Object delete(final OptionEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfOptionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // No count is returned; updating a code that is not stored leaves the table unchanged.
  @Override
  public Object update(final OptionEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOptionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read on the calling thread; it throws if called from the context of a suspending Room
  // transaction.
  @Override
  public OptionEntity getOptionByCode(final String code) {
    // Null when the server sent no option with this code.
    final String _sql = "SELECT * FROM `option` WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final OptionEntity _result;
      // Only the first row is read, and with code as the key there is at most one.
      if (_cursor.moveToFirst()) {
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result = new OptionEntity(_tmpCode,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed: both columns are plain strings.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
