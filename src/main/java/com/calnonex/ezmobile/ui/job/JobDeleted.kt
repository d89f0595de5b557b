/*
 * Data object state; equality and hashing need no fields.
 */
package com.calnonex.ezmobile.ui.job

data object JobDeleted : JobDetailState()
