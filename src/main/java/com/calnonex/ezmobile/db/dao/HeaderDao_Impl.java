/*
 * Stores HeaderEntity rows in the SQLite table header through Room, and builds job-list and
 * upload-selection results from that table. Writes are Kotlin suspend functions. Each one runs its
 * statement through CoroutinesRoom.execute inside an explicit begin, success-mark and end
 * transaction, so an exception rolls the change back. Reads other than getAllJobs block the
 * caller's thread and close their cursor and release their query in finally blocks; getAllJobs
 * returns a Flow that re-runs its join whenever header, product or inspatt change. Dates cross the
 * boundary as Long values through one shared RoomTypeConverters instance. Targeted writes and
 * lookups select rows by inspectionId, except updatePropertyInfo, which matches propertyId, while
 * deleteAll and resetPropertyInfo touch every row.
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
import com.calnonex.ezmobile.model.entity.HeaderEntity;
import com.calnonex.ezmobile.model.entity.JobStatusEntity;
import com.calnonex.ezmobile.model.uimodel.JobListItemModel;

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
 * Implements HeaderDao against a single RoomDatabase. The constructor builds every insert, delete
 * and update helper once; the suspend methods borrow them, while the read methods compile their
 * SQL on each call. Unchecked and deprecation warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeaderDao_Impl implements HeaderDao {
  // Database that every statement, transaction and cursor in this class runs against; its
  // invalidation tracking also drives the Flow returned by getAllJobs.
  private final RoomDatabase __db;

  // Wraps the 53-column INSERT OR REPLACE and binds a HeaderEntity into it; insert and both
  // insertAll overloads share this one adapter.
  private final EntityInsertionAdapter<HeaderEntity> __insertionAdapterOfHeaderEntity;

  // Deletes one row keyed by the entity's inspectionId; no other field of the passed entity is
  // read.
  private final EntityDeletionOrUpdateAdapter<HeaderEntity> __deletionAdapterOfHeaderEntity;

  // Rewrites all 53 columns of the row whose inspectionId matches the entity's; update is its only
  // user.
  private final EntityDeletionOrUpdateAdapter<HeaderEntity> __updateAdapterOfHeaderEntity;

  // Each SharedSQLiteStatement below wraps one fixed SQL string. acquire hands out the cached
  // compiled statement when it is free and a new one when it is held elsewhere, so acquire must
  // always be paired with release in a finally block, as every method here does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByJobId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateJobStatus;

  // Marks a row archived and stamps its timestamp from SQLite's own clock; see setJobArchived for
  // the arithmetic.
  private final SharedSQLiteStatement __preparedStmtOfSetJobArchived;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWindowStartDate;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePriority;

  private final SharedSQLiteStatement __preparedStmtOfUpdateJobWebInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNextArrivalDate;

  // Blanks unitStatus and unitZone on every row of header, because its SQL has no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfResetPropertyInfo;

  // Writes unit status and zone to all rows that share a propertyId, not to a single inspection.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePropertyInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCleaned;

  private final SharedSQLiteStatement __preparedStmtOfUpdateActionType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnitStatusCategory;

  // Single converter used for every Date-to-Long bind and Long-to-Date read in this class. Because
  // it is created here and not supplied by the database, getRequiredConverters can return an empty
  // list.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Stores the database and builds every adapter and shared statement up front. Building them does
  // not touch the database, because the SQL is compiled only when a statement is first acquired.
  public HeaderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeaderEntity = new EntityInsertionAdapter<HeaderEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 53 placeholders line up one to one with the bind indices below,
        // so adding a column means changing the list, the VALUES count and bind together. OR
        // REPLACE makes an insert of an existing key delete the old row and insert the new one
        // instead of failing, so insert also acts as an upsert.
        return "INSERT OR REPLACE INTO `header` (`inspectionId`,`riskId`,`ownerCoId`,`inspectorId`,`syncStatus`,`formCoId`,`productCode`,`status`,`description`,`jobId`,`city`,`address`,`state`,`zip`,`county`,`dueDate`,`dueDateRep`,`inspectedDate`,`issuedDate`,`dispatchedDate`,`windowStartDate`,`nextArrivalDate`,`sortNum`,`note`,`serviceCode`,`historyId`,`latitude`,`longitude`,`ownerContact`,`propertyId`,`propertyName`,`cleaningFee`,`onTeam`,`teamList`,`scheduling`,`aspen`,`cleaned`,`unitStatus`,`unitZone`,`unitStatusCategory`,`actionType`,`isArchived`,`timestamp`,`passValidation`,`skipSignature`,`startDate`,`startGeoCode`,`departDate`,`departGeoCode`,`webStatus`,`cancelDate`,`priority`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeaderEntity entity) {
        // Indices are 1-based and follow the column list exactly: inspectionId is 1, riskId 2, and
        // so on up to tag at 53. Integer properties go through bindLong.
        statement.bindLong(1, entity.getInspectionId());
        statement.bindLong(2, entity.getRiskId());
        statement.bindLong(3, entity.getOwnerCoId());
        statement.bindLong(4, entity.getInspectorId());
        // Text columns are bound with bindString and have no null branch, unlike the date columns,
        // so the entity's string getters are expected to return non-null values.
        statement.bindString(5, entity.getSyncStatus());
        statement.bindLong(6, entity.getFormCoId());
        statement.bindString(7, entity.getProductCode());
        statement.bindString(8, entity.getStatus());
        statement.bindString(9, entity.getDescription());
        statement.bindString(10, entity.getJobId());
        statement.bindString(11, entity.getCity());
        statement.bindString(12, entity.getAddress());
        statement.bindString(13, entity.getState());
        statement.bindString(14, entity.getZip());
        statement.bindString(15, entity.getCounty());
        // The shared converter turns each Date into a Long. A null result binds SQL NULL, and any
        // other value is stored as an integer. The same pattern repeats for all eleven Date
        // columns.
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getDueDate());
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        final Long _tmp_1 = __roomTypeConverters.dateToTimestamp(entity.getDueDateRep());
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        final Long _tmp_2 = __roomTypeConverters.dateToTimestamp(entity.getInspectedDate());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        final Long _tmp_3 = __roomTypeConverters.dateToTimestamp(entity.getIssuedDate());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_3);
        }
        final Long _tmp_4 = __roomTypeConverters.dateToTimestamp(entity.getDispatchedDate());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        final Long _tmp_5 = __roomTypeConverters.dateToTimestamp(entity.getWindowStartDate());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_5);
        }
        final Long _tmp_6 = __roomTypeConverters.dateToTimestamp(entity.getNextArrivalDate());
        if (_tmp_6 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_6);
        }
        // Positions 23 through 42, from sortNum to isArchived, hold only integers and text with no
        // dates, so any reordering here must be mirrored in the column list.
        statement.bindLong(23, entity.getSortNum());
        statement.bindString(24, entity.getNote());
        statement.bindString(25, entity.getServiceCode());
        statement.bindLong(26, entity.getHistoryId());
        statement.bindString(27, entity.getLatitude());
        statement.bindString(28, entity.getLongitude());
        statement.bindString(29, entity.getOwnerContact());
        statement.bindString(30, entity.getPropertyId());
        statement.bindString(31, entity.getPropertyName());
        statement.bindString(32, entity.getCleaningFee());
        statement.bindLong(33, entity.getOnTeam());
        statement.bindString(34, entity.getTeamList());
        statement.bindLong(35, entity.getScheduling());
        statement.bindLong(36, entity.getAspen());
        statement.bindLong(37, entity.getCleaned());
        statement.bindString(38, entity.getUnitStatus());
        statement.bindString(39, entity.getUnitZone());
        statement.bindString(40, entity.getUnitStatusCategory());
        statement.bindLong(41, entity.getActionType());
        // isArchived comes from an integer getter, not a boolean, and is stored as whatever number
        // the entity holds. getAllJobs lists only rows whose value is 0 or 1.
        statement.bindLong(42, entity.isArchived());
        // timestamp may be bound as NULL here, but every reader below that builds a HeaderEntity
        // throws IllegalStateException when this column is NULL, so such a row is rejected when it
        // is read back.
        final Long _tmp_7 = __roomTypeConverters.dateToTimestamp(entity.getTimestamp());
        if (_tmp_7 == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, _tmp_7);
        }
        statement.bindLong(44, entity.getPassValidation());
        statement.bindLong(45, entity.getSkipSignature());
        final Long _tmp_8 = __roomTypeConverters.dateToTimestamp(entity.getStartDate());
        if (_tmp_8 == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, _tmp_8);
        }
        statement.bindString(47, entity.getStartGeoCode());
        final Long _tmp_9 = __roomTypeConverters.dateToTimestamp(entity.getDepartDate());
        if (_tmp_9 == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, _tmp_9);
        }
        statement.bindString(49, entity.getDepartGeoCode());
        statement.bindString(50, entity.getWebStatus());
        final Long _tmp_10 = __roomTypeConverters.dateToTimestamp(entity.getCancelDate());
        if (_tmp_10 == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, _tmp_10);
        }
        statement.bindString(52, entity.getPriority());
        // tag is the 53rd and final value; the last index must equal the placeholder count in
        // createQuery.
        statement.bindString(53, entity.getTag());
      }
    };
    this.__deletionAdapterOfHeaderEntity = new EntityDeletionOrUpdateAdapter<HeaderEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on inspectionId alone. If no row has that value, nothing is deleted and handle
        // reports 0.
        return "DELETE FROM `header` WHERE `inspectionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeaderEntity entity) {
        statement.bindLong(1, entity.getInspectionId());
      }
    };
    this.__updateAdapterOfHeaderEntity = new EntityDeletionOrUpdateAdapter<HeaderEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets every column, inspectionId included, and picks the target row with the 54th
        // placeholder. Under OR REPLACE, if the new values collide with a uniqueness constraint
        // held by a different row, SQLite deletes that other row instead of aborting the update.
        return "UPDATE OR REPLACE `header` SET `inspectionId` = ?,`riskId` = ?,`ownerCoId` = ?,`inspectorId` = ?,`syncStatus` = ?,`formCoId` = ?,`productCode` = ?,`status` = ?,`description` = ?,`jobId` = ?,`city` = ?,`address` = ?,`state` = ?,`zip` = ?,`county` = ?,`dueDate` = ?,`dueDateRep` = ?,`inspectedDate` = ?,`issuedDate` = ?,`dispatchedDate` = ?,`windowStartDate` = ?,`nextArrivalDate` = ?,`sortNum` = ?,`note` = ?,`serviceCode` = ?,`historyId` = ?,`latitude` = ?,`longitude` = ?,`ownerContact` = ?,`propertyId` = ?,`propertyName` = ?,`cleaningFee` = ?,`onTeam` = ?,`teamList` = ?,`scheduling` = ?,`aspen` = ?,`cleaned` = ?,`unitStatus` = ?,`unitZone` = ?,`unitStatusCategory` = ?,`actionType` = ?,`isArchived` = ?,`timestamp` = ?,`passValidation` = ?,`skipSignature` = ?,`startDate` = ?,`startGeoCode` = ?,`departDate` = ?,`departGeoCode` = ?,`webStatus` = ?,`cancelDate` = ?,`priority` = ?,`tag` = ? WHERE `inspectionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HeaderEntity entity) {
        // Positions 1 to 53 are bound exactly as in the insertion adapter, so the two bind methods
        // must be kept identical.
        statement.bindLong(1, entity.getInspectionId());
        statement.bindLong(2, entity.getRiskId());
        statement.bindLong(3, entity.getOwnerCoId());
        statement.bindLong(4, entity.getInspectorId());
        statement.bindString(5, entity.getSyncStatus());
        statement.bindLong(6, entity.getFormCoId());
        statement.bindString(7, entity.getProductCode());
        statement.bindString(8, entity.getStatus());
        statement.bindString(9, entity.getDescription());
        statement.bindString(10, entity.getJobId());
        statement.bindString(11, entity.getCity());
        statement.bindString(12, entity.getAddress());
        statement.bindString(13, entity.getState());
        statement.bindString(14, entity.getZip());
        statement.bindString(15, entity.getCounty());
        final Long _tmp = __roomTypeConverters.dateToTimestamp(entity.getDueDate());
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp);
        }
        final Long _tmp_1 = __roomTypeConverters.dateToTimestamp(entity.getDueDateRep());
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        final Long _tmp_2 = __roomTypeConverters.dateToTimestamp(entity.getInspectedDate());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_2);
        }
        final Long _tmp_3 = __roomTypeConverters.dateToTimestamp(entity.getIssuedDate());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_3);
        }
        final Long _tmp_4 = __roomTypeConverters.dateToTimestamp(entity.getDispatchedDate());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_4);
        }
        final Long _tmp_5 = __roomTypeConverters.dateToTimestamp(entity.getWindowStartDate());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_5);
        }
        final Long _tmp_6 = __roomTypeConverters.dateToTimestamp(entity.getNextArrivalDate());
        if (_tmp_6 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_6);
        }
        statement.bindLong(23, entity.getSortNum());
        statement.bindString(24, entity.getNote());
        statement.bindString(25, entity.getServiceCode());
        statement.bindLong(26, entity.getHistoryId());
        statement.bindString(27, entity.getLatitude());
        statement.bindString(28, entity.getLongitude());
        statement.bindString(29, entity.getOwnerContact());
        statement.bindString(30, entity.getPropertyId());
        statement.bindString(31, entity.getPropertyName());
        statement.bindString(32, entity.getCleaningFee());
        statement.bindLong(33, entity.getOnTeam());
        statement.bindString(34, entity.getTeamList());
        statement.bindLong(35, entity.getScheduling());
        statement.bindLong(36, entity.getAspen());
        statement.bindLong(37, entity.getCleaned());
        statement.bindString(38, entity.getUnitStatus());
        statement.bindString(39, entity.getUnitZone());
        statement.bindString(40, entity.getUnitStatusCategory());
        statement.bindLong(41, entity.getActionType());
        statement.bindLong(42, entity.isArchived());
        final Long _tmp_7 = __roomTypeConverters.dateToTimestamp(entity.getTimestamp());
        if (_tmp_7 == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, _tmp_7);
        }
        statement.bindLong(44, entity.getPassValidation());
        statement.bindLong(45, entity.getSkipSignature());
        final Long _tmp_8 = __roomTypeConverters.dateToTimestamp(entity.getStartDate());
        if (_tmp_8 == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, _tmp_8);
        }
        statement.bindString(47, entity.getStartGeoCode());
        final Long _tmp_9 = __roomTypeConverters.dateToTimestamp(entity.getDepartDate());
        if (_tmp_9 == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, _tmp_9);
        }
        statement.bindString(49, entity.getDepartGeoCode());
        statement.bindString(50, entity.getWebStatus());
        final Long _tmp_10 = __roomTypeConverters.dateToTimestamp(entity.getCancelDate());
        if (_tmp_10 == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, _tmp_10);
        }
        statement.bindString(52, entity.getPriority());
        statement.bindString(53, entity.getTag());
        // The 54th value is the WHERE key, taken from the same getter as position 1. An entity
        // with inspectionId 12 therefore updates the row keyed 12 and writes 12 back into it,
        // which means this update can never change a row's inspectionId.
        statement.bindLong(54, entity.getInspectionId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole header table.
        final String _query = "delete from header";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByJobId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the row whose inspectionId equals the single bound value.
        final String _query = "delete from header where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateJobStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites only status. The reads in this class test the codes 'C', 'I' and 'R' in that
        // column.
        final String _query = "update header set status = ? where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetJobArchived = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // strftime('%s','now') yields whole seconds since the Unix epoch as text, and multiplying
        // by 1000 turns that into an integer whose last three digits are always zero. For example,
        // 42 seconds becomes 42000. The value comes from SQLite's notion of now, not from a value
        // bound from Java.
        final String _query = "update header set isArchived=1, timestamp=strftime('%s','now') * 1000 where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWindowStartDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Single-column update keyed by inspectionId; the date is bound through the converter by
        // the calling method.
        final String _query = "update header set windowStartDate= ? where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePriority = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update header set priority= ? where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateJobWebInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes webStatus and cancelDate in one statement, so either both change or neither
        // does.
        final String _query = "update header set webStatus= ?, cancelDate= ? where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNextArrivalDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update header set nextArrivalDate= ? where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetPropertyInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes empty strings, not NULL, so afterwards every row reads back '' for both columns.
        final String _query = "update header set unitStatus='', unitZone=''";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePropertyInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholder order is unitStatus, unitZone, then propertyId. updatePropertyInfo takes
        // propertyId first, so its binds are reordered to match.
        final String _query = "update header set unitStatus=?, unitZone=? where propertyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCleaned = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // cleaned receives a bound string even though the entity readers fetch it with getInt.
        // SQLite's column affinity decides how the text is stored.
        final String _query = "update header set cleaned=? where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActionType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update header set actionType=? where inspectionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnitStatusCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update header set unitStatusCategory=? where inspectionId = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and suspends until the write is done, then resumes with the rowid
  // SQLite assigned. Because of OR REPLACE, the returned id belongs to the new row even when an
  // old one was removed first.
  @Override
  public Object insert(final HeaderEntity entity, final Continuation<? super Long> $completion) {
    // The true flag marks the block as a transactional write, so Room dispatches it on its
    // transaction executor. If the caller already holds an open Room transaction, the callable
    // runs directly inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The explicit begin, success mark and end mean that if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back. When nested
        // inside an outer transaction, a failure here also makes the outer one fail.
        __db.beginTransaction();
        try {
          // Executes the bound insert and returns the new rowid as a Long.
          final Long _result = __insertionAdapterOfHeaderEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole array in one transaction, so either every entity is written or, if any bind
  // or insert throws, none are. Duplicate keys within the array resolve through OR REPLACE, and
  // the later element wins.
  @Override
  public Object insertAll(final HeaderEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes the one compiled statement once per element, in array order.
          __insertionAdapterOfHeaderEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same all-or-nothing batch as the array overload, walking the collection in its own iteration
  // order. An empty collection commits an empty transaction and changes nothing.
  @Override
  public Object insertAll(final Collection<? extends HeaderEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The statement is rebound for each element before it runs.
          __insertionAdapterOfHeaderEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row that matches the entity's inspectionId and resumes with the number of rows
  // removed, which is 0 when none matched.
  @Override
  public Object delete(final HeaderEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the key, runs the delete and returns the changed-row count that SQLite
          // reports.
          final int _result = __deletionAdapterOfHeaderEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates the row keyed by the entity's inspectionId. The row count that handle returns is
  // dropped, so the caller cannot tell a match from no match.
  @Override
  public Object update(final HeaderEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Only an exception tells the caller anything went wrong; the returned count is ignored.
          __updateAdapterOfHeaderEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every header row in one transaction and resumes with Unit.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction so that the outer finally can release
        // it whichever inner step fails.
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
          // Hands the compiled statement back for the next deleteAll. Without this, later calls
          // would find it held and compile a new statement each time.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the row whose inspectionId equals the argument. An id with no row is a silent no-op,
  // because the affected count is not returned.
  @Override
  public Object deleteByJobId(final int inspectionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJobId.acquire();
        int _argIndex = 1;
        // The int key is widened to long for the only placeholder. Binding happens before the
        // transaction begins; only execution needs the transaction.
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

  // Sets status on one row. A null status goes straight to bindString, with no NULL branch like
  // the one used for dates.
  @Override
  public Object updateJobStatus(final int inspectionId, final String status,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJobStatus.acquire();
        int _argIndex = 1;
        // Index 1 is the new status and index 2 the key, matching the order of the placeholders in
        // the SQL.
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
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
          __preparedStmtOfUpdateJobStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Marks one row archived and refreshes its timestamp in the same statement. The row then drops
  // out of getAllActiveJobs, getAllActiveJobIds, getJobToUploadPhoto and both getJobToUpload
  // queries, all of which filter on isArchived=0, and it becomes eligible for getNeedDeletedJobs
  // once the caller's cutoff reaches the stamp.
  @Override
  public Object setJobArchived(final int inspectionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetJobArchived.acquire();
        int _argIndex = 1;
        // Only the key is bound, because the values for isArchived and timestamp come from the SQL
        // itself.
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
          __preparedStmtOfSetJobArchived.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets windowStartDate for one row. When the converter returns null, NULL is stored, and both
  // getAllJobs and the HeaderEntity readers accept a NULL in this column.
  @Override
  public Object updateWindowStartDate(final int inspectionId, final Date windowStartDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWindowStartDate.acquire();
        int _argIndex = 1;
        final Long _tmp = __roomTypeConverters.dateToTimestamp(windowStartDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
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
          __preparedStmtOfUpdateWindowStartDate.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the priority text for one row; priority is a string column, not a number.
  @Override
  public Object updatePriority(final int inspectionId, final String priority,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePriority.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, priority);
        _argIndex = 2;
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
          __preparedStmtOfUpdatePriority.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets webStatus and cancelDate for one row in a single statement. The placeholders are the
  // status, then cancelDate, then the key.
  @Override
  public Object updateJobWebInfo(final int inspectionId, final String status, final Date cancelDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJobWebInfo.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        // cancelDate goes through the converter like any other date. A null result binds NULL, and
        // every reader in this class accepts a NULL cancelDate.
        final Long _tmp = __roomTypeConverters.dateToTimestamp(cancelDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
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
          __preparedStmtOfUpdateJobWebInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets nextArrivalDate for one row. The value may become NULL, and the readers here pass
  // whatever the converter returns for it without a null check.
  @Override
  public Object updateNextArrivalDate(final int inspectionId, final Date nextArrivalDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNextArrivalDate.acquire();
        int _argIndex = 1;
        final Long _tmp = __roomTypeConverters.dateToTimestamp(nextArrivalDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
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
          __preparedStmtOfUpdateNextArrivalDate.release(_stmt);
        }
      }
    }, $completion);
  }

  // Resets unitStatus and unitZone to empty strings on every row, in one transaction. Rows that
  // later get no updatePropertyInfo call for their propertyId keep the empty values.
  @Override
  public Object resetPropertyInfo(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetPropertyInfo.acquire();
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
          __preparedStmtOfResetPropertyInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes unit status and zone to every row with the given propertyId, so several inspections of
  // one property change together. A propertyId with no rows changes nothing.
  @Override
  public Object updatePropertyInfo(final String propertyId, final String unitStatus,
      final String unitZone, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePropertyInfo.acquire();
        int _argIndex = 1;
        // The bind order is reordered relative to the method parameters: unitStatus and unitZone
        // first, propertyId last.
        _stmt.bindString(_argIndex, unitStatus);
        _argIndex = 2;
        _stmt.bindString(_argIndex, unitZone);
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
          __preparedStmtOfUpdatePropertyInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores the text argument named status into the cleaned column of one row. The HeaderEntity
  // readers later read that column back with getInt.
  @Override
  public Object updateCleaned(final int inspectionId, final String status,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCleaned.acquire();
        int _argIndex = 1;
        // The string is bound as text at index 1, and the key at index 2.
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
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
          __preparedStmtOfUpdateCleaned.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the integer actionType for one row; the int is widened to long when bound.
  @Override
  public Object updateActionType(final int inspectionId, final int actionType,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActionType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, actionType);
        _argIndex = 2;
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
          __preparedStmtOfUpdateActionType.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets unitStatusCategory for one row. Unlike updatePropertyInfo, it targets a single
  // inspectionId.
  @Override
  public Object updateUnitStatusCategory(final int inspectionId, final String unitStatusCategory,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnitStatusCategory.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, unitStatusCategory);
        _argIndex = 2;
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
          __preparedStmtOfUpdateUnitStatusCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full job list when collection starts and again after each change
  // to header, product or inspatt. Each emission runs the join below and maps every row into a
  // JobListItemModel.
  @Override
  public Flow<List<JobListItemModel>> getAllJobs() {
    // The left joins keep every header row. industryType falls back to '' when no product row
    // shares both formCoId and productCode. photoCount counts inspatt rows with onweb=0 and
    // type='Picture' and falls back to 0 when there are none; three such pictures plus one with
    // onweb=1 give 3. A header row that matches two product rows appears twice. Only isArchived
    // values 0 and 1 are listed, ordered by dueDate ascending.
    final String _sql = "SELECT h.inspectionId, h.status, h.webStatus, h.dueDate, h.dueDateRep, h.dispatchedDate, h.cancelDate, h.windowStartDate, h.passValidation, h.address, h.city, h.state, h.zip, h.county, h.sortNum, h.isArchived, h.propertyName, h.jobId, h.productCode, h.description, h.latitude, h.longitude, h.cleaned, ifnull(p.industryType, '') as industryType, h.onTeam, h.unitStatus, h.unitStatusCategory, h.priority, h.actionType, h.unitZone, h.nextArrivalDate, ifnull(photoCount.photoCount, 0) as photoCount FROM header h left outer join product p on h.formCoId=p.formCoId and h.productCode=p.productCode left outer join (select inspectionid , count(1) photoCount from inspatt where onweb=0 and type='Picture' group by inspectionid) photoCount on photoCount.inspectionId = h.inspectionId where h.isArchived in (0,1) order by h.dueDate";
    // Takes no bind arguments. This pooled query object must outlive a single run, because every
    // re-emission reuses it, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the reads are not wrapped in a transaction. The table names drive invalidation,
    // so a query that joins another table must add that table here, or the list will not refresh
    // when it changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"header","product","inspatt"}, new Callable<List<JobListItemModel>>() {
      @Override
      @NonNull
      public List<JobListItemModel> call() throws Exception {
        // maybeCopy is false, so the cursor is read straight from SQLite without an in-memory
        // copy, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These indices are fixed positions in the SELECT list, not lookups by name. Reordering
          // or inserting a selected column shifts every index after it, and the change must be
          // mirrored here.
          final int _cursorIndexOfInspectionId = 0;
          final int _cursorIndexOfStatus = 1;
          final int _cursorIndexOfWebStatus = 2;
          final int _cursorIndexOfDueDate = 3;
          final int _cursorIndexOfDueDateRep = 4;
          final int _cursorIndexOfDispatchedDate = 5;
          final int _cursorIndexOfCancelDate = 6;
          final int _cursorIndexOfWindowStartDate = 7;
          final int _cursorIndexOfPassValidation = 8;
          final int _cursorIndexOfAddress = 9;
          final int _cursorIndexOfCity = 10;
          final int _cursorIndexOfState = 11;
          final int _cursorIndexOfZip = 12;
          final int _cursorIndexOfCounty = 13;
          final int _cursorIndexOfSortNum = 14;
          final int _cursorIndexOfIsArchived = 15;
          final int _cursorIndexOfPropertyName = 16;
          final int _cursorIndexOfJobId = 17;
          final int _cursorIndexOfProductCode = 18;
          final int _cursorIndexOfDescription = 19;
          final int _cursorIndexOfLatitude = 20;
          final int _cursorIndexOfLongitude = 21;
          final int _cursorIndexOfCleaned = 22;
          final int _cursorIndexOfIndustryType = 23;
          final int _cursorIndexOfOnTeam = 24;
          final int _cursorIndexOfUnitStatus = 25;
          final int _cursorIndexOfUnitStatusCategory = 26;
          final int _cursorIndexOfPriority = 27;
          final int _cursorIndexOfActionType = 28;
          final int _cursorIndexOfUnitZone = 29;
          final int _cursorIndexOfNextArrivalDate = 30;
          final int _cursorIndexOfPhotoCount = 31;
          // Calling getCount on the fresh cursor makes SQLite count the whole result before the
          // loop, and the count presizes the list.
          final List<JobListItemModel> _result = new ArrayList<JobListItemModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JobListItemModel _item;
            final int _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
            final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpWebStatus = _cursor.getString(_cursorIndexOfWebStatus);
            final Long _tmp;
            // dueDate is required. A NULL column gives a null Long, the converter's result is
            // checked, and a null Date throws IllegalStateException, which ends the Flow with an
            // error instead of skipping the row.
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final Date _tmpDueDate;
            final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDate = _tmp_1;
            }
            final Long _tmp_2;
            // dueDateRep follows the same strict rule as dueDate.
            if (_cursor.isNull(_cursorIndexOfDueDateRep)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDueDateRep);
            }
            final Date _tmpDueDateRep;
            final Date _tmp_3 = __roomTypeConverters.fromTimestamp(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDueDateRep = _tmp_3;
            }
            final Long _tmp_4;
            // dispatchedDate is also required here, although the HeaderEntity readers below accept
            // a NULL in the same column.
            if (_cursor.isNull(_cursorIndexOfDispatchedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDispatchedDate);
            }
            final Date _tmpDispatchedDate;
            final Date _tmp_5 = __roomTypeConverters.fromTimestamp(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDispatchedDate = _tmp_5;
            }
            final Long _tmp_6;
            // cancelDate, windowStartDate and nextArrivalDate are optional. Whatever the converter
            // returns for them, null included, is passed on unchecked.
            if (_cursor.isNull(_cursorIndexOfCancelDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCancelDate);
            }
            final Date _tmpCancelDate;
            _tmpCancelDate = __roomTypeConverters.fromTimestamp(_tmp_6);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWindowStartDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfWindowStartDate);
            }
            final Date _tmpWindowStartDate;
            _tmpWindowStartDate = __roomTypeConverters.fromTimestamp(_tmp_7);
            final int _tmpPassValidation = _cursor.getInt(_cursorIndexOfPassValidation);
            final String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpZip = _cursor.getString(_cursorIndexOfZip);
            final String _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final int _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
            final int _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived);
            final String _tmpPropertyName = _cursor.getString(_cursorIndexOfPropertyName);
            final String _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
            final String _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final int _tmpCleaned = _cursor.getInt(_cursorIndexOfCleaned);
            // industryType cannot be NULL here, because the SQL wraps it in ifnull with ''.
            final String _tmpIndustryType = _cursor.getString(_cursorIndexOfIndustryType);
            final int _tmpOnTeam = _cursor.getInt(_cursorIndexOfOnTeam);
            final String _tmpUnitStatus = _cursor.getString(_cursorIndexOfUnitStatus);
            final String _tmpUnitStatusCategory = _cursor.getString(_cursorIndexOfUnitStatusCategory);
            final String _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
            final int _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
            final String _tmpUnitZone = _cursor.getString(_cursorIndexOfUnitZone);
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextArrivalDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextArrivalDate);
            }
            final Date _tmpNextArrivalDate;
            _tmpNextArrivalDate = __roomTypeConverters.fromTimestamp(_tmp_8);
            // photoCount comes from ifnull in the SQL, so it is never NULL and an inspection
            // without pending pictures reads 0.
            final int _tmpPhotoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
            // The constructor order differs from the SELECT order: description, city and address
            // come early, and cleaned and photoCount come last. Arguments are therefore matched by
            // variable name, not by cursor position.
            _item = new JobListItemModel(_tmpInspectionId,_tmpStatus,_tmpWebStatus,_tmpDescription,_tmpCity,_tmpAddress,_tmpState,_tmpZip,_tmpCounty,_tmpDueDate,_tmpDueDateRep,_tmpDispatchedDate,_tmpCancelDate,_tmpWindowStartDate,_tmpNextArrivalDate,_tmpPropertyName,_tmpJobId,_tmpProductCode,_tmpSortNum,_tmpIsArchived,_tmpPassValidation,_tmpLatitude,_tmpLongitude,_tmpPriority,_tmpIndustryType,_tmpOnTeam,_tmpUnitStatus,_tmpUnitStatusCategory,_tmpUnitZone,_tmpActionType,_tmpCleaned,_tmpPhotoCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the shared query object must survive for the
          // next emission.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable becomes unreachable. When finalize runs is up
      // to the JVM, so the query can stay acquired for a while after collection stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of inspectionId and status for rows with isArchived=0, in table order. The
  // result is empty when every row is archived, and a NULL status comes back as null.
  @Override
  public List<JobStatusEntity> getAllActiveJobs() {
    final String _sql = "SELECT inspectionId, status FROM header WHERE isArchived=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that throws when this blocking call is made from a coroutine context inherited
    // from a suspending transaction but on a thread outside it, where the call could not join that
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInspectionId = 0;
      final int _cursorIndexOfStatus = 1;
      // The list is presized from the cursor's row count.
      final List<JobStatusEntity> _result = new ArrayList<JobStatusEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobStatusEntity _item;
        final int _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item = new JobStatusEntity(_tmpInspectionId,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing in finally returns the query to Room's pool even when reading throws. The cursor
      // is closed first because it was created from that query.
      _statement.release();
    }
  }

  // Same isArchived=0 filter as getAllActiveJobs, but returns only the ids.
  @Override
  public List<Integer> getAllActiveJobIds() {
    final String _sql = "SELECT inspectionId FROM header WHERE isArchived=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only selected column, inspectionId.
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns full HeaderEntity rows with status 'C' that are not archived, earliest dueDate first.
  // Unlike getJobToUpload, it does not look at inspAtt.
  @Override
  public List<HeaderEntity> getJobToUploadPhoto() {
    final String _sql = "SELECT * FROM header WHERE status='C' and isArchived=0 order by dueDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * follows table order. getColumnIndexOrThrow
      // raises IllegalArgumentException if a column is absent, so a schema change shows up here at
      // once.
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfRiskId = CursorUtil.getColumnIndexOrThrow(_cursor, "riskId");
      final int _cursorIndexOfOwnerCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerCoId");
      final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateRep = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateRep");
      final int _cursorIndexOfInspectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectedDate");
      final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDate");
      final int _cursorIndexOfDispatchedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatchedDate");
      final int _cursorIndexOfWindowStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "windowStartDate");
      final int _cursorIndexOfNextArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextArrivalDate");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfOwnerContact = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerContact");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyName");
      final int _cursorIndexOfCleaningFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaningFee");
      final int _cursorIndexOfOnTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "onTeam");
      final int _cursorIndexOfTeamList = CursorUtil.getColumnIndexOrThrow(_cursor, "teamList");
      final int _cursorIndexOfScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduling");
      final int _cursorIndexOfAspen = CursorUtil.getColumnIndexOrThrow(_cursor, "aspen");
      final int _cursorIndexOfCleaned = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaned");
      final int _cursorIndexOfUnitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unitStatus");
      final int _cursorIndexOfUnitZone = CursorUtil.getColumnIndexOrThrow(_cursor, "unitZone");
      final int _cursorIndexOfUnitStatusCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "unitStatusCategory");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPassValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "passValidation");
      final int _cursorIndexOfSkipSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSignature");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfStartGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "startGeoCode");
      final int _cursorIndexOfDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departDate");
      final int _cursorIndexOfDepartGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departGeoCode");
      final int _cursorIndexOfWebStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "webStatus");
      final int _cursorIndexOfCancelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelDate");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      // One HeaderEntity is built per cursor row, in the dueDate order the SQL sets.
      final List<HeaderEntity> _result = new ArrayList<HeaderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeaderEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpRiskId;
        _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
        final int _tmpOwnerCoId;
        _tmpOwnerCoId = _cursor.getInt(_cursorIndexOfOwnerCoId);
        final int _tmpInspectorId;
        _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        final int _tmpFormCoId;
        _tmpFormCoId = _cursor.getInt(_cursorIndexOfFormCoId);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpJobId;
        _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpZip;
        _tmpZip = _cursor.getString(_cursorIndexOfZip);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        final Date _tmpDueDate;
        final Long _tmp;
        // dueDate, dueDateRep, issuedDate and timestamp are the four required dates in a
        // HeaderEntity read. Any NULL among them throws IllegalStateException and aborts the whole
        // list, not just that row.
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDueDate);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDueDate = _tmp_1;
        }
        final Date _tmpDueDateRep;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDueDateRep)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDueDateRep);
        }
        final Date _tmp_3 = __roomTypeConverters.fromTimestamp(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDueDateRep = _tmp_3;
        }
        final Date _tmpInspectedDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInspectedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfInspectedDate);
        }
        // inspectedDate is optional, and the converter's result passes through unchecked. The same
        // holds for dispatchedDate, windowStartDate, nextArrivalDate, startDate, departDate and
        // cancelDate.
        _tmpInspectedDate = __roomTypeConverters.fromTimestamp(_tmp_4);
        final Date _tmpIssuedDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIssuedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfIssuedDate);
        }
        // issuedDate is required here, even though the insertion adapter binds NULL for it when
        // the converter returns null.
        final Date _tmp_6 = __roomTypeConverters.fromTimestamp(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpIssuedDate = _tmp_6;
        }
        final Date _tmpDispatchedDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDispatchedDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfDispatchedDate);
        }
        // dispatchedDate is optional in this reader, unlike in getAllJobs, where a NULL throws.
        _tmpDispatchedDate = __roomTypeConverters.fromTimestamp(_tmp_7);
        final Date _tmpWindowStartDate;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfWindowStartDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfWindowStartDate);
        }
        _tmpWindowStartDate = __roomTypeConverters.fromTimestamp(_tmp_8);
        final Date _tmpNextArrivalDate;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfNextArrivalDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfNextArrivalDate);
        }
        _tmpNextArrivalDate = __roomTypeConverters.fromTimestamp(_tmp_9);
        final int _tmpSortNum;
        _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpServiceCode;
        _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        final int _tmpHistoryId;
        _tmpHistoryId = _cursor.getInt(_cursorIndexOfHistoryId);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpOwnerContact;
        _tmpOwnerContact = _cursor.getString(_cursorIndexOfOwnerContact);
        final String _tmpPropertyId;
        _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        final String _tmpPropertyName;
        _tmpPropertyName = _cursor.getString(_cursorIndexOfPropertyName);
        final String _tmpCleaningFee;
        _tmpCleaningFee = _cursor.getString(_cursorIndexOfCleaningFee);
        final int _tmpOnTeam;
        _tmpOnTeam = _cursor.getInt(_cursorIndexOfOnTeam);
        final String _tmpTeamList;
        _tmpTeamList = _cursor.getString(_cursorIndexOfTeamList);
        final int _tmpScheduling;
        _tmpScheduling = _cursor.getInt(_cursorIndexOfScheduling);
        final int _tmpAspen;
        _tmpAspen = _cursor.getInt(_cursorIndexOfAspen);
        final int _tmpCleaned;
        _tmpCleaned = _cursor.getInt(_cursorIndexOfCleaned);
        final String _tmpUnitStatus;
        _tmpUnitStatus = _cursor.getString(_cursorIndexOfUnitStatus);
        final String _tmpUnitZone;
        _tmpUnitZone = _cursor.getString(_cursorIndexOfUnitZone);
        final String _tmpUnitStatusCategory;
        _tmpUnitStatusCategory = _cursor.getString(_cursorIndexOfUnitStatusCategory);
        final int _tmpActionType;
        _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
        final int _tmpIsArchived;
        _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived);
        final Date _tmpTimestamp;
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        // timestamp is required. Rows archived through setJobArchived always receive a value from
        // strftime.
        final Date _tmp_11 = __roomTypeConverters.fromTimestamp(_tmp_10);
        if (_tmp_11 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_11;
        }
        final int _tmpPassValidation;
        _tmpPassValidation = _cursor.getInt(_cursorIndexOfPassValidation);
        final int _tmpSkipSignature;
        _tmpSkipSignature = _cursor.getInt(_cursorIndexOfSkipSignature);
        final Date _tmpStartDate;
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __roomTypeConverters.fromTimestamp(_tmp_12);
        final String _tmpStartGeoCode;
        _tmpStartGeoCode = _cursor.getString(_cursorIndexOfStartGeoCode);
        final Date _tmpDepartDate;
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDepartDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfDepartDate);
        }
        _tmpDepartDate = __roomTypeConverters.fromTimestamp(_tmp_13);
        final String _tmpDepartGeoCode;
        _tmpDepartGeoCode = _cursor.getString(_cursorIndexOfDepartGeoCode);
        final String _tmpWebStatus;
        _tmpWebStatus = _cursor.getString(_cursorIndexOfWebStatus);
        final Date _tmpCancelDate;
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfCancelDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfCancelDate);
        }
        _tmpCancelDate = __roomTypeConverters.fromTimestamp(_tmp_14);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        // The constructor arguments follow the same order as the insert column list, from
        // inspectionId through tag.
        _item = new HeaderEntity(_tmpInspectionId,_tmpRiskId,_tmpOwnerCoId,_tmpInspectorId,_tmpSyncStatus,_tmpFormCoId,_tmpProductCode,_tmpStatus,_tmpDescription,_tmpJobId,_tmpCity,_tmpAddress,_tmpState,_tmpZip,_tmpCounty,_tmpDueDate,_tmpDueDateRep,_tmpInspectedDate,_tmpIssuedDate,_tmpDispatchedDate,_tmpWindowStartDate,_tmpNextArrivalDate,_tmpSortNum,_tmpNote,_tmpServiceCode,_tmpHistoryId,_tmpLatitude,_tmpLongitude,_tmpOwnerContact,_tmpPropertyId,_tmpPropertyName,_tmpCleaningFee,_tmpOnTeam,_tmpTeamList,_tmpScheduling,_tmpAspen,_tmpCleaned,_tmpUnitStatus,_tmpUnitZone,_tmpUnitStatusCategory,_tmpActionType,_tmpIsArchived,_tmpTimestamp,_tmpPassValidation,_tmpSkipSignature,_tmpStartDate,_tmpStartGeoCode,_tmpDepartDate,_tmpDepartGeoCode,_tmpWebStatus,_tmpCancelDate,_tmpPriority,_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the ids of unarchived rows that are ready to send. A row qualifies when its status is
  // 'C' and the inspection has no pending picture in inspAtt, or when its status is 'I', its
  // timestamp is later than lastUploadTime and its productcode appears in productList.
  @Override
  public List<Integer> getJobToUpload(final String productList, final Date lastUploadTime) {
    // productList must be pipe-delimited with a pipe at each end. For '|A1|B2|' and productcode
    // 'B2', the pattern becomes '%|B2|%' and matches, while 'B' gives '%|B|%' and does not; LIKE
    // ignores ASCII case, so 'b2' also matches. A picture counts as pending if onweb=0, or if
    // onweb=1 with syncStatus 2, 3 or 4. The 'C' branch ignores both parameters, and SQLite treats
    // inspAtt and inspatt as the same table name.
    final String _sql = "SELECT h.InspectionId FROM header h WHERE h.isArchived=0 AND ((h.status='C' AND (NOT EXISTS (SELECT i.inspectionId FROM inspAtt AS i WHERE (i.inspectionId=h.inspectionId AND i.type='Picture' AND (onweb=0 OR (onweb=1 AND syncStatus IN (2,3,4))))))) OR (h.status='I' AND h.timestamp > ? AND ? LIKE '%|' || h.productcode || '|%'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder is the timestamp cutoff. If the converter yields null, NULL is bound,
    // h.timestamp > NULL is never true, and no 'I' row qualifies, while 'C' rows are still
    // returned.
    final Long _tmp = __roomTypeConverters.dateToTimestamp(lastUploadTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The second placeholder is the product list. It sits on the left of LIKE, so it is the string
    // being searched, and each row's productcode builds the pattern.
    _statement.bindString(_argIndex, productList);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is h.InspectionId. SQLite column names ignore case, so this is the same column
        // as inspectionId.
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getJobToUpload, except that every unarchived 'C' row qualifies whatever its pictures. The
  // 'I' rule and both parameters behave the same, including the case where the cutoff is NULL.
  @Override
  public List<Integer> getJobToUploadIgnorePhoto(final String productList,
      final Date lastUploadTime) {
    final String _sql = "SELECT h.InspectionId FROM header h WHERE h.isArchived=0 AND (h.status='C' OR (h.status='I' AND h.timestamp > ? AND ? LIKE '%|' || h.productcode || '|%'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __roomTypeConverters.dateToTimestamp(lastUploadTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, productList);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the ids of every row with status 'R'. There is no isArchived filter, so archived
  // rejected rows are included too.
  @Override
  public List<Integer> getRejectJobToUpload() {
    final String _sql = "select h.inspectionId from header h where h.status='R'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists each distinct propertyId once, in no order the SQL guarantees. Several inspections of
  // one property yield one entry, the same grouping that updatePropertyInfo writes by.
  @Override
  public List<String> getAllProperties4Status() {
    final String _sql = "SELECT DISTINCT propertyId FROM header";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is propertyId; a NULL value would come back as null.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row for one inspectionId, or null when none exists. Only the first cursor row is
  // read, and the column lookups and required-date checks are the same as in getJobToUploadPhoto.
  @Override
  public HeaderEntity getHeaderByJobId(final int inspectionId) {
    final String _sql = "SELECT * FROM header WHERE inspectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfRiskId = CursorUtil.getColumnIndexOrThrow(_cursor, "riskId");
      final int _cursorIndexOfOwnerCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerCoId");
      final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateRep = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateRep");
      final int _cursorIndexOfInspectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectedDate");
      final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDate");
      final int _cursorIndexOfDispatchedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatchedDate");
      final int _cursorIndexOfWindowStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "windowStartDate");
      final int _cursorIndexOfNextArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextArrivalDate");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfOwnerContact = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerContact");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyName");
      final int _cursorIndexOfCleaningFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaningFee");
      final int _cursorIndexOfOnTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "onTeam");
      final int _cursorIndexOfTeamList = CursorUtil.getColumnIndexOrThrow(_cursor, "teamList");
      final int _cursorIndexOfScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduling");
      final int _cursorIndexOfAspen = CursorUtil.getColumnIndexOrThrow(_cursor, "aspen");
      final int _cursorIndexOfCleaned = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaned");
      final int _cursorIndexOfUnitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unitStatus");
      final int _cursorIndexOfUnitZone = CursorUtil.getColumnIndexOrThrow(_cursor, "unitZone");
      final int _cursorIndexOfUnitStatusCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "unitStatusCategory");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPassValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "passValidation");
      final int _cursorIndexOfSkipSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSignature");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfStartGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "startGeoCode");
      final int _cursorIndexOfDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departDate");
      final int _cursorIndexOfDepartGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departGeoCode");
      final int _cursorIndexOfWebStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "webStatus");
      final int _cursorIndexOfCancelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelDate");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final HeaderEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return in the else
      // branch.
      if (_cursor.moveToFirst()) {
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpRiskId;
        _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
        final int _tmpOwnerCoId;
        _tmpOwnerCoId = _cursor.getInt(_cursorIndexOfOwnerCoId);
        final int _tmpInspectorId;
        _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        final int _tmpFormCoId;
        _tmpFormCoId = _cursor.getInt(_cursorIndexOfFormCoId);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpJobId;
        _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpZip;
        _tmpZip = _cursor.getString(_cursorIndexOfZip);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        final Date _tmpDueDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDueDate);
        }
        final Date _tmp_1 = __roomTypeConverters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDueDate = _tmp_1;
        }
        final Date _tmpDueDateRep;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDueDateRep)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDueDateRep);
        }
        final Date _tmp_3 = __roomTypeConverters.fromTimestamp(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDueDateRep = _tmp_3;
        }
        final Date _tmpInspectedDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInspectedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfInspectedDate);
        }
        _tmpInspectedDate = __roomTypeConverters.fromTimestamp(_tmp_4);
        final Date _tmpIssuedDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIssuedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfIssuedDate);
        }
        final Date _tmp_6 = __roomTypeConverters.fromTimestamp(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpIssuedDate = _tmp_6;
        }
        final Date _tmpDispatchedDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDispatchedDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfDispatchedDate);
        }
        _tmpDispatchedDate = __roomTypeConverters.fromTimestamp(_tmp_7);
        final Date _tmpWindowStartDate;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfWindowStartDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfWindowStartDate);
        }
        _tmpWindowStartDate = __roomTypeConverters.fromTimestamp(_tmp_8);
        final Date _tmpNextArrivalDate;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfNextArrivalDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfNextArrivalDate);
        }
        _tmpNextArrivalDate = __roomTypeConverters.fromTimestamp(_tmp_9);
        final int _tmpSortNum;
        _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpServiceCode;
        _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        final int _tmpHistoryId;
        _tmpHistoryId = _cursor.getInt(_cursorIndexOfHistoryId);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpOwnerContact;
        _tmpOwnerContact = _cursor.getString(_cursorIndexOfOwnerContact);
        final String _tmpPropertyId;
        _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        final String _tmpPropertyName;
        _tmpPropertyName = _cursor.getString(_cursorIndexOfPropertyName);
        final String _tmpCleaningFee;
        _tmpCleaningFee = _cursor.getString(_cursorIndexOfCleaningFee);
        final int _tmpOnTeam;
        _tmpOnTeam = _cursor.getInt(_cursorIndexOfOnTeam);
        final String _tmpTeamList;
        _tmpTeamList = _cursor.getString(_cursorIndexOfTeamList);
        final int _tmpScheduling;
        _tmpScheduling = _cursor.getInt(_cursorIndexOfScheduling);
        final int _tmpAspen;
        _tmpAspen = _cursor.getInt(_cursorIndexOfAspen);
        final int _tmpCleaned;
        _tmpCleaned = _cursor.getInt(_cursorIndexOfCleaned);
        final String _tmpUnitStatus;
        _tmpUnitStatus = _cursor.getString(_cursorIndexOfUnitStatus);
        final String _tmpUnitZone;
        _tmpUnitZone = _cursor.getString(_cursorIndexOfUnitZone);
        final String _tmpUnitStatusCategory;
        _tmpUnitStatusCategory = _cursor.getString(_cursorIndexOfUnitStatusCategory);
        final int _tmpActionType;
        _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
        final int _tmpIsArchived;
        _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived);
        final Date _tmpTimestamp;
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Date _tmp_11 = __roomTypeConverters.fromTimestamp(_tmp_10);
        if (_tmp_11 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_11;
        }
        final int _tmpPassValidation;
        _tmpPassValidation = _cursor.getInt(_cursorIndexOfPassValidation);
        final int _tmpSkipSignature;
        _tmpSkipSignature = _cursor.getInt(_cursorIndexOfSkipSignature);
        final Date _tmpStartDate;
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __roomTypeConverters.fromTimestamp(_tmp_12);
        final String _tmpStartGeoCode;
        _tmpStartGeoCode = _cursor.getString(_cursorIndexOfStartGeoCode);
        final Date _tmpDepartDate;
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDepartDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfDepartDate);
        }
        _tmpDepartDate = __roomTypeConverters.fromTimestamp(_tmp_13);
        final String _tmpDepartGeoCode;
        _tmpDepartGeoCode = _cursor.getString(_cursorIndexOfDepartGeoCode);
        final String _tmpWebStatus;
        _tmpWebStatus = _cursor.getString(_cursorIndexOfWebStatus);
        final Date _tmpCancelDate;
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfCancelDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfCancelDate);
        }
        _tmpCancelDate = __roomTypeConverters.fromTimestamp(_tmp_14);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result = new HeaderEntity(_tmpInspectionId,_tmpRiskId,_tmpOwnerCoId,_tmpInspectorId,_tmpSyncStatus,_tmpFormCoId,_tmpProductCode,_tmpStatus,_tmpDescription,_tmpJobId,_tmpCity,_tmpAddress,_tmpState,_tmpZip,_tmpCounty,_tmpDueDate,_tmpDueDateRep,_tmpInspectedDate,_tmpIssuedDate,_tmpDispatchedDate,_tmpWindowStartDate,_tmpNextArrivalDate,_tmpSortNum,_tmpNote,_tmpServiceCode,_tmpHistoryId,_tmpLatitude,_tmpLongitude,_tmpOwnerContact,_tmpPropertyId,_tmpPropertyName,_tmpCleaningFee,_tmpOnTeam,_tmpTeamList,_tmpScheduling,_tmpAspen,_tmpCleaned,_tmpUnitStatus,_tmpUnitZone,_tmpUnitStatusCategory,_tmpActionType,_tmpIsArchived,_tmpTimestamp,_tmpPassValidation,_tmpSkipSignature,_tmpStartDate,_tmpStartGeoCode,_tmpDepartDate,_tmpDepartGeoCode,_tmpWebStatus,_tmpCancelDate,_tmpPriority,_tmpTag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the status text of one row. It returns null both when no row matches and when the
  // row's status is NULL, so callers cannot tell those cases apart.
  @Override
  public String getJobStatus(final int inspectionId) {
    final String _sql = "SELECT status FROM header WHERE inspectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inspectionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // The NULL check is explicit, so a NULL status maps to null without depending on the
        // cursor's getString behaviour.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns full HeaderEntity rows with isArchived=1 and a timestamp at or before the given time.
  // Rows archived through setJobArchived hold a stamp built by strftime times 1000, so the cutoff
  // is compared against that number after conversion.
  @Override
  public List<HeaderEntity> getNeedDeletedJobs(final Date time) {
    final String _sql = "SELECT * FROM header WHERE timestamp <= ? and isArchived=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null converter result binds NULL, and timestamp <= NULL matches no row, so the list comes
    // back empty.
    final Long _tmp = __roomTypeConverters.dateToTimestamp(time);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInspectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionId");
      final int _cursorIndexOfRiskId = CursorUtil.getColumnIndexOrThrow(_cursor, "riskId");
      final int _cursorIndexOfOwnerCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerCoId");
      final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateRep = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateRep");
      final int _cursorIndexOfInspectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectedDate");
      final int _cursorIndexOfIssuedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedDate");
      final int _cursorIndexOfDispatchedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatchedDate");
      final int _cursorIndexOfWindowStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "windowStartDate");
      final int _cursorIndexOfNextArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextArrivalDate");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNum");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfOwnerContact = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerContact");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyId");
      final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyName");
      final int _cursorIndexOfCleaningFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaningFee");
      final int _cursorIndexOfOnTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "onTeam");
      final int _cursorIndexOfTeamList = CursorUtil.getColumnIndexOrThrow(_cursor, "teamList");
      final int _cursorIndexOfScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduling");
      final int _cursorIndexOfAspen = CursorUtil.getColumnIndexOrThrow(_cursor, "aspen");
      final int _cursorIndexOfCleaned = CursorUtil.getColumnIndexOrThrow(_cursor, "cleaned");
      final int _cursorIndexOfUnitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unitStatus");
      final int _cursorIndexOfUnitZone = CursorUtil.getColumnIndexOrThrow(_cursor, "unitZone");
      final int _cursorIndexOfUnitStatusCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "unitStatusCategory");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPassValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "passValidation");
      final int _cursorIndexOfSkipSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "skipSignature");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfStartGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "startGeoCode");
      final int _cursorIndexOfDepartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departDate");
      final int _cursorIndexOfDepartGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departGeoCode");
      final int _cursorIndexOfWebStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "webStatus");
      final int _cursorIndexOfCancelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelDate");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final List<HeaderEntity> _result = new ArrayList<HeaderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeaderEntity _item;
        final int _tmpInspectionId;
        _tmpInspectionId = _cursor.getInt(_cursorIndexOfInspectionId);
        final int _tmpRiskId;
        _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
        final int _tmpOwnerCoId;
        _tmpOwnerCoId = _cursor.getInt(_cursorIndexOfOwnerCoId);
        final int _tmpInspectorId;
        _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        final int _tmpFormCoId;
        _tmpFormCoId = _cursor.getInt(_cursorIndexOfFormCoId);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpJobId;
        _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final String _tmpZip;
        _tmpZip = _cursor.getString(_cursorIndexOfZip);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        final Date _tmpDueDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDueDate);
        }
        // Same required-dueDate rule as the other HeaderEntity readers. The temporaries are
        // numbered one higher here because _tmp already holds the bound cutoff.
        final Date _tmp_2 = __roomTypeConverters.fromTimestamp(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDueDate = _tmp_2;
        }
        final Date _tmpDueDateRep;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDueDateRep)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDueDateRep);
        }
        final Date _tmp_4 = __roomTypeConverters.fromTimestamp(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDueDateRep = _tmp_4;
        }
        final Date _tmpInspectedDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfInspectedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfInspectedDate);
        }
        _tmpInspectedDate = __roomTypeConverters.fromTimestamp(_tmp_5);
        final Date _tmpIssuedDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIssuedDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfIssuedDate);
        }
        final Date _tmp_7 = __roomTypeConverters.fromTimestamp(_tmp_6);
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpIssuedDate = _tmp_7;
        }
        final Date _tmpDispatchedDate;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDispatchedDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfDispatchedDate);
        }
        _tmpDispatchedDate = __roomTypeConverters.fromTimestamp(_tmp_8);
        final Date _tmpWindowStartDate;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfWindowStartDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfWindowStartDate);
        }
        _tmpWindowStartDate = __roomTypeConverters.fromTimestamp(_tmp_9);
        final Date _tmpNextArrivalDate;
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNextArrivalDate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfNextArrivalDate);
        }
        _tmpNextArrivalDate = __roomTypeConverters.fromTimestamp(_tmp_10);
        final int _tmpSortNum;
        _tmpSortNum = _cursor.getInt(_cursorIndexOfSortNum);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final String _tmpServiceCode;
        _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        final int _tmpHistoryId;
        _tmpHistoryId = _cursor.getInt(_cursorIndexOfHistoryId);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final String _tmpOwnerContact;
        _tmpOwnerContact = _cursor.getString(_cursorIndexOfOwnerContact);
        final String _tmpPropertyId;
        _tmpPropertyId = _cursor.getString(_cursorIndexOfPropertyId);
        final String _tmpPropertyName;
        _tmpPropertyName = _cursor.getString(_cursorIndexOfPropertyName);
        final String _tmpCleaningFee;
        _tmpCleaningFee = _cursor.getString(_cursorIndexOfCleaningFee);
        final int _tmpOnTeam;
        _tmpOnTeam = _cursor.getInt(_cursorIndexOfOnTeam);
        final String _tmpTeamList;
        _tmpTeamList = _cursor.getString(_cursorIndexOfTeamList);
        final int _tmpScheduling;
        _tmpScheduling = _cursor.getInt(_cursorIndexOfScheduling);
        final int _tmpAspen;
        _tmpAspen = _cursor.getInt(_cursorIndexOfAspen);
        final int _tmpCleaned;
        _tmpCleaned = _cursor.getInt(_cursorIndexOfCleaned);
        final String _tmpUnitStatus;
        _tmpUnitStatus = _cursor.getString(_cursorIndexOfUnitStatus);
        final String _tmpUnitZone;
        _tmpUnitZone = _cursor.getString(_cursorIndexOfUnitZone);
        final String _tmpUnitStatusCategory;
        _tmpUnitStatusCategory = _cursor.getString(_cursorIndexOfUnitStatusCategory);
        final int _tmpActionType;
        _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
        final int _tmpIsArchived;
        _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived);
        final Date _tmpTimestamp;
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Date _tmp_12 = __roomTypeConverters.fromTimestamp(_tmp_11);
        if (_tmp_12 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_12;
        }
        final int _tmpPassValidation;
        _tmpPassValidation = _cursor.getInt(_cursorIndexOfPassValidation);
        final int _tmpSkipSignature;
        _tmpSkipSignature = _cursor.getInt(_cursorIndexOfSkipSignature);
        final Date _tmpStartDate;
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __roomTypeConverters.fromTimestamp(_tmp_13);
        final String _tmpStartGeoCode;
        _tmpStartGeoCode = _cursor.getString(_cursorIndexOfStartGeoCode);
        final Date _tmpDepartDate;
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDepartDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfDepartDate);
        }
        _tmpDepartDate = __roomTypeConverters.fromTimestamp(_tmp_14);
        final String _tmpDepartGeoCode;
        _tmpDepartGeoCode = _cursor.getString(_cursorIndexOfDepartGeoCode);
        final String _tmpWebStatus;
        _tmpWebStatus = _cursor.getString(_cursorIndexOfWebStatus);
        final Date _tmpCancelDate;
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCancelDate)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfCancelDate);
        }
        _tmpCancelDate = __roomTypeConverters.fromTimestamp(_tmp_15);
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        // Rows are added in cursor order; the SQL has no ORDER BY, so that order is whatever
        // SQLite yields.
        _item = new HeaderEntity(_tmpInspectionId,_tmpRiskId,_tmpOwnerCoId,_tmpInspectorId,_tmpSyncStatus,_tmpFormCoId,_tmpProductCode,_tmpStatus,_tmpDescription,_tmpJobId,_tmpCity,_tmpAddress,_tmpState,_tmpZip,_tmpCounty,_tmpDueDate,_tmpDueDateRep,_tmpInspectedDate,_tmpIssuedDate,_tmpDispatchedDate,_tmpWindowStartDate,_tmpNextArrivalDate,_tmpSortNum,_tmpNote,_tmpServiceCode,_tmpHistoryId,_tmpLatitude,_tmpLongitude,_tmpOwnerContact,_tmpPropertyId,_tmpPropertyName,_tmpCleaningFee,_tmpOnTeam,_tmpTeamList,_tmpScheduling,_tmpAspen,_tmpCleaned,_tmpUnitStatus,_tmpUnitZone,_tmpUnitStatusCategory,_tmpActionType,_tmpIsArchived,_tmpTimestamp,_tmpPassValidation,_tmpSkipSignature,_tmpStartDate,_tmpStartGeoCode,_tmpDepartDate,_tmpDepartGeoCode,_tmpWebStatus,_tmpCancelDate,_tmpPriority,_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks for the converters the database must supply from outside. None are needed, because
  // the class creates its own RoomTypeConverters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
