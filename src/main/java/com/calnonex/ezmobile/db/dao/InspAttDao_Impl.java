/*
 * Reads and writes inspatt rows through Room for the job-attachment screens and the upload sync.
 * Writes are suspend calls that CoroutinesRoom runs in a transaction each; reads are either
 * blocking lookups that return a list at once or Flows that rerun their query whenever inspatt
 * changes. Every read maps a cursor row to InspAttEntity the same way: columns found by name,
 * integers turned back into booleans, and takenTime turned back into a Date through
 * RoomTypeConverters, which must yield a value or the read throws. The sync fields move through
 * narrow updates: updateWebId sets onWeb to 1, and updateSyncStatus only changes a row whose
 * current status is on the caller's list.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.db.RoomTypeConverters;
import com.calnonex.ezmobile.model.entity.InspAttEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the inspatt table, the photos and documents of each job. onWeb is 0 for a
 * photo taken on the device and not uploaded, 1 once uploaded, 2 for a file from the server and 3
 * for a server document; syncStatus is 0 pending, 1 synced, 2 deleted and 3 changed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspAttDao_Impl implements InspAttDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InspAttEntity> __insertionAdapterOfInspAttEntity;

  // One converter instance used in both directions for takenTime only: dateToTimestamp when
  // binding a write and fromTimestamp when reading a row back.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  private final EntityDeletionOrUpdateAdapter<InspAttEntity> __deletionAdapterOfInspAttEntity;

  private final EntityDeletionOrUpdateAdapter<InspAttEntity> __updateAdapterOfInspAttEntity;

  // These four hold one compiled statement each with a fixed number of placeholders, reused across
  // calls through acquire and release. deleteByIds and updateSyncStatus build an IN list whose
  // length varies per call, so they compile their own statement instead.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStageCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWebId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public InspAttDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The 21 placeholders follow the column list in order, and bind below must use the same order;
    // an added column needs a new placeholder, a bind and a matching constructor argument in every
    // read.
    this.__insertionAdapterOfInspAttEntity = new EntityInsertionAdapter<InspAttEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is sent as NULL, so SQLite assigns a new one. A row with the same key is
        // replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `inspatt` (`id`,`inspectionId`,`type`,`stage`,`name`,`url`,`lat`,`lng`,`width`,`height`,`takenTime`,`isHistory`,`isThumb`,`fromAlbum`,`camera`,`webId`,`linkCode`,`desc`,`issueId`,`onWeb`,`syncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspAttEntity entity) {
        // The id is bound as given; with an id of 17, for example, a stored row 17 is replaced by
        // this one in full rather than merged with it.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInspectionId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getStage());
        statement.bindString(5, entity.getName());
        statement.bindString(6, entity.getUrl());
        statement.bindString(7, entity.getLat());
        statement.bindString(8, entity.getLng());
        statement.bindLong(9, entity.getWidth());
        statement.bindLong(10, entity.getHeight());
        // A takenTime the converter turns into null is stored as SQL NULL, although every read in
        // this class throws on a null takenTime.
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getTakenTime());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        // The three flags are stored as 1 or 0, and the reads turn any nonzero value back into
        // true.
        final int _tmp_1 = entity.isHistory() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2 = entity.isThumb() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final int _tmp_3 = entity.getFromAlbum() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        statement.bindString(15, entity.getCamera());
        statement.bindLong(16, entity.getWebId());
        statement.bindString(17, entity.getLinkCode());
        statement.bindString(18, entity.getDesc());
        statement.bindLong(19, entity.getIssueId());
        statement.bindLong(20, entity.getOnWeb());
        // onWeb and syncStatus are stored exactly as the entity holds them; the insert applies
        // none of the state rules the narrower updates below keep.
        statement.bindLong(21, entity.getSyncStatus());
      }
    };
    // Only the id is bound, so every other field of the entity passed to delete is ignored.
    this.__deletionAdapterOfInspAttEntity = new EntityDeletionOrUpdateAdapter<InspAttEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `inspatt` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspAttEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInspAttEntity = new EntityDeletionOrUpdateAdapter<InspAttEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id in SET is the same value the WHERE matches, so the row keeps its id and all other
        // 20 columns are overwritten from the entity. If no row has that id nothing is written and
        // nothing is inserted.
        return "UPDATE OR REPLACE `inspatt` SET `id` = ?,`inspectionId` = ?,`type` = ?,`stage` = ?,`name` = ?,`url` = ?,`lat` = ?,`lng` = ?,`width` = ?,`height` = ?,`takenTime` = ?,`isHistory` = ?,`isThumb` = ?,`fromAlbum` = ?,`camera` = ?,`webId` = ?,`linkCode` = ?,`desc` = ?,`issueId` = ?,`onWeb` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspAttEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInspectionId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getStage());
        statement.bindString(5, entity.getName());
        statement.bindString(6, entity.getUrl());
        statement.bindString(7, entity.getLat());
        statement.bindString(8, entity.getLng());
        statement.bindLong(9, entity.getWidth());
        statement.bindLong(10, entity.getHeight());
        // Same null handling for takenTime as in the insert: a null from the converter is stored
        // as SQL NULL.
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getTakenTime());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        final int _tmp_1 = entity.isHistory() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2 = entity.isThumb() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final int _tmp_3 = entity.getFromAlbum() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        statement.bindString(15, entity.getCamera());
        statement.bindLong(16, entity.getWebId());
        statement.bindString(17, entity.getLinkCode());
        statement.bindString(18, entity.getDesc());
        statement.bindLong(19, entity.getIssueId());
        statement.bindLong(20, entity.getOnWeb());
        statement.bindLong(21, entity.getSyncStatus());
        // The key again, for the WHERE clause.
        statement.bindLong(22, entity.getId());
      }
    };
    // Removes every attachment row of one job, whatever its type, onWeb or syncStatus.
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM inspatt WHERE inspectionId = ?";
        return _query;
      }
    };
    // Changes only the stage column; syncStatus and onWeb stay as they were.
    this.__preparedStmtOfUpdateStageCode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE inspatt SET stage = ? WHERE id = ?";
        return _query;
      }
    };
    // onWeb = 1 is part of the SQL, so a caller cannot store the web id without also marking the
    // row as on the server.
    this.__preparedStmtOfUpdateWebId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE inspatt SET webId = ?, onWeb = 1 WHERE id = ?";
        return _query;
      }
    };
    // Matching on inspectionId as well as name leaves a row with the same name under another job
    // untouched.
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM inspatt WHERE inspectionId = ? AND name = ?";
        return _query;
      }
    };
  }

  // Returns the row id SQLite reports. With an id of 0 this is the newly assigned id, which the
  // caller has to take from here since this method writes nothing back into the entity.
  @Override
  public Object insert(final InspAttEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The insert runs inside an explicit transaction, and setTransactionSuccessful is reached
        // only if the insert returned, so a throw leaves the table unchanged.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfInspAttEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole array is inserted in one transaction; if any row throws, the rows already inserted
  // in this call are rolled back too.
  @Override
  public Object insertAll(final InspAttEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInspAttEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same as the array form but for any Collection, iterated in its own order; a later row with the
  // same id replaces an earlier one in the same batch.
  @Override
  public Object insertAll(final Collection<? extends InspAttEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInspAttEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns 1 when the id was found and removed, 0 when it was not.
  @Override
  public Object delete(final InspAttEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfInspAttEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The count from handle is not returned, so an update of an id that is not stored passes without
  // notice.
  @Override
  public Object update(final InspAttEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfInspAttEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Builds the IN list to fit the call: for ids {4, 9, 12} the SQL becomes "SELECT * FROM inspatt
  // WHERE id IN (?,?,?)" bound to 4, 9 and 12. An empty array gives an empty IN list, which SQLite
  // accepts and which matches no row.
  @Override
  public List<InspAttEntity> getInspAttsById(final long... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM inspatt WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Placeholder count equals the number of ids, which sizes the pooled query object taken next.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1 and moves up one per id, so the nth id fills the nth placeholder.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Blocking read on the caller's thread; the assert refuses a call made from inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is found by name, so the column order of the table does not matter; a missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
      final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
      final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // The cursor's row count sizes the list up front. There is no ORDER BY, so rows need not
      // come back in the order of ids, and an id given twice still yields its row once.
      final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspAttEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        // inspectionId is read as an int while id, webId and issueId are read as longs, matching
        // the types the entity's constructor takes.
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final Date _tmpTakenTime;
        final Long _tmp;
        // A SQL NULL is passed to the converter as a null Long rather than read as 0 by getLong.
        if (_cursor.isNull(_cursorIndexOfTakenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        // A null Date from the converter aborts the whole read with IllegalStateException; rows
        // already mapped are discarded, not returned.
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTakenTime = _tmp_1;
        }
        final boolean _tmpIsHistory;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
        // Any nonzero stored value reads as true, not only 1.
        _tmpIsHistory = _tmp_2 != 0;
        final boolean _tmpIsThumb;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
        _tmpIsThumb = _tmp_3 != 0;
        final boolean _tmpFromAlbum;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
        _tmpFromAlbum = _tmp_4 != 0;
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        final long _tmpWebId;
        _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
        final String _tmpLinkCode;
        _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final long _tmpIssueId;
        _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
        final int _tmpOnWeb;
        _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        // Arguments follow the column order of the table, the same order as the insert binds; a
        // reordered constructor would silently swap same-typed fields such as lat and lng.
        _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool on every path, including a
      // throw from the takenTime check.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs through CoroutinesRoom on its transaction path, so unlike the blocking reads it suspends
  // the caller instead of blocking its thread.
  @Override
  public Object deleteByJobId(final int inspectionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken and bound before the transaction starts; the outer finally
        // gives it back even if the delete throws.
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

  @Override
  public Flow<List<InspAttEntity>> getJobPhoto(final int inspectionId) {
    // Every attachment of the job, oldest first; the callers pick the photos to show. It
    // re-emits on any inspatt change.
    final String _sql = "SELECT * FROM inspatt WHERE inspectionId = ? ORDER BY takenTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // The table list names only inspatt, so only changes to that table rerun the query; false
    // means each emission is read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"inspatt"}, new Callable<List<InspAttEntity>>() {
      @Override
      @NonNull
      public List<InspAttEntity> call() throws Exception {
        // This query runs on Room's query executor for each emission, not on the collector's
        // thread, so it has no assert for a suspending transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
          final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
          final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
          final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
          final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          // Each emission builds a new list from a fresh cursor; a collector never sees a list
          // that a later emission changes.
          final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InspAttEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpInspectionId;
            _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpStage;
            _tmpStage = _cursor.getString(_cursorIndexOfStage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final Date _tmpTakenTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTakenTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
            }
            final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpTakenTime = _tmp_1;
            }
            final boolean _tmpIsHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp_2 != 0;
            final boolean _tmpIsThumb;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
            _tmpIsThumb = _tmp_3 != 0;
            final boolean _tmpFromAlbum;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
            _tmpFromAlbum = _tmp_4 != 0;
            final String _tmpCamera;
            _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
            final long _tmpWebId;
            _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
            final String _tmpLinkCode;
            _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final long _tmpIssueId;
            _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
            final int _tmpOnWeb;
            _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here: the bound statement must stay alive because every
          // later emission runs it again.
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this callable object is finalized by the garbage
      // collector, not when collection of the Flow stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<InspAttEntity> getInspAttInfoNeedUpload() {
    // Rows whose deletion (2) or change (3) still has to reach the server, newest first.
    final String _sql = "SELECT * FROM inspatt WHERE syncStatus IN (2, 3) ORDER BY takenTime DESC";
    // No placeholders, so the pooled query object is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
      final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
      final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
      // Rows arrive newest takenTime first, as ordered by the SQL; rows with equal takenTime have
      // no set order among themselves.
      while (_cursor.moveToNext()) {
        final InspAttEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final Date _tmpTakenTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTakenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTakenTime = _tmp_1;
        }
        final boolean _tmpIsHistory;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
        _tmpIsHistory = _tmp_2 != 0;
        final boolean _tmpIsThumb;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
        _tmpIsThumb = _tmp_3 != 0;
        final boolean _tmpFromAlbum;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
        _tmpFromAlbum = _tmp_4 != 0;
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        final long _tmpWebId;
        _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
        final String _tmpLinkCode;
        _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final long _tmpIssueId;
        _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
        final int _tmpOnWeb;
        _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A one-shot read of the same rows and order as getJobPhoto, for callers that need the list now
  // rather than a Flow.
  @Override
  public List<InspAttEntity> getInspAttByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM inspatt WHERE inspectionId = ? ORDER BY takenTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // inspectionId is widened from int to long for binding; the stored column is compared as an
    // integer either way.
    _statement.bindLong(_argIndex, inspectionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
      final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
      final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      // An empty job gives an empty list, never null.
      final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspAttEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final Date _tmpTakenTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTakenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTakenTime = _tmp_1;
        }
        final boolean _tmpIsHistory;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
        _tmpIsHistory = _tmp_2 != 0;
        final boolean _tmpIsThumb;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
        _tmpIsThumb = _tmp_3 != 0;
        final boolean _tmpFromAlbum;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
        _tmpFromAlbum = _tmp_4 != 0;
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        final long _tmpWebId;
        _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
        final String _tmpLinkCode;
        _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final long _tmpIssueId;
        _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
        final int _tmpOnWeb;
        _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The literal 'Picture' is compared with =, which in SQLite is case-sensitive by default, so a
  // type stored in other case is not returned.
  @Override
  public List<InspAttEntity> getInspAttOnLocal(final int inspectionId) {
    // Photos taken on the device and not yet sent (onWeb 0), leaving out the ones marked deleted.
    final String _sql = "SELECT * FROM inspatt WHERE inspectionId = ? AND type = 'Picture' AND onWeb = 0 AND syncStatus <> 2 ORDER BY takenTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only bound value is the job id; type, onWeb and syncStatus are fixed in the SQL and
    // cannot be changed by the caller.
    _statement.bindLong(_argIndex, inspectionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
      final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
      final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspAttEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final Date _tmpTakenTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTakenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTakenTime = _tmp_1;
        }
        final boolean _tmpIsHistory;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
        _tmpIsHistory = _tmp_2 != 0;
        final boolean _tmpIsThumb;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
        _tmpIsThumb = _tmp_3 != 0;
        final boolean _tmpFromAlbum;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
        _tmpFromAlbum = _tmp_4 != 0;
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        final long _tmpWebId;
        _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
        final String _tmpLinkCode;
        _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final long _tmpIssueId;
        _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
        final int _tmpOnWeb;
        _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
        _result.add(_item);
      }
      // The photos come back oldest first by takenTime, the same order as getInspAttByJobId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getInspAttByJobId but limited to one type; the type string is bound, so callers choose
  // it, and it must match the stored value exactly.
  @Override
  public List<InspAttEntity> getInpAttByType(final int inspectionId, final String type) {
    final String _sql = "SELECT * FROM inspatt WHERE inspectionId = ? AND type = ? ORDER BY takenTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // The second placeholder is the type; the index is set directly rather than counted up, so the
    // binds must be kept in the SQL's order.
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
      final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
      final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspAttEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final Date _tmpTakenTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTakenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTakenTime = _tmp_1;
        }
        final boolean _tmpIsHistory;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
        _tmpIsHistory = _tmp_2 != 0;
        final boolean _tmpIsThumb;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
        _tmpIsThumb = _tmp_3 != 0;
        final boolean _tmpFromAlbum;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
        _tmpFromAlbum = _tmp_4 != 0;
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        final long _tmpWebId;
        _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
        final String _tmpLinkCode;
        _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final long _tmpIssueId;
        _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
        final int _tmpOnWeb;
        _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // With ids {4, 9}, the SQL becomes "DELETE FROM inspatt WHERE id IN (?,?)" bound to 4 and 9; an
  // empty array deletes nothing. Ids not stored are skipped with no error.
  @Override
  public Object deleteByIds(final long[] ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM inspatt WHERE id IN (");
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled anew on each call because the number of placeholders depends on ids.length, so
        // a shared statement with a fixed count cannot serve it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The bound statement runs in its own transaction; as in the other writes, a throw ends it
        // without setTransactionSuccessful and nothing is deleted.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<InspAttEntity>> getReportIssuePhoto(final long issueId) {
    // Photos of one issue, newest first. It re-emits on any inspatt change.
    final String _sql = "SELECT * FROM inspatt WHERE issueId = ? ORDER BY takenTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, issueId);
    // Like getJobPhoto, this reruns on any inspatt change, including rows of other issues.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"inspatt"}, new Callable<List<InspAttEntity>>() {
      @Override
      @NonNull
      public List<InspAttEntity> call() throws Exception {
        // Reads the single statement bound above, so issueId is fixed for the life of the Flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
          final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
          final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
          final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
          final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InspAttEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpInspectionId;
            _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpStage;
            _tmpStage = _cursor.getString(_cursorIndexOfStage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final Date _tmpTakenTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTakenTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
            }
            final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpTakenTime = _tmp_1;
            }
            final boolean _tmpIsHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp_2 != 0;
            final boolean _tmpIsThumb;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
            _tmpIsThumb = _tmp_3 != 0;
            final boolean _tmpFromAlbum;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
            _tmpFromAlbum = _tmp_4 != 0;
            final String _tmpCamera;
            _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
            final long _tmpWebId;
            _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
            final String _tmpLinkCode;
            _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final long _tmpIssueId;
            _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
            final int _tmpOnWeb;
            _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays for the next emission.
          _cursor.close();
        }
      }

      // The pooled statement is given back only when the garbage collector finalizes this
      // callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking count on the caller's thread, across every row with this issueId whatever its type,
  // onWeb or syncStatus.
  @Override
  public int getReportIssuePhotoCount(final long issueId) {
    final String _sql = "SELECT COUNT(id) FROM inspatt WHERE issueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, issueId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, 0 when nothing matches; the else branch keeps the result 0 if
      // the cursor were empty anyway.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object updateSyncStatus(final long photoId, final int newSyncStatus,
      final int[] oldSyncStatus, final Continuation<? super Unit> $completion) {
    // The row changes only while its syncStatus is one of oldSyncStatus.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // With newSyncStatus 1, photoId 42 and oldSyncStatus {0, 3}, the SQL is "UPDATE inspatt
        // SET syncStatus = ? WHERE id = ? AND syncStatus IN (?,?)" bound to 1, 42, 0, 3. Row 42
        // changes only if its status is 0 or 3; an empty oldSyncStatus changes nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE inspatt SET syncStatus = ? WHERE id = ? AND syncStatus IN (");
        final int _inputSize = oldSyncStatus.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call because the IN list length comes from oldSyncStatus and differs
        // between calls.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newSyncStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, photoId);
        _argIndex = 3;
        // Old statuses fill placeholders 3 onward, after the new status at 1 and the photo id at
        // 2.
        for (int _item : oldSyncStatus) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes only the stage column of one row by id; an unknown id changes nothing and raises no
  // error.
  @Override
  public Object updateStageCode(final long id, final String stageCode,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction and returned in the outer finally,
        // so it is freed even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStageCode.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, stageCode);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateStageCode.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateWebId(final long photoId, final long webId,
      final Continuation<? super Unit> $completion) {
    // The server has the photo now, so onWeb moves to 1 with the web id.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // webId fills placeholder 1 and photoId placeholder 2, in the order of the SET and WHERE
        // in the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWebId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, webId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, photoId);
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
          __preparedStmtOfUpdateWebId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every row of this job with exactly this name; several rows with the same name in one
  // job are all removed.
  @Override
  public Object deleteByName(final int inspectionId, final String name,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The job id is bound first and the name second, following the order of the two
        // placeholders in the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, inspectionId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, name);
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
          __preparedStmtOfDeleteByName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<InspAttEntity> getHeaderPhoto(final int inspectionId, final int historyId) {
    // Downloaded photos of the earlier (history) job, which are filed under its id, newest
    // first.
    final String _sql = "SELECT * FROM inspatt WHERE (inspectionId = ? OR inspectionId = ?) AND type = 'Picture' AND isHistory = 1 AND onWeb = 2 AND syncStatus = 1 ORDER BY takenTime DESC";
    // Passing the same value for inspectionId and historyId matches a single job; rows from either
    // job must still pass every other filter in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, historyId);
    // Blocking read; the assert rejects a call from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
      final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
      final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspAttEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final Date _tmpTakenTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTakenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTakenTime = _tmp_1;
        }
        final boolean _tmpIsHistory;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
        _tmpIsHistory = _tmp_2 != 0;
        final boolean _tmpIsThumb;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
        _tmpIsThumb = _tmp_3 != 0;
        final boolean _tmpFromAlbum;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
        _tmpFromAlbum = _tmp_4 != 0;
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        final long _tmpWebId;
        _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
        final String _tmpLinkCode;
        _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final long _tmpIssueId;
        _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
        final int _tmpOnWeb;
        _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InspAttEntity> getHeaderDownloadedPhoto(final int inspectionId) {
    // Property pictures of the job whose file came down from the server, newest first.
    final String _sql = "SELECT * FROM inspatt WHERE inspectionId = ? AND type = 'ProPicture' AND onWeb = 2 AND syncStatus = 1 ORDER BY takenTime DESC";
    // The job id is the only bound value; 'ProPicture', onWeb 2 and syncStatus 1 are fixed in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfTakenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "takenTime");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfIsThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumb");
      final int _cursorIndexOfFromAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAlbum");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "webId");
      final int _cursorIndexOfLinkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "linkCode");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueId");
      final int _cursorIndexOfOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "onWeb");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final List<InspAttEntity> _result = new ArrayList<InspAttEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspAttEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpStage;
        _tmpStage = _cursor.getString(_cursorIndexOfStage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final Date _tmpTakenTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTakenTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTakenTime);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTakenTime = _tmp_1;
        }
        final boolean _tmpIsHistory;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
        _tmpIsHistory = _tmp_2 != 0;
        final boolean _tmpIsThumb;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThumb);
        _tmpIsThumb = _tmp_3 != 0;
        final boolean _tmpFromAlbum;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFromAlbum);
        _tmpFromAlbum = _tmp_4 != 0;
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        final long _tmpWebId;
        _tmpWebId = _cursor.getLong(_cursorIndexOfWebId);
        final String _tmpLinkCode;
        _tmpLinkCode = _cursor.getString(_cursorIndexOfLinkCode);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final long _tmpIssueId;
        _tmpIssueId = _cursor.getLong(_cursorIndexOfIssueId);
        final int _tmpOnWeb;
        _tmpOnWeb = _cursor.getInt(_cursorIndexOfOnWeb);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item = new InspAttEntity(_tmpId,_tmpInspectionId,_tmpType,_tmpStage,_tmpName,_tmpUrl,_tmpLat,_tmpLng,_tmpWidth,_tmpHeight,_tmpTakenTime,_tmpIsHistory,_tmpIsThumb,_tmpFromAlbum,_tmpCamera,_tmpWebId,_tmpLinkCode,_tmpDesc,_tmpIssueId,_tmpOnWeb,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty although RoomTypeConverters is used: this class creates its converter itself with new,
  // so the database supplies none.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
