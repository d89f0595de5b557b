/*
 * Stores and reads rows of the company table for CompanyEntity values. The constructor builds
 * three reusable statement adapters, one each for insert, delete and update, all keyed on
 * companyId. The write methods hand their work to CoroutinesRoom.execute, which runs each one
 * inside a database transaction and resumes the caller's continuation with the result. The single
 * read, getCompanyById, blocks the calling thread and maps at most the first matching row back to
 * an entity.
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

import com.calnonex.ezmobile.model.entity.CompanyEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompanyDao_Impl implements CompanyDao {
  // Shared database handle; every adapter below is bound to it, and every method opens its
  // transactions and queries through it.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<CompanyEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CompanyEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<CompanyEntity> updateAdapter;

  public CompanyDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CompanyEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that inserting a companyId that already exists removes the old row and
        // writes the new one instead of failing, so inserting company 7 twice leaves one row
        // holding the second name and status.
        return "INSERT OR REPLACE INTO `company` (`companyId`,`name`,`status`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CompanyEntity value) {
        // Slot numbers follow the column order in the SQL above: 1 is companyId, 2 is name and 3
        // is status.
        stmt.bindLong(1, value.getCompanyId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getStatus());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CompanyEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only companyId is matched, so the name and status of the passed entity play no part in
        // which row is removed.
        return "DELETE FROM `company` WHERE `companyId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CompanyEntity value) {
        stmt.bindLong(1, value.getCompanyId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CompanyEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `company` SET `companyId` = ?,`name` = ?,`status` = ? WHERE `companyId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CompanyEntity value) {
        // companyId is bound twice: slots 1 to 3 fill the SET list and slot 4 fills the WHERE, so
        // the row is found and rewritten under the same id; for company 7, both slot 1 and slot 4
        // hold 7.
        stmt.bindLong(1, value.getCompanyId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getStatus());
        stmt.bindLong(4, value.getCompanyId());
      }
    };
  }

  @Override
  public Object insert(final CompanyEntity company, final Continuation<? super Long> $completion) {
    // The true flag has Room run the callable within a transaction; the returned Object follows
    // the suspend-function convention and is either the value or a suspended marker, with the
    // result later delivered through the continuation.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // insertAndReturnId yields the SQLite row id of the written row, which is returned only
          // after setTransactionSuccessful. endTransaction in the finally block then commits, or
          // rolls back if an exception escaped.
          Long _result = insertionAdapter.insertAndReturnId(company);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final CompanyEntity[] companies,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // All entities go in under one transaction, so a failure part way through rolls back the
          // whole batch; an empty array inserts nothing and still commits.
          insertionAdapter.insert(companies);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends CompanyEntity> companies,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Same single-transaction batch as the array overload, walking the collection in its
          // iteration order.
          insertionAdapter.insert(companies);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final CompanyEntity company, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns how many rows matched companyId, so 0 tells the caller that no such
          // company existed.
          int _total = deletionAdapter.handle(company);
          db.setTransactionSuccessful();
          return _total;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CompanyEntity company, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The affected-row count from handle is dropped; callers get Unit whether or not any row
          // matched.
          updateAdapter.handle(company);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public CompanyEntity getCompanyById(final int companyId) {
    final String _sql = "SELECT * FROM company WHERE companyId = ?";
    // Borrows a pooled query object with one argument slot; release in the finally block gives it
    // back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, companyId);
    // Room's guard that a blocking query is not issued while a coroutine transaction is open on
    // this thread.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading, and an exception is thrown if
      // the result lacks any of them.
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CompanyEntity _result;
      // Only the first row is read; with no match the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result = new CompanyEntity(_tmpCompanyId,_tmpName,_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are listed, since the three columns map straight to int and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
