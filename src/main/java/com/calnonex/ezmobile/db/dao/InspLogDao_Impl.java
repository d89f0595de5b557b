/*
 * Stores and reads inspection log rows in the insplog table of a Room database, through suspending
 * writes, blocking reads and Flow-based observers. Each write runs inside a database transaction
 * through CoroutinesRoom.execute. It uses either a reusable entity adapter or a shared prepared
 * statement, both built once in the constructor. Each read binds its parameters into a pooled
 * RoomSQLiteQuery, walks the cursor column by column and turns the stored numeric timestamp back
 * into a Date through the shared RoomTypeConverters instance. Two reads join insplog with the
 * header and topic tables: one builds the recent message list with unread counts, and the other
 * lists rows whose idOnWeb is still 0, a value that updateJobNoteId can set on a single row.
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

import com.calnonex.ezmobile.db.RoomTypeConverters;
import com.calnonex.ezmobile.model.entity.InspLogEntity;
import com.calnonex.ezmobile.model.entity.JobNoteEntity;
import com.calnonex.ezmobile.model.uimodel.MessageItemModel;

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
 * Implements InspLogDao against one RoomDatabase. Every adapter and shared statement is tied to
 * that database and reused across calls, so one instance holds one set of statements for it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspLogDao_Impl implements InspLogDao {
  // Every query and transaction in this class runs against this database. Writes wrap their work
  // in its beginTransaction, setTransactionSuccessful and endTransaction sequence.
  private final RoomDatabase __db;

  // Writes full InspLogEntity rows with INSERT OR REPLACE; insert, insertInspLog and both
  // insertAll overloads share it.
  private final EntityInsertionAdapter<InspLogEntity> __insertionAdapterOfInspLogEntity;

  // Converts the entity's Date to the Long stored in the timeStamp column and back again; the
  // write adapters and every read path use this single instance.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Deletes one row matched only on the entity's id, ignoring every other field.
  private final EntityDeletionOrUpdateAdapter<InspLogEntity> __deletionAdapterOfInspLogEntity;

  // Rewrites all fourteen columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<InspLogEntity> __updateAdapterOfInspLogEntity;

  // Shared statement that sets only idOnWeb on one row. It is acquired and released on each call,
  // so concurrent callers are not handed the same bound statement at once.
  private final SharedSQLiteStatement __preparedStmtOfUpdateJobNoteId;

  // Shared statement that removes every row of one inspectionId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  // Builds every adapter and shared statement once for this database; each one only supplies its
  // SQL and its bind logic.
  public InspLogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspLogEntity = new EntityInsertionAdapter<InspLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so for an integer primary key SQLite assigns a
        // new row id to an entity whose id is 0. A nonzero id that already exists replaces that
        // row because of OR REPLACE. The placeholder order must match bind indexes 1 to 14 below.
        return "INSERT OR REPLACE INTO `insplog` (`id`,`inspectionId`,`inspectorId`,`relateInspectionId`,`riskId`,`idOnWeb`,`writer`,`type`,`log`,`ccToList`,`jobName`,`topicId`,`isRead`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspLogEntity entity) {
        // Bind positions follow the column list of the INSERT; reordering either side stores
        // values in the wrong columns without any error.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInspectionId());
        statement.bindLong(3, entity.getInspectorId());
        statement.bindLong(4, entity.getRelateInspectionId());
        statement.bindLong(5, entity.getRiskId());
        statement.bindLong(6, entity.getIdOnWeb());
        // bindString is called with no null check, so writer, type, log, ccToList and jobName must
        // be non-null whenever an entity is written.
        statement.bindString(7, entity.getWriter());
        statement.bindString(8, entity.getType());
        statement.bindString(9, entity.getLog());
        statement.bindString(10, entity.getCcToList());
        statement.bindString(11, entity.getJobName());
        statement.bindLong(12, entity.getTopicId());
        // The boolean is stored as 1 or 0, and the read paths treat any nonzero value as true.
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(13, _tmp);
        // A null Date, or a null result from the converter, is written as SQL NULL; reading such a
        // row back through this class throws IllegalStateException.
        final Long _tmp_1 = __roomTypeConverters.dateToTimestamp(entity.getTimeStamp());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfInspLogEntity = new EntityDeletionOrUpdateAdapter<InspLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id alone. handle returns how many rows were removed, which is 0 when no row
        // has that id.
        return "DELETE FROM `insplog` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspLogEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInspLogEntity = new EntityDeletionOrUpdateAdapter<InspLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The entity's id is bound both as the new id value and in the WHERE clause, so the row
        // keeps its id. An entity whose id is not in the table changes nothing.
        return "UPDATE OR REPLACE `insplog` SET `id` = ?,`inspectionId` = ?,`inspectorId` = ?,`relateInspectionId` = ?,`riskId` = ?,`idOnWeb` = ?,`writer` = ?,`type` = ?,`log` = ?,`ccToList` = ?,`jobName` = ?,`topicId` = ?,`isRead` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InspLogEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInspectionId());
        statement.bindLong(3, entity.getInspectorId());
        statement.bindLong(4, entity.getRelateInspectionId());
        statement.bindLong(5, entity.getRiskId());
        statement.bindLong(6, entity.getIdOnWeb());
        statement.bindString(7, entity.getWriter());
        statement.bindString(8, entity.getType());
        statement.bindString(9, entity.getLog());
        statement.bindString(10, entity.getCcToList());
        statement.bindString(11, entity.getJobName());
        statement.bindLong(12, entity.getTopicId());
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final Long _tmp_1 = __roomTypeConverters.dateToTimestamp(entity.getTimeStamp());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        // Parameter 15 is the WHERE id; parameters 1 to 14 are the SET values in column order.
        statement.bindLong(15, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateJobNoteId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // idOnWeb is the first placeholder and id the second, which matches the bind order in
        // updateJobNoteId.
        final String _query = "update insplog set idOnWeb = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all log rows of one inspection in a single statement; no matching rows is not an
        // error.
        final String _query = "delete from insplog where inspectionId = ?";
        return _query;
      }
    };
  }

  // Suspends until the insert finishes on Room's background dispatcher and yields the row id from
  // insertAndReturnId. For an entity whose id is 0, this is the id SQLite assigned.
  @Override
  public Object insert(final InspLogEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The transaction commits only if setTransactionSuccessful runs. An exception from the
        // adapter skips that call, and endTransaction in the finally block then rolls the insert
        // back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfInspLogEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts every array element inside one transaction, so a failure on any element rolls back all
  // of them. An empty array writes nothing and still completes with Unit.
  @Override
  public Object insertAll(final InspLogEntity[] entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInspLogEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Behaves like the array overload but accepts any Collection; the whole batch is still one
  // transaction.
  @Override
  public Object insertAll(final Collection<? extends InspLogEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInspLogEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Behaves exactly like insert: same adapter, same transaction and same returned row id.
  @Override
  public Object insertInspLog(final InspLogEntity inspLog, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfInspLogEntity.insertAndReturnId(inspLog);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the count of rows whose id matched the entity's id, or 0 when none did.
  @Override
  public Object delete(final InspLogEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The running total starts at 0, so a missing row reports 0 rather than failing.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfInspLogEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row with the entity's current values. The affected-row count from handle
  // is dropped, so the result does not show whether a row existed.
  @Override
  public Object update(final InspLogEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfInspLogEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets idOnWeb on the single row whose local id equals id and leaves the other columns
  // untouched. Once a nonzero value is set, the row stops matching getJobNoteNeedUpload, which
  // selects idOnWeb=0.
  @Override
  public Object updateJobNoteId(final long id, final long idOnWeb,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if the shared one is in
        // use. Binding can happen before the transaction because it only touches the statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJobNoteId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, idOnWeb);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // The outer finally returns the statement to the shared slot even if the update or the
        // transaction throws, so later calls can reuse it.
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
          __preparedStmtOfUpdateJobNoteId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every log row of the given inspection in one transaction and reports no count.
  @Override
  public Object deleteByJobId(final int inspectionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Follows the same acquire, bind, execute and release sequence as updateJobNoteId;
        // bindLong widens the int inspectionId to long.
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

  // Blocking read of one inspection's rows in ascending timeStamp order. It throws
  // IllegalStateException if any matching row has a NULL timeStamp.
  @Override
  public List<InspLogEntity> getInspLogByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM insplog WHERE inspectionId = ? order by timeStamp";
    // The statement comes from Room's pool, sized for one argument, and goes back to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // Throws if it is called from inside a suspending Room transaction, where this blocking query
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
      final int _cursorIndexOfRelateInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateInspectionId");
      final int _cursorIndexOfRiskId = CursorUtil.getColumnIndexOrThrow(_cursor, "riskId");
      final int _cursorIndexOfIdOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "idOnWeb");
      final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfCcToList = CursorUtil.getColumnIndexOrThrow(_cursor, "ccToList");
      final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // getCount only presizes the list. An empty result returns an empty list, never null.
      final List<InspLogEntity> _result = new ArrayList<InspLogEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspLogEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpInspectorId;
        _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
        final int _tmpRelateInspectionId;
        _tmpRelateInspectionId = _cursor.getInt(_cursorIndexOfRelateInspectionId);
        final int _tmpRiskId;
        _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
        final long _tmpIdOnWeb;
        _tmpIdOnWeb = _cursor.getLong(_cursorIndexOfIdOnWeb);
        final String _tmpWriter;
        _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpLog;
        _tmpLog = _cursor.getString(_cursorIndexOfLog);
        final String _tmpCcToList;
        _tmpCcToList = _cursor.getString(_cursorIndexOfCcToList);
        final String _tmpJobName;
        _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
        final long _tmpTopicId;
        _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero stored value reads as true.
        _tmpIsRead = _tmp != 0;
        final Date _tmpTimeStamp;
        final Long _tmp_1;
        // NULL is checked first, so it reaches the converter as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Date _tmp_2 = __roomTypeConverters.fromTimestamp(_tmp_1);
        // A null converter result aborts the whole read with IllegalStateException, so no partial
        // list is returned.
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimeStamp = _tmp_2;
        }
        // The argument order follows the InspLogEntity constructor, which matches the table's
        // column order.
        _item = new InspLogEntity(_tmpId,_tmpInspectionId,_tmpInspectorId,_tmpRelateInspectionId,_tmpRiskId,_tmpIdOnWeb,_tmpWriter,_tmpType,_tmpLog,_tmpCcToList,_tmpJobName,_tmpTopicId,_tmpIsRead,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every exit, including the exception
      // above.
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the message list: one row per job and one per topic that had a log entry in the last
  // three days, newest first. The list is re-queried whenever insplog, header or topic changes.
  @Override
  public Flow<List<MessageItemModel>> getMessageList() {
    // Job branch: type '0' rows with topicId 0 and a timeStamp newer than (now in seconds minus
    // 259200) times 1000, grouped per inspection. SQLite fills the bare l.* columns from the row
    // holding max(timeStamp), so each group yields its latest entry. Only header rows with
    // isArchived=0 are kept, and unReadCount counts every unread type '0' row of that inspection,
    // whatever its age. Topic branch: the same per topicId above 0, with unread counted over every
    // row of the topic. Example: a now of 1,000,000,000 s gives a cutoff of 999,740,800,000.
    final String _sql = "SELECT h.jobId,h.description, 0 as topicIdOnWeb, log.*,(SELECT count(1) FROM insplog i WHERE i.type='0' AND i.InspectionId=h.InspectionId AND i.isread=0) AS unReadCount FROM header h,(SELECT l.*,max(l.timeStamp) FROM insplog l WHERE l.type='0' AND l.topicId=0 AND l.timeStamp> (strftime('%s','now')-3*24*60*60)*1000 GROUP BY l.inspectionid) log WHERE h.inspectionId=log.inspectionid AND h.isArchived=0 UNION ALL SELECT '' AS jobId,t.title AS description, t.idOnWeb AS topicIdOnWeb, log.*,(SELECT count(1) FROM insplog i WHERE i.topicId=t.id AND i.isread=0) AS unReadCount FROM topic t,(SELECT l.*,max(l.timeStamp) FROM insplog l WHERE l.topicId> 0 AND l.timeStamp> (strftime('%s','now')-3*24*60*60)*1000 GROUP BY l.topicId) log WHERE t.id=log.topicId ORDER BY log.timeStamp DESC";
    // No arguments are bound. The statement lives as long as the Flow's callable and is released
    // in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This table list decides which writes trigger a re-query; writes to any other table do not
    // refresh the list. Each emission runs as a plain read, not a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"insplog","header","topic"}, new Callable<List<MessageItemModel>>() {
      @Override
      @NonNull
      public List<MessageItemModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the columns that MessageItemModel needs are looked up; the other insplog fields
          // and the extra max(l.timeStamp) column are ignored.
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTopicIdOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "topicIdOnWeb");
          final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
          final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadCount");
          final List<MessageItemModel> _result = new ArrayList<MessageItemModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageItemModel _item;
            final String _tmpJobId;
            // jobId is empty for rows from the topic branch, which also have a topicId above 0;
            // rows from the job branch have topicId 0.
            _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpTopicIdOnWeb;
            // This is always 0 in the job branch; in the topic branch it is the topic's idOnWeb.
            _tmpTopicIdOnWeb = _cursor.getLong(_cursorIndexOfTopicIdOnWeb);
            final int _tmpInspectionId;
            _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            final String _tmpLog;
            _tmpLog = _cursor.getString(_cursorIndexOfLog);
            final long _tmpTopicId;
            _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
            final Date _tmpTimeStamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpTimeStamp = _tmp_1;
            }
            final int _tmpUnReadCount;
            // The count covers unread rows of the whole inspection or topic, not only those inside
            // the three-day window.
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            // The constructor takes inspectionId, log, writer, topicId, topicIdOnWeb, timeStamp,
            // jobId, description and unReadCount in that order, which differs from the query's
            // column order.
            _item = new MessageItemModel(_tmpInspectionId,_tmpLog,_tmpWriter,_tmpTopicId,_tmpTopicIdOnWeb,_tmpTimeStamp,_tmpJobId,_tmpDescription,_tmpUnReadCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable is garbage-collected, because the Flow may
      // re-run the query many times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns how many rows carry the given idOnWeb, not a row; 0 means no stored row has that
  // value.
  @Override
  public int getInspLogByWebId(final long idOnWeb) {
    final String _sql = "SELECT count(1) FROM insplog WHERE idOnWeb = ? order by timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idOnWeb);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(1) without GROUP BY always yields exactly one row, so the else branch only covers an
      // empty cursor.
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

  // Observable form of getInspLogByJobId, with the same query and mapping. It re-emits after every
  // change to insplog and fails the Flow with IllegalStateException on a NULL timeStamp.
  @Override
  public Flow<List<InspLogEntity>> getJobNote(final int inspectionId) {
    // The argument is bound once here, so the Flow watches the same inspection for its whole life.
    final String _sql = "SELECT * FROM insplog WHERE inspectionId = ? order by timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    // Only insplog is observed, so changes to other tables never cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"insplog"}, new Callable<List<InspLogEntity>>() {
      @Override
      @NonNull
      public List<InspLogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
          final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
          final int _cursorIndexOfRelateInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateInspectionId");
          final int _cursorIndexOfRiskId = CursorUtil.getColumnIndexOrThrow(_cursor, "riskId");
          final int _cursorIndexOfIdOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "idOnWeb");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
          final int _cursorIndexOfCcToList = CursorUtil.getColumnIndexOrThrow(_cursor, "ccToList");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final List<InspLogEntity> _result = new ArrayList<InspLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InspLogEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpInspectionId;
            _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
            final int _tmpInspectorId;
            _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
            final int _tmpRelateInspectionId;
            _tmpRelateInspectionId = _cursor.getInt(_cursorIndexOfRelateInspectionId);
            final int _tmpRiskId;
            _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
            final long _tmpIdOnWeb;
            _tmpIdOnWeb = _cursor.getLong(_cursorIndexOfIdOnWeb);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLog;
            _tmpLog = _cursor.getString(_cursorIndexOfLog);
            final String _tmpCcToList;
            _tmpCcToList = _cursor.getString(_cursorIndexOfCcToList);
            final String _tmpJobName;
            _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            final long _tmpTopicId;
            _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final Date _tmpTimeStamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            final Date _tmp_2 = __roomTypeConverters.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpTimeStamp = _tmp_2;
            }
            _item = new InspLogEntity(_tmpId,_tmpInspectionId,_tmpInspectorId,_tmpRelateInspectionId,_tmpRiskId,_tmpIdOnWeb,_tmpWriter,_tmpType,_tmpLog,_tmpCcToList,_tmpJobName,_tmpTopicId,_tmpIsRead,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every row attached to the given topic in ascending timeStamp order and re-queries on
  // each insplog change. Passing 0 matches every row that has no topic.
  @Override
  public Flow<List<InspLogEntity>> getTopicNote(final long topicId) {
    final String _sql = "SELECT * FROM insplog WHERE topicId = ? order by timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    // As in getJobNote, the statement bound above is reused for each re-query and released in
    // finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"insplog"}, new Callable<List<InspLogEntity>>() {
      @Override
      @NonNull
      public List<InspLogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
          final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
          final int _cursorIndexOfRelateInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "relateInspectionId");
          final int _cursorIndexOfRiskId = CursorUtil.getColumnIndexOrThrow(_cursor, "riskId");
          final int _cursorIndexOfIdOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "idOnWeb");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
          final int _cursorIndexOfCcToList = CursorUtil.getColumnIndexOrThrow(_cursor, "ccToList");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "jobName");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final List<InspLogEntity> _result = new ArrayList<InspLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InspLogEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpInspectionId;
            _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
            final int _tmpInspectorId;
            _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
            final int _tmpRelateInspectionId;
            _tmpRelateInspectionId = _cursor.getInt(_cursorIndexOfRelateInspectionId);
            final int _tmpRiskId;
            _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
            final long _tmpIdOnWeb;
            _tmpIdOnWeb = _cursor.getLong(_cursorIndexOfIdOnWeb);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLog;
            _tmpLog = _cursor.getString(_cursorIndexOfLog);
            final String _tmpCcToList;
            _tmpCcToList = _cursor.getString(_cursorIndexOfCcToList);
            final String _tmpJobName;
            _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            final long _tmpTopicId;
            _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            final Date _tmpTimeStamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            final Date _tmp_2 = __roomTypeConverters.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpTimeStamp = _tmp_2;
            }
            _item = new InspLogEntity(_tmpId,_tmpInspectionId,_tmpInspectorId,_tmpRelateInspectionId,_tmpRiskId,_tmpIdOnWeb,_tmpWriter,_tmpType,_tmpLog,_tmpCcToList,_tmpJobName,_tmpTopicId,_tmpIsRead,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every row whose idOnWeb is still 0, each paired with its job description or
  // with its topic's idOnWeb and title. The first branch joins rows with topicId 0 to header on
  // inspectionId; the second joins rows with topicId above 0 to topic on id. Inner joins drop rows
  // whose header or topic is missing. There is no ORDER BY, so the row order is not fixed.
  @Override
  public List<JobNoteEntity> getJobNoteNeedUpload() {
    final String _sql = "select l.*, h.description as jobDesc, 0 as topicIdOnWeb, '' as topicName From insplog l join header h on l.inspectionId=h.inspectionId where l.idOnWeb=0 and l.topicId=0 UNION ALL select l.*, '' as jobDesc, t.idOnWeb as topicIdOnWeb, t.title as topicName From insplog l join topic t on l.topicId=t.id where l.idOnWeb=0 and l.topicId>0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // relateInspectionId, idOnWeb, jobName and isRead are not looked up, because JobNoteEntity
      // takes none of them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
      final int _cursorIndexOfRiskId = CursorUtil.getColumnIndexOrThrow(_cursor, "riskId");
      final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "writer");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfCcToList = CursorUtil.getColumnIndexOrThrow(_cursor, "ccToList");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // jobDesc is empty for topic rows; for job rows topicIdOnWeb is 0 and topicName is empty.
      final int _cursorIndexOfJobDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "jobDesc");
      final int _cursorIndexOfTopicIdOnWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "topicIdOnWeb");
      final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topicName");
      final List<JobNoteEntity> _result = new ArrayList<JobNoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobNoteEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpInspectorId;
        _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
        final int _tmpRiskId;
        _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
        final String _tmpWriter;
        _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpLog;
        _tmpLog = _cursor.getString(_cursorIndexOfLog);
        final String _tmpCcToList;
        _tmpCcToList = _cursor.getString(_cursorIndexOfCcToList);
        final long _tmpTopicId;
        _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
        final Date _tmpTimeStamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        // As in the other reads, a NULL timeStamp on any pending row makes the whole call throw
        // instead of returning the other rows.
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimeStamp = _tmp_1;
        }
        final String _tmpJobDesc;
        _tmpJobDesc = _cursor.getString(_cursorIndexOfJobDesc);
        final long _tmpTopicIdOnWeb;
        _tmpTopicIdOnWeb = _cursor.getLong(_cursorIndexOfTopicIdOnWeb);
        final String _tmpTopicName;
        _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        // The JobNoteEntity constructor order differs from the query: jobDesc comes fifth and
        // ccToList last.
        _item = new JobNoteEntity(_tmpId,_tmpInspectionId,_tmpInspectorId,_tmpRiskId,_tmpJobDesc,_tmpWriter,_tmpType,_tmpLog,_tmpTimeStamp,_tmpTopicIdOnWeb,_tmpTopicId,_tmpTopicName,_tmpCcToList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter has to be supplied from outside, because RoomTypeConverters is created directly
  // in the field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
