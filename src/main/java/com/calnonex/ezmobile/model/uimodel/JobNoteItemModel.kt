/*
 * Holds one job note: sender side, time, writer, text, ccNames and inspector id.
 */
package com.calnonex.ezmobile.model.uimodel

import java.util.Date

class JobNoteItemModel (
    val messageType: MessageSender,
    val timestamp: Date,
    val writer: String,
    val log: String,
    val ccNames: String,
    val inspectorId: Int
)
