/*
 * Holds one action's mutable settings, defaulting to empty strings, a SetField type and an empty
 * criteria.
 */
package com.calnonex.ezmobile.model.uimodel

import com.calnonex.ezmobile.ui.layout.ActionType

data class ActionModel(
    var groupCode: String = "",
    var factorCode: String = "",
    var matchGroupCode: String = "",
    var value: String = "",
    var type: ActionType = ActionType.SetField,
    var function: String = "",
    var parameter: String = "",
    var actionCriteria: JobDataItemCriteria = JobDataItemCriteria()
)
