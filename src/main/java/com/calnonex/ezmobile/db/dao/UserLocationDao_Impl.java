/*
 * Stores UserLocation rows in the userLocation table through Room. The constructor builds three
 * statement adapters: one for insert, one for delete and one for update. The suspending insert,
 * insertAll, delete and update methods each run one adapter inside its own transaction on the
 * given database. getUserLocations reads every row back synchronously, ordered by id. Every
 * adapter and the read path share one RoomTypeConverters instance, which turns the Date timestamp
 * into a nullable long and back.
 */
package com.calnonex.ezmobile.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.db.RoomTypeConverters;
import com.calnonex.ezmobile.model.entity.UserLocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserLocationDao_Impl implements UserLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserLocation> __insertionAdapterOfUserLocation;

  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  private final EntityDeletionOrUpdateAdapter<UserLocation> __deletionAdapterOfUserLocation;

  private final EntityDeletionOrUpdateAdapter<UserLocation> __updateAdapterOfUserLocation;

  public UserLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLocation = new EntityInsertionAdapter<UserLocation>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE overwrites a row that has the same key instead of failing. nullif
        // sends an id of 0 as NULL, so an entity whose id is still 0 is written without that 0.
        return "INSERT OR REPLACE INTO `userLocation` (`id`,`latitude`,`longitude`,`accuracy`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, UserLocation entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getLatitude());
        statement.bindString(3, entity.getLongitude());
        statement.bindString(4, entity.getAccuracy());
        // A null converted timestamp is bound as SQL NULL, because bindLong takes a primitive long
        // and unboxing null would throw.
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUserLocation = new EntityDeletionOrUpdateAdapter<UserLocation>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so delete matches on key alone and ignores the other fields of the
        // entity passed in.
        return "DELETE FROM `userLocation` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, UserLocation entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfUserLocation = new EntityDeletionOrUpdateAdapter<UserLocation>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so an update never changes a
        // row's id. OR REPLACE makes a constraint clash replace the clashing row instead of
        // aborting.
        return "UPDATE OR REPLACE `userLocation` SET `id` = ?,`latitude` = ?,`longitude` = ?,`accuracy` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, UserLocation entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getLatitude());
        statement.bindString(3, entity.getLongitude());
        statement.bindString(4, entity.getAccuracy());
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final UserLocation userLocation,
      final Continuation<? super Long> continuation) {
    // Passing true runs the callable as a transaction through Room's coroutine support. If the
    // adapter throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the
    // write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id that SQLite reports for the inserted or replacing row.
          final Long _result = __insertionAdapterOfUserLocation.insertAndReturnId(userLocation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final UserLocation[] userLocations,
      final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows share one transaction, so a failure on any element rolls back every row
          // written before it. An empty array commits nothing.
          __insertionAdapterOfUserLocation.insert(userLocations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final Collection<? extends UserLocation> userLocations,
      final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Follows the same single-transaction rule as the array overload and walks the
          // collection in its own iteration order.
          __insertionAdapterOfUserLocation.insert(userLocations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final UserLocation userLocation,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // This is the count of rows deleted, which is 0 when no row has the entity's id.
          final int _total = __deletionAdapterOfUserLocation.handle(userLocation);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final UserLocation userLocation,
      final Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so callers cannot tell an update that
          // matched no row from one that did.
          __updateAdapterOfUserLocation.handle(userLocation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<UserLocation> getUserLocations() {
    final String _sql = "select * from userLocation order by id";
    // This pooled query has zero bind arguments and must be released in finally, after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that this blocking read is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once before the loop. Each lookup throws if its column is missing,
      // so a schema mismatch fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is sized to the cursor's row count, and an empty table yields an empty list, not
      // null.
      final List<UserLocation> _result = new ArrayList<UserLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserLocation _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpAccuracy;
        _tmpAccuracy = _cursor.getString(_cursorIndexOfAccuracy);
        final Long _tmp;
        // NULL is tested first because getLong cannot report NULL.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Date _tmpTimestamp;
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          // UserLocation needs a non-null Date, so a single row whose timestamp converts to null
          // aborts the whole read. The finally block still closes the cursor and releases the
          // query.
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_1;
        }
        _item = new UserLocation(_tmpId,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because the only converter this class uses is created in its own field, not registered
   * with the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
