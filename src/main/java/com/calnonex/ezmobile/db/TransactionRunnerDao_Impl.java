/*
 * Runs the body passed to runInTransaction inside a Room database transaction by wrapping the
 * superclass's own runInTransaction in RoomDatabaseKt.withTransaction on the stored database.
 */
package com.calnonex.ezmobile.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionRunnerDao_Impl extends TransactionRunnerDao {
  // Database whose transaction wraps each call. It is set once by the constructor.
  private final RoomDatabase __db;

  public TransactionRunnerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Empty list, meaning this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected Object runInTransaction(
      @NonNull final Function1<? super Continuation<? super Unit>, ? extends Object> body,
      @NonNull final Continuation<? super Unit> $completion) {
    // withTransaction suspends through $completion. The lambda receives the transaction's
    // continuation and delegates to super, so the superclass's logic runs while the transaction is
    // open.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.runInTransaction(body, continuation),$completion);
  }
}
