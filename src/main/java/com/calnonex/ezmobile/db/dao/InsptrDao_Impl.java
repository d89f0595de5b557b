/*
 * Stores and reads rows of the `insptr` table through Room, split into suspending writes and
 * blocking reads. Each of the six write methods hands a Callable to CoroutinesRoom.execute, which
 * resumes the caller's continuation with the callable's result. Inside, one adapter or statement
 * call sits between beginTransaction, setTransactionSuccessful and endTransaction. The four
 * statement holders are built once in the constructor from the shared RoomDatabase and reused by
 * every call. The read methods query on the calling thread, map columns by name or position, and
 * close the cursor in a finally block; those that acquire their own query also release it there.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnonex.ezmobile.model.entity.InsptrEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InsptrDao_Impl implements InsptrDao {
  // Shared handle that every adapter, statement and query in this class runs against and takes its
  // transactions from.
  private final RoomDatabase db;

  // Insert statement for whole entities, used by insert and both insertAll overloads.
  private final EntityInsertionAdapter<InsptrEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<InsptrEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<InsptrEntity> updateAdapter;

  // Reusable compiled statement that empties the table; delete(Continuation) must release it after
  // each acquire so later calls can reuse it.
  private final SharedSQLiteStatement deleteStatement;

  public InsptrDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<InsptrEntity>(__db) {
      @Override
      protected String createQuery() {
        // With REPLACE conflict handling, a row that clashes with an existing one on a unique or
        // primary-key constraint replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `insptr` (`inspectorId`,`companyId`,`userName`,`password`,`autoLogin`,`firstName`,`lastName`,`title`,`role`,`phone`,`companyPhone`,`contractorCode`,`abcCode`,`signature`,`email`,`plan`,`onTeam`,`ectWCount`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InsptrEntity entity) {
        // Bind positions 1 to 19 must follow the column order in the INSERT text exactly; shifting
        // one binding writes values into the wrong columns.
        stmt.bindLong(1, entity.getInspectorId());
        stmt.bindLong(2, entity.getCompanyId());
        stmt.bindString(3, entity.getUserName());
        stmt.bindString(4, entity.getPassword());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getInsptr turns it
        // back with a non-zero test.
        final int _tmp = entity.getAutoLogin() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindString(6, entity.getFirstName());
        stmt.bindString(7, entity.getLastName());
        stmt.bindString(8, entity.getTitle());
        stmt.bindString(9, entity.getRole());
        stmt.bindString(10, entity.getPhone());
        stmt.bindString(11, entity.getCompanyPhone());
        stmt.bindString(12, entity.getContractorCode());
        stmt.bindString(13, entity.getAbcCode());
        stmt.bindString(14, entity.getSignature());
        stmt.bindString(15, entity.getEmail());
        stmt.bindString(16, entity.getPlan());
        stmt.bindLong(17, entity.getOnTeam());
        stmt.bindLong(18, entity.getEctWCount());
        stmt.bindString(19, entity.getCountry());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<InsptrEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `insptr` WHERE `inspectorId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InsptrEntity entity) {
        // Only inspectorId is bound, so the other fields of the entity play no part in which row
        // is deleted.
        stmt.bindLong(1, entity.getInspectorId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<InsptrEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that if the new values clash with another row on a unique constraint,
        // that other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `insptr` SET `inspectorId` = ?,`companyId` = ?,`userName` = ?,`password` = ?,`autoLogin` = ?,`firstName` = ?,`lastName` = ?,`title` = ?,`role` = ?,`phone` = ?,`companyPhone` = ?,`contractorCode` = ?,`abcCode` = ?,`signature` = ?,`email` = ?,`plan` = ?,`onTeam` = ?,`ectWCount` = ?,`country` = ? WHERE `inspectorId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InsptrEntity entity) {
        stmt.bindLong(1, entity.getInspectorId());
        stmt.bindLong(2, entity.getCompanyId());
        stmt.bindString(3, entity.getUserName());
        stmt.bindString(4, entity.getPassword());
        final int _tmp = entity.getAutoLogin() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindString(6, entity.getFirstName());
        stmt.bindString(7, entity.getLastName());
        stmt.bindString(8, entity.getTitle());
        stmt.bindString(9, entity.getRole());
        stmt.bindString(10, entity.getPhone());
        stmt.bindString(11, entity.getCompanyPhone());
        stmt.bindString(12, entity.getContractorCode());
        stmt.bindString(13, entity.getAbcCode());
        stmt.bindString(14, entity.getSignature());
        stmt.bindString(15, entity.getEmail());
        stmt.bindString(16, entity.getPlan());
        stmt.bindLong(17, entity.getOnTeam());
        stmt.bindLong(18, entity.getEctWCount());
        stmt.bindString(19, entity.getCountry());
        // Position 20 fills the WHERE placeholder with the same inspectorId as position 1, so the
        // key column is rewritten to its own value. For example, an entity with id 7 changes only
        // row 7, and if no row 7 exists nothing changes and no error is raised.
        stmt.bindLong(20, entity.getInspectorId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "delete from insptr";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final InsptrEntity entity, final Continuation<? super Long> $completion) {
    // Passing true routes the callable to Room's transaction dispatcher rather than its query
    // dispatcher.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the rowid SQLite assigns to the written row; under REPLACE this is the id of
          // the freshly inserted row.
          final Long _result = insertionAdapter.insertAndReturnId(entity);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ending in finally means that an exception thrown before setTransactionSuccessful rolls
          // the transaction back instead of committing.
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final InsptrEntity[] entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // All rows go through the same statement inside one transaction, so a failure partway
          // rolls back the rows already written; an empty array commits nothing.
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
  public Object insertAll(final Collection<? extends InsptrEntity> entity,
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
  public Object delete(final InsptrEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          // The count is 0 when no row has the entity's inspectorId, letting callers tell a
          // missing row from a deleted one.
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
  public Object update(final InsptrEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so callers of update cannot see whether
          // any row matched.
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
  public Object delete(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it goes back for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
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
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns only the first row, or null when the table is empty; with no ORDER BY, SQL does not
  // fix which row comes first when there are several.
  @Override
  public InsptrEntity getInsptr() {
    final String _sql = "SELECT * FROM insptr";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // These reads block, so Room rejects them when they are called from within a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, so the result is read straight from the database
    // and the cursor must be closed afterwards.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indices are looked up by name once; a missing column throws before any row is read, so a
      // schema change fails loudly instead of reading the wrong column.
      final int _cursorIndexOfInspectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectorId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAutoLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLogin");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfCompanyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPhone");
      final int _cursorIndexOfContractorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contractorCode");
      final int _cursorIndexOfAbcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "abcCode");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "plan");
      final int _cursorIndexOfOnTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "onTeam");
      final int _cursorIndexOfEctWCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ectWCount");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final InsptrEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpInspectorId;
        _tmpInspectorId = _cursor.getInt(_cursorIndexOfInspectorId);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final boolean _tmpAutoLogin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoLogin);
        _tmpAutoLogin = _tmp != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpCompanyPhone;
        _tmpCompanyPhone = _cursor.getString(_cursorIndexOfCompanyPhone);
        final String _tmpContractorCode;
        _tmpContractorCode = _cursor.getString(_cursorIndexOfContractorCode);
        final String _tmpAbcCode;
        _tmpAbcCode = _cursor.getString(_cursorIndexOfAbcCode);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpPlan;
        _tmpPlan = _cursor.getString(_cursorIndexOfPlan);
        final int _tmpOnTeam;
        _tmpOnTeam = _cursor.getInt(_cursorIndexOfOnTeam);
        final int _tmpEctWCount;
        _tmpEctWCount = _cursor.getInt(_cursorIndexOfEctWCount);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        // Arguments are passed positionally in the same order as the table columns, so this order
        // must track the entity's constructor parameters.
        _result = new InsptrEntity(_tmpInspectorId,_tmpCompanyId,_tmpUserName,_tmpPassword,_tmpAutoLogin,_tmpFirstName,_tmpLastName,_tmpTitle,_tmpRole,_tmpPhone,_tmpCompanyPhone,_tmpContractorCode,_tmpAbcCode,_tmpSignature,_tmpEmail,_tmpPlan,_tmpOnTeam,_tmpEctWCount,_tmpCountry);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the RoomSQLiteQuery to Room's pool; the cursor is closed first because
      // it still reads through the statement.
      _statement.release();
    }
  }

  @Override
  public String getInsptrFullName() {
    // SQLite's || joins the two names with one space, for example Ann and Lee give Ann Lee. If
    // either name is NULL the whole expression is NULL, and so is the result.
    final String _sql = "select firstName || ' ' || lastName From insptr";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getEctCount() {
    final String _sql = "SELECT ectWCount FROM insptr";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty table yields 0, the same value a stored count of 0 gives.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query built by the caller and returns the first column of its first row as an Integer,
  // or null when there is no row.
  @Override
  public Integer checkExpressionPattern(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        // A SQL NULL is checked before getInt, so it comes back as null rather than 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the query object belongs to the caller and is not
      // released.
      _cursor.close();
    }
  }

  // No TypeConverter classes are needed, since the only non-string, non-integer column, autoLogin,
  // is converted inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
