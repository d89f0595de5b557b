/*
 * Maps RecipientEntity objects to rows of the recipient table and back, all through the one
 * RoomDatabase given to the constructor. The constructor builds an insert adapter, a delete
 * adapter, an update adapter and a delete-all statement once, and every call reuses them. Each
 * write suspends through CoroutinesRoom.execute and runs inside its own transaction, so a failure
 * rolls the write back. The one read, getAllRecipients, blocks and copies the whole table into a
 * list. Rows are keyed by inspectorId alone, and isTempUser is stored as the integer 1 or 0.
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

import com.calnonex.ezmobile.model.entity.RecipientEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the recipient table, the people a note can be sent to.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipientDao_Impl implements RecipientDao {
  // Every adapter and query below runs against this database, and its beginTransaction and
  // endTransaction calls bracket each write.
  private final RoomDatabase __db;

  // Binds all five fields in the INSERT's column order, and serves insert as well as both
  // insertAll overloads.
  private final EntityInsertionAdapter<RecipientEntity> __insertionAdapterOfRecipientEntity;

  // Matches on inspectorId only, so an entity whose name or role differ from the stored row still
  // deletes it.
  private final EntityDeletionOrUpdateAdapter<RecipientEntity> __deletionAdapterOfRecipientEntity;

  // The same inspectorId goes to both SET and WHERE, so this rewrites the four other columns and
  // never moves a row to a new key.
  private final EntityDeletionOrUpdateAdapter<RecipientEntity> __updateAdapterOfRecipientEntity;

  // Used by deleteAll, where acquire and release must pair so the compiled statement can be handed
  // out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecipientDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipientEntity = new EntityInsertionAdapter<RecipientEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `recipient` (`inspectorId`,`firstName`,`lastName`,`role`,`isTempUser`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecipientEntity entity) {
        statement.bindLong(1, entity.getInspectorId());
        statement.bindString(2, entity.getFirstName());
        statement.bindString(3, entity.getLastName());
        statement.bindString(4, entity.getRole());
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and getAllRecipients
        // turns these back into booleans.
        final int _tmp = entity.isTempUser() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfRecipientEntity = new EntityDeletionOrUpdateAdapter<RecipientEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `recipient` WHERE `inspectorId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecipientEntity entity) {
        statement.bindLong(1, entity.getInspectorId());
      }
    };
    this.__updateAdapterOfRecipientEntity = new EntityDeletionOrUpdateAdapter<RecipientEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `recipient` SET `inspectorId` = ?,`firstName` = ?,`lastName` = ?,`role` = ?,`isTempUser` = ? WHERE `inspectorId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecipientEntity entity) {
        statement.bindLong(1, entity.getInspectorId());
        statement.bindString(2, entity.getFirstName());
        statement.bindString(3, entity.getLastName());
        statement.bindString(4, entity.getRole());
        final int _tmp = entity.isTempUser() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // The key again, for the WHERE clause.
        statement.bindLong(6, entity.getInspectorId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recipient";
        return _query;
      }
    };
  }

  // Resolves to the row id SQLite reports for the written row. Because the insert is INSERT OR
  // REPLACE, a duplicate inspectorId replaces the old row instead of failing.
  @Override
  public Object insert(final RecipientEntity entity, final Continuation<? super Long> $completion) {
    // The true argument marks the work as transactional, so Room runs it on its transaction
    // dispatcher rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful is the last step in the try, so any exception skips it and
        // endTransaction in finally rolls the insert back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRecipientEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole array goes in under one transaction, so if any element throws, none of the rows are
  // kept.
  @Override
  public Object insertAll(final RecipientEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecipientEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Works like the array form for any Collection. If two entries share an inspectorId, the later
  // one in iteration order replaces the earlier one.
  @Override
  public Object insertAll(final Collection<? extends RecipientEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecipientEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the number of rows removed: 1 when a row with this inspectorId existed, otherwise
  // 0.
  @Override
  public Object delete(final RecipientEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfRecipientEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The count returned by handle is dropped, so the caller cannot tell whether any row matched.
  @Override
  public Object update(final RecipientEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRecipientEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read that does not suspend. An empty table gives an empty list, not null.
  @Override
  public List<RecipientEntity> getAllRecipients() {
    final String _sql = "SELECT * FROM recipient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when called from inside a suspending transaction, where only the suspending DAO calls
    // are allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column's position by name once, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfIsTempUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempUser");
      final List<RecipientEntity> _result = new ArrayList<RecipientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecipientEntity _item;
        final int _tmpInspectorId;
        _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final boolean _tmpIsTempUser;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTempUser);
        // Any nonzero value reads as true, so a stored 2 comes back as true and is written back
        // later as 1.
        _tmpIsTempUser = _tmp != 0;
        _item = new RecipientEntity(_tmpInspectorId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpIsTempUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query in finally, so neither leaks when
      // converting a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the blocking deleteAll in the stage and subStage DAOs, this one suspends. It removes
  // every recipient with a single statement in one transaction.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it goes back to the shared slot even when begin or execute throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column is an int, String or boolean bound directly above,
  // so no TypeConverter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
