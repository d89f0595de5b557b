/*
 * Replaces the stored recipients: it deletes all of them, then inserts the given list.
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.model.entity.RecipientEntity

internal suspend fun SyncRepository.syncRecipients(list: ArrayList<RecipientEntity>) {
    insptrRepository.deleteRecipient()
    insptrRepository.insertRecipient(*list.toTypedArray())
}
