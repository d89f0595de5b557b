/*
 * Reads and writes the property table through Room. Inserts, bulk inserts, deletes and updates are
 * suspend calls run through CoroutinesRoom.execute, each inside its own transaction. getProperty
 * and getAllProperties instead read while blocking the caller's thread. All SQL lives in adapters
 * and shared statements built once in the constructor from the single RoomDatabase and reused on
 * every call. The isSynced flag links two writes: updatePropertyNote stores new notes and clears
 * the flag for one property, and updatePropertiesSynced later sets every cleared flag back to 1 in
 * a single statement.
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

import com.calnonex.ezmobile.model.entity.PropertyEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the property table. isSynced is 0 for a property whose notes and photos the
 * server still has to send in full, 1 once it has.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PropertyDao_Impl implements PropertyDao {
  // Every adapter, shared statement and query below runs against this one database; each method
  // opens and ends its own transaction on it.
  private final RoomDatabase __db;

  // Each adapter compiles its statement on first use and reuses it after that. Callers pass an
  // entity and the adapter binds its fields, so no method here builds SQL from caller input.
  private final EntityInsertionAdapter<PropertyEntity> __insertionAdapterOfPropertyEntity;

  private final EntityDeletionOrUpdateAdapter<PropertyEntity> __deletionAdapterOfPropertyEntity;

  private final EntityDeletionOrUpdateAdapter<PropertyEntity> __updateAdapterOfPropertyEntity;

  // These are fixed-text statements for the two custom updates. acquire hands out the compiled
  // statement, and release must be called before that statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePropertiesSynced;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePropertyNote;

  // Only builds the adapters and statements; nothing touches the database until a method is
  // called.
  public PropertyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPropertyEntity = new EntityInsertionAdapter<PropertyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `property` (`propertyId`,`maintenanceNote`,`linenNote`,`isSynced`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PropertyEntity entity) {
        // Bind positions follow the column list above: 1 propertyId, 2 maintenanceNote, 3
        // linenNote, 4 isSynced.
        statement.bindString(1, entity.getPropertyId());
        statement.bindString(2, entity.getMaintenanceNote());
        statement.bindString(3, entity.getLinenNote());
        // The int flag is widened to a long, which SQLite stores as an integer.
        statement.bindLong(4, entity.isSynced());
      }
    };
    this.__deletionAdapterOfPropertyEntity = new EntityDeletionOrUpdateAdapter<PropertyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `property` WHERE `propertyId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PropertyEntity entity) {
        statement.bindString(1, entity.getPropertyId());
      }
    };
    this.__updateAdapterOfPropertyEntity = new EntityDeletionOrUpdateAdapter<PropertyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // propertyId is set to the same value the WHERE clause matches, so the key never changes.
        // An entity whose key has no row matches nothing and changes nothing.
        return "UPDATE OR REPLACE `property` SET `propertyId` = ?,`maintenanceNote` = ?,`linenNote` = ?,`isSynced` = ? WHERE `propertyId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PropertyEntity entity) {
        statement.bindString(1, entity.getPropertyId());
        statement.bindString(2, entity.getMaintenanceNote());
        statement.bindString(3, entity.getLinenNote());
        statement.bindLong(4, entity.isSynced());
        // The key again, for the WHERE clause.
        statement.bindString(5, entity.getPropertyId());
      }
    };
    this.__preparedStmtOfUpdatePropertiesSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One statement moves every row still at 0 to 1 and leaves rows already at 1 untouched.
        // For example, rows flagged 0, 1, 0 give two changed rows, and all three end at 1.
        final String _query = "UPDATE property SET isSynced = 1 WHERE isSynced = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePropertyNote = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The flag is cleared in the same statement that writes the notes, so a row never holds
        // new notes while still flagged 1. If propertyId has no row, nothing is inserted.
        final String _query = "UPDATE property SET isSynced = 0, maintenanceNote = ?, linenNote = ? WHERE propertyId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PropertyEntity entity, final Continuation<? super Long> $completion) {
    // The true argument makes Room run the callable on its transaction executor. The returned
    // Object is either the result or the coroutine suspension marker. The inner transaction
    // commits only if setTransactionSuccessful is reached, so an exception during the insert rolls
    // it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned id is SQLite's rowid for the new row, not propertyId. Because of REPLACE,
          // any existing row with the same key is removed first.
          final Long _result = __insertionAdapterOfPropertyEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final PropertyEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements are inserted inside one transaction, so a failure on any element also
          // rolls back the ones written before it. An empty array commits without writing any
          // rows.
          __insertionAdapterOfPropertyEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends PropertyEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Works like the array form: one transaction covers the whole collection, and each
          // element replaces any row with its key.
          __insertionAdapterOfPropertyEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final PropertyEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted: 1 when a row with that propertyId exists, 0
          // when none does. That count is what the caller receives.
          _total += __deletionAdapterOfPropertyEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PropertyEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so the caller cannot tell whether any
          // row matched.
          __updateAdapterOfPropertyEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public PropertyEntity getProperty(final String propertyId) {
    final String _sql = "SELECT * FROM property WHERE propertyId = ?";
    // The query object comes from a shared pool, sized here for one argument; release in the
    // finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, propertyId);
    // Room throws here if this blocking read is made from a coroutine context that belongs to a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so a missing column throws here before any
      // row is read.
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfMaintenanceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceNote");
      final int _cursorIndexOfLinenNote = CursorUtil.getColumnIndexOrThrow(_cursor, "linenNote");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final PropertyEntity _result;
      // propertyId is the key that delete and update match on, so at most one row can match. An
      // unknown id gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpPropertyId;
        _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        final String _tmpMaintenanceNote;
        _tmpMaintenanceNote = _cursor.getString(_cursorIndexOfMaintenanceNote);
        final String _tmpLinenNote;
        _tmpLinenNote = _cursor.getString(_cursorIndexOfLinenNote);
        final int _tmpIsSynced;
        _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
        _result = new PropertyEntity(_tmpPropertyId,_tmpMaintenanceNote,_tmpLinenNote,_tmpIsSynced);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PropertyEntity> getAllProperties() {
    final String _sql = "SELECT * FROM property";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfMaintenanceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceNote");
      final int _cursorIndexOfLinenNote = CursorUtil.getColumnIndexOrThrow(_cursor, "linenNote");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      // Capacity is preset to the row count. An empty table gives an empty list, never null.
      final List<PropertyEntity> _result = new ArrayList<PropertyEntity>(_cursor.getCount());
      // The query has no ORDER BY, so rows come back in whatever order SQLite scans them.
      while (_cursor.moveToNext()) {
        final PropertyEntity _item;
        final String _tmpPropertyId;
        _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        final String _tmpMaintenanceNote;
        _tmpMaintenanceNote = _cursor.getString(_cursorIndexOfMaintenanceNote);
        final String _tmpLinenNote;
        _tmpLinenNote = _cursor.getString(_cursorIndexOfLinenNote);
        final int _tmpIsSynced;
        _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
        _item = new PropertyEntity(_tmpPropertyId,_tmpMaintenanceNote,_tmpLinenNote,_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object updatePropertiesSynced(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally.
        // That way it goes back to the pool even when the update fails and rolls back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePropertiesSynced.acquire();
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
          __preparedStmtOfUpdatePropertiesSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePropertyNote(final String propertyId, final String maintenanceNote,
      final String linenNote, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePropertyNote.acquire();
        // Placeholders follow the SQL, not the method's parameter order: maintenanceNote is 1,
        // linenNote 2, propertyId 3. For example, updatePropertyNote("P1", "leak", "towels") sets
        // maintenanceNote to leak and linenNote to towels on row P1, and sets its isSynced to 0.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, maintenanceNote);
        _argIndex = 2;
        _stmt.bindString(_argIndex, linenNote);
        _argIndex = 3;
        _stmt.bindString(_argIndex, propertyId);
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
          __preparedStmtOfUpdatePropertyNote.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
