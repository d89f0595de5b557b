/*
 * Stores and reads product settings in the product table, keyed by productCode and formCoId, and
 * answers lookups by key, by industry and by industry prefix. The constructor prepares an INSERT
 * OR REPLACE adapter, key-matched delete and update adapters, and a reusable delete-all statement.
 * The suspend-style writes run in transactions through CoroutinesRoom, while the reads and
 * deleteAll block the caller. Six flags are stored as 1 or 0, and the timestamp Date passes
 * through one RoomTypeConverters instance in both directions. A product written with no timestamp
 * can be stored, but getProductByCode throws when it reads that row back.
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
import com.calnonex.ezmobile.model.entity.ProductEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the product table, keyed by productCode and formCoId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  private final RoomDatabase __db;

  // Shared by insert and both insertAll overloads; a second product with the same productCode and
  // formCoId replaces the first.
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  // One converter instance per DAO, used by both write adapters and by getProductByCode to turn
  // the Date timestamp into a number and back.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Matches only productCode and formCoId, so the other fields of the passed entity play no part
  // in the delete.
  private final EntityDeletionOrUpdateAdapter<ProductEntity> __deletionAdapterOfProductEntity;

  // Rewrites all thirteen columns of the row that has the entity's key.
  private final EntityDeletionOrUpdateAdapter<ProductEntity> __updateAdapterOfProductEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with the same key is replaced, as in the other DAOs.
        return "INSERT OR REPLACE INTO `product` (`productCode`,`formCoId`,`productName`,`industryType`,`signature`,`needSignature`,`canSkipSignature`,`disclosure`,`disableGroupSel`,`selAllGroups`,`newJobOnApp`,`avdOption`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductEntity entity) {
        // Unlike the factor tables, the key here starts with productCode at position 1 and
        // formCoId at position 2, following this table's column list.
        statement.bindString(1, entity.getProductCode());
        statement.bindLong(2, entity.getFormCoId());
        statement.bindString(3, entity.getProductName());
        statement.bindString(4, entity.getIndustryType());
        // The six flags signature, needSignature, canSkipSignature, disableGroupSel, selAllGroups
        // and newJobOnApp go in as 1 for true and 0 for false.
        final int _tmp = entity.getSignature() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getNeedSignature() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.getCanSkipSignature() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindString(8, entity.getDisclosure());
        final int _tmp_3 = entity.getDisableGroupSel() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4 = entity.getSelAllGroups() ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5 = entity.getNewJobOnApp() ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        statement.bindString(12, entity.getAvdOption());
        // The converter may hand back null, which is stored as SQL NULL instead of being bound as
        // a number.
        final Long _tmp_6 = __roomTypeConverters.dateToTimestamp(entity.getTimestamp());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `product` WHERE `productCode` = ? AND `formCoId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductEntity entity) {
        statement.bindString(1, entity.getProductCode());
        statement.bindLong(2, entity.getFormCoId());
      }
    };
    this.__updateAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key columns are set to the same values the WHERE clause matches, so the key never
        // changes; only the other eleven columns take new values.
        return "UPDATE OR REPLACE `product` SET `productCode` = ?,`formCoId` = ?,`productName` = ?,`industryType` = ?,`signature` = ?,`needSignature` = ?,`canSkipSignature` = ?,`disclosure` = ?,`disableGroupSel` = ?,`selAllGroups` = ?,`newJobOnApp` = ?,`avdOption` = ?,`timestamp` = ? WHERE `productCode` = ? AND `formCoId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductEntity entity) {
        statement.bindString(1, entity.getProductCode());
        statement.bindLong(2, entity.getFormCoId());
        statement.bindString(3, entity.getProductName());
        statement.bindString(4, entity.getIndustryType());
        final int _tmp = entity.getSignature() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.getNeedSignature() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.getCanSkipSignature() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindString(8, entity.getDisclosure());
        final int _tmp_3 = entity.getDisableGroupSel() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final int _tmp_4 = entity.getSelAllGroups() ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        final int _tmp_5 = entity.getNewJobOnApp() ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        statement.bindString(12, entity.getAvdOption());
        // Uses the same null handling as the insert adapter, so a null timestamp is written as
        // NULL.
        final Long _tmp_6 = __roomTypeConverters.dateToTimestamp(entity.getTimestamp());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_6);
        }
        // The key again, for the WHERE clause.
        statement.bindString(14, entity.getProductCode());
        statement.bindLong(15, entity.getFormCoId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  // Resumes the caller with the ID of the row just written, inside a transaction that rolls back
  // if the insert throws.
  @Override
  public Object insert(final ProductEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfProductEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All products in the array are written in one transaction, so a failure part way through leaves
  // none of them stored.
  @Override
  public Object insertAll(final ProductEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the array overload; elements are written in iteration order, so the last of
  // two with the same key wins.
  @Override
  public Object insertAll(final Collection<? extends ProductEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resumes with the number of rows that had the entity's productCode and formCoId, which is 0
  // when none did.
  @Override
  public Object delete(final ProductEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfProductEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The count of changed rows is dropped, so updating a product that was never inserted does
  // nothing and reports nothing.
  @Override
  public Object update(final ProductEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfProductEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public ProductEntity getProductByCode(final String productCode, final int formCoId) {
    // Null when the product has not been downloaded.
    final String _sql = "SELECT * FROM product WHERE productCode = ? AND formCoId = ?";
    // Takes a pooled two-argument query that the finally block releases after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, formCoId);
    // Refuses to run this blocking read inside a suspending transaction on the same database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfFormCoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formCoId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfIndustryType = CursorUtil.getColumnIndexOrThrow(_cursor, "industryType");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfNeedSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "needSignature");
      final int _cursorIndexOfCanSkipSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "canSkipSignature");
      final int _cursorIndexOfDisclosure = CursorUtil.getColumnIndexOrThrow(_cursor, "disclosure");
      final int _cursorIndexOfDisableGroupSel = CursorUtil.getColumnIndexOrThrow(_cursor, "disableGroupSel");
      final int _cursorIndexOfSelAllGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "selAllGroups");
      final int _cursorIndexOfNewJobOnApp = CursorUtil.getColumnIndexOrThrow(_cursor, "newJobOnApp");
      final int _cursorIndexOfAvdOption = CursorUtil.getColumnIndexOrThrow(_cursor, "avdOption");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final ProductEntity _result;
      // Reads only the first row; productCode and formCoId form the key used by delete and update,
      // so at most one row is expected.
      if (_cursor.moveToFirst()) {
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final int _tmpFormCoId;
        _tmpFormCoId = _cursor.getInt(_cursorIndexOfFormCoId);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpIndustryType;
        _tmpIndustryType = _cursor.getString(_cursorIndexOfIndustryType);
        final boolean _tmpSignature;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSignature);
        _tmpSignature = _tmp != 0;
        final boolean _tmpNeedSignature;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNeedSignature);
        _tmpNeedSignature = _tmp_1 != 0;
        final boolean _tmpCanSkipSignature;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanSkipSignature);
        _tmpCanSkipSignature = _tmp_2 != 0;
        final String _tmpDisclosure;
        _tmpDisclosure = _cursor.getString(_cursorIndexOfDisclosure);
        final boolean _tmpDisableGroupSel;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDisableGroupSel);
        _tmpDisableGroupSel = _tmp_3 != 0;
        final boolean _tmpSelAllGroups;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSelAllGroups);
        _tmpSelAllGroups = _tmp_4 != 0;
        final boolean _tmpNewJobOnApp;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfNewJobOnApp);
        _tmpNewJobOnApp = _tmp_5 != 0;
        final String _tmpAvdOption;
        _tmpAvdOption = _cursor.getString(_cursorIndexOfAvdOption);
        final Date _tmpTimestamp;
        final Long _tmp_6;
        // A NULL column becomes a null Long rather than 0, so the converter receives null instead
        // of a zero timestamp.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Date _tmp_7 = __roomTypeConverters.fromTimestamp(_tmp_6);
        // A null Date makes the read throw IllegalStateException instead of returning a product,
        // so a row stored with a null timestamp cannot be loaded here.
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpTimestamp = _tmp_7;
        }
        // The thirteen constructor arguments follow the table's column order.
        _result = new ProductEntity(_tmpProductCode,_tmpFormCoId,_tmpProductName,_tmpIndustryType,_tmpSignature,_tmpNeedSignature,_tmpCanSkipSignature,_tmpDisclosure,_tmpDisableGroupSel,_tmpSelAllGroups,_tmpNewJobOnApp,_tmpAvdOption,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only industryType without building a whole entity; the result is null both when no row
  // matches and when the column itself is NULL, so a caller cannot tell the two cases apart.
  @Override
  public String getProductIndustry(final String productCode, final int formCoId) {
    final String _sql = "SELECT industryType FROM product WHERE productCode = ? AND formCoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, formCoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Index 0 is the only column the SELECT returns.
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

  // Matches industryType exactly, using SQLite's default case-sensitive comparison; DISTINCT folds
  // one productCode stored under several formCoId values into a single entry (a code stored for
  // forms 1 and 2 is listed once), and the results are sorted by code.
  @Override
  public List<String> getProductByIndustry(final String industryCode) {
    final String _sql = "SELECT DISTINCT productCode FROM product WHERE industryType = ? ORDER BY productCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, industryCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns an empty list, not null, when no product has that industry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL productCode would be added to the list as null rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getProductByPrefix(final String prefix) {
    // Products whose industry starts with prefix; LIKE ignores ASCII case.
    final String _sql = "SELECT DISTINCT productCode FROM product WHERE industryType LIKE ? || '%' ORDER BY productCode";
    // SQLite joins the bound prefix with '%', so a % or _ inside the prefix also acts as a
    // wildcard, and an empty prefix matches every product whose industryType is not NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, prefix);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // Each code comes back once, sorted, as in getProductByIndustry.
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocks the caller while every product row is deleted in one transaction; the shared statement
  // is released in the outer finally even if the delete throws.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
