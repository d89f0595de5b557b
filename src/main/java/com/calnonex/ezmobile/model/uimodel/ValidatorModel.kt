/*
 * Holds one validator's settings and mutable state: its codes, check type, message, error flags
 * and three criteria objects.
 */
package com.calnonex.ezmobile.model.uimodel

import com.calnonex.ezmobile.ui.layout.ValidationType

data class ValidatorModel(
        var index: Int = 0,
        var groupCode: String = "",
        var factorCode: String = "",
        var matchGroupCode: String = "",
        var isError: Boolean = false,
        var needCheck: Boolean = false,
        var type: ValidationType = ValidationType.RequiredFieldValidator,
        var message: String = "",
        var enableCriteria: JobDataItemCriteria = JobDataItemCriteria(),
        var validationCriteria: JobDataItemCriteria = JobDataItemCriteria(),
        var optionalCriteria: JobDataItemCriteria = JobDataItemCriteria()
) {
    /**
     * copy() alone is shallow, so both models would share the three mutable criteria objects; each
     * is swapped for its own deepCopy result, letting the copy be changed without affecting the
     * original.
     */
    fun deepCopy(): ValidatorModel = copy(
            enableCriteria = this.enableCriteria.deepCopy(),
            validationCriteria = this.validationCriteria.deepCopy(),
            optionalCriteria = this.optionalCriteria.deepCopy()
    )
}
