/*
 * Keeps the formUI table, one name with its crcCode, through Room, with a single lookup by name.
 * The constructor prepares an insert, a delete and an update that both match on name alone, and a
 * whole-table delete. Suspend writes go through CoroutinesRoom in a transaction each, while
 * getFormUI and deleteAll run blocking on the caller's thread. Because name is the only column the
 * delete, update and lookup match on, an insert for a stored name overwrites its crcCode and
 * getFormUI finds at most one row.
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

import com.calnonex.ezmobile.model.entity.FormUIEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the formUI table: one row per downloaded form file name with its CRC code.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FormUIDao_Impl implements FormUIDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FormUIEntity> __insertionAdapterOfFormUIEntity;

  private final EntityDeletionOrUpdateAdapter<FormUIEntity> __deletionAdapterOfFormUIEntity;

  private final EntityDeletionOrUpdateAdapter<FormUIEntity> __updateAdapterOfFormUIEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FormUIDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFormUIEntity = new EntityInsertionAdapter<FormUIEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `formUI` (`name`,`crcCode`) VALUES (?,?)";
      }

      // Index 1 is name and 2 is crcCode, in the order of the INSERT column list; the two must be
      // changed together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FormUIEntity entity) {
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getCrcCode());
      }
    };
    // Only name is bound, so the crcCode held by the entity passed in does not affect which row
    // goes.
    this.__deletionAdapterOfFormUIEntity = new EntityDeletionOrUpdateAdapter<FormUIEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `formUI` WHERE `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FormUIEntity entity) {
        statement.bindString(1, entity.getName());
      }
    };
    // name is set to the value it is matched on, so only crcCode can change; an entity whose name
    // is not stored changes no row and adds none.
    this.__updateAdapterOfFormUIEntity = new EntityDeletionOrUpdateAdapter<FormUIEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `formUI` SET `name` = ?,`crcCode` = ? WHERE `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FormUIEntity entity) {
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getCrcCode());
        // The key again, for the WHERE clause.
        statement.bindString(3, entity.getName());
      }
    };
    // A single shared statement that clears every stored name and code at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM formUI";
        return _query;
      }
    };
  }

  // The returned Long is the row id SQLite reports for the insert, not the name this table is
  // looked up by.
  @Override
  public Object insert(final FormUIEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFormUIEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole array goes in under one transaction; a throw part way leaves none of it stored.
  @Override
  public Object insertAll(final FormUIEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFormUIEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends FormUIEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFormUIEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns 1 when a row with this name was removed and 0 when the name was not stored.
  @Override
  public Object delete(final FormUIEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfFormUIEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Any row count from handle is discarded, so updating an unknown name fails silently.
  @Override
  public Object update(final FormUIEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFormUIEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public FormUIEntity getFormUI(final String name) {
    // Null when no file of this name has been stored yet.
    final String _sql = "SELECT * FROM formUI WHERE `name` = ?";
    // A pooled query object with room for one argument; it must be given back with release, which
    // the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread; the assert above rejects a call from inside a suspending Room
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name rather than position, and a missing column throws
      // IllegalArgumentException here before any row is read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "crcCode");
      final FormUIEntity _result;
      // moveToFirst is false on an empty result, which gives the null return; only the first row
      // is read if there are several.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCrcCode;
        _tmpCrcCode = _cursor.getString(_cursorIndexOfCrcCode);
        _result = new FormUIEntity(_tmpName,_tmpCrcCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool on every path, including a
      // throw while reading.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking: it runs on the caller's thread and, through the assert, refuses to run inside a
  // suspending Room transaction.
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

  // Empty because both columns are plain strings and need no converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
