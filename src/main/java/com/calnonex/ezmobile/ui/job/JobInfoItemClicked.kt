/*
 * Receives row taps (type, document type, name) and copy notifications.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.uimodel.JobInfoItemType

interface JobInfoItemClicked {
    fun onClick(type: JobInfoItemType, docType: String, name: String)
    fun onCopy()
}
