/*
 * Declares a callable that runs a given suspend block, used as runner { ... }.
 */
package com.calnonex.ezmobile.db

interface TransactionRunner {
    suspend operator fun invoke(tx: suspend () -> Unit)
}
