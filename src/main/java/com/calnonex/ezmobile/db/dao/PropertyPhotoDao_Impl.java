/*
 * Stores and reads the photos recorded for each property in the propertyPhoto table through Room.
 * Inserts, bulk inserts, deletes and updates are suspend calls, each run inside its own
 * transaction on Room's transaction executor. getPropertyPhoto instead reads while blocking the
 * caller's thread. The adapters built in the constructor hold the SQL and are reused on every
 * call. Photos are keyed by id and grouped by propertyId; getPropertyPhoto orders them by rowid,
 * so the way a photo was last written affects where it appears.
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

import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the propertyPhoto table; id is the server's photo id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PropertyPhotoDao_Impl implements PropertyPhotoDao {
  // Every adapter and the query use this database; each write method opens and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PropertyPhotoEntity> __insertionAdapterOfPropertyPhotoEntity;

  private final EntityDeletionOrUpdateAdapter<PropertyPhotoEntity> __deletionAdapterOfPropertyPhotoEntity;

  private final EntityDeletionOrUpdateAdapter<PropertyPhotoEntity> __updateAdapterOfPropertyPhotoEntity;

  public PropertyPhotoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Compiled on the first insert and reused afterwards; the same statement serves insert and
    // both insertAll forms.
    this.__insertionAdapterOfPropertyPhotoEntity = new EntityInsertionAdapter<PropertyPhotoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `propertyPhoto` (`id`,`propertyId`,`fileName`,`desc`,`stageCode`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PropertyPhotoEntity entity) {
        // Bind positions match the column list: 1 id, 2 propertyId, 3 fileName, 4 desc, 5
        // stageCode.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getPropertyId());
        statement.bindString(3, entity.getFileName());
        statement.bindString(4, entity.getDesc());
        statement.bindString(5, entity.getStageCode());
      }
    };
    this.__deletionAdapterOfPropertyPhotoEntity = new EntityDeletionOrUpdateAdapter<PropertyPhotoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is matched, so a delete removes that one photo whatever the entity's other
        // fields hold.
        return "DELETE FROM `propertyPhoto` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PropertyPhotoEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfPropertyPhotoEntity = new EntityDeletionOrUpdateAdapter<PropertyPhotoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id is set to the same value it is matched on, so the key stays the same. Unlike a
        // replacing insert, an UPDATE keeps the row's rowid.
        return "UPDATE OR REPLACE `propertyPhoto` SET `id` = ?,`propertyId` = ?,`fileName` = ?,`desc` = ?,`stageCode` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PropertyPhotoEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getPropertyId());
        statement.bindString(3, entity.getFileName());
        statement.bindString(4, entity.getDesc());
        statement.bindString(5, entity.getStageCode());
        // The key again, for the WHERE clause.
        statement.bindString(6, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final PropertyPhotoEntity entity,
      final Continuation<? super Long> $completion) {
    // Room runs the callable on its transaction executor, and the transaction commits only once
    // setTransactionSuccessful is reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the photo's id is already stored, the old row is deleted and a new one written. Its
          // rowid can therefore change, which can move it to the front of getPropertyPhoto's
          // order. The value returned is that rowid, not the photo id.
          final Long _result = __insertionAdapterOfPropertyPhotoEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final PropertyPhotoEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All photos in the array go in under one transaction, so an exception partway through
          // rolls back the ones already written.
          __insertionAdapterOfPropertyPhotoEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends PropertyPhotoEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The collection form of the same bulk insert, with the same all-or-nothing transaction.
          __insertionAdapterOfPropertyPhotoEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final PropertyPhotoEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The count is 0 when no photo with that id is stored and 1 when one is; the caller
          // receives it.
          _total += __deletionAdapterOfPropertyPhotoEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PropertyPhotoEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The update count is discarded, so updating a photo that is not stored does nothing and
          // reports nothing.
          __updateAdapterOfPropertyPhotoEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<PropertyPhotoEntity> getPropertyPhoto(final String propertyId) {
    // Newest stored photo first.
    final String _sql = "SELECT * FROM propertyPhoto WHERE propertyId = ? ORDER BY rowid DESC";
    // A pooled query with one argument slot; release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, propertyId);
    // Room throws here if this blocking read is made from a coroutine context that belongs to a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, so a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfStageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stageCode");
      // An unknown propertyId gives an empty list, never null. Capacity is preset to the row
      // count.
      final List<PropertyPhotoEntity> _result = new ArrayList<PropertyPhotoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PropertyPhotoEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPropertyId;
        _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final String _tmpStageCode;
        _tmpStageCode = _cursor.getString(_cursorIndexOfStageCode);
        _item = new PropertyPhotoEntity(_tmpId,_tmpPropertyId,_tmpFileName,_tmpDesc,_tmpStageCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
