/*
 * Callbacks for job form edits: value changes keyed by group and factor code, signature actions
 * returning a Boolean, group deletion and dynamic popup selections.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.ui.layout.ControlType
import com.calnonex.ezmobile.ui.layout.SignatureAction

interface JobDataChanged {
    fun onValueChanged(groupCode: String, factorCode: String, type: ControlType, newValue: String)
    fun doSignature(action: SignatureAction): Boolean
    fun onActionDone()
    fun onGroupDeleted(groupCode: String, matchGroupCode: String)
    fun onDynamicPopup(groupCode: String, factorCode: String, selections: List<String>)
}
