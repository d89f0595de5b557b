/*
 * Implements TransactionRunner with Room: invoke forwards to a @Transaction method, so changes
 * made inside tx commit together or roll back if it throws.
 */
package com.calnonex.ezmobile.db

import androidx.room.Dao
import androidx.room.Transaction

@Dao
abstract class TransactionRunnerDao: TransactionRunner {

    @Transaction
    protected open suspend fun runInTransaction(tx: suspend () -> Unit) {
        tx()
    }

    override suspend operator fun invoke(tx: suspend () -> Unit) = runInTransaction(tx)
}
