/*
 * Holds criteria settings and a mutable expression list, which deepCopy duplicates item by item.
 */
package com.calnonex.ezmobile.model.uimodel

data class JobDataItemCriteria(
    var pattern: String = "",
    var function: String = "",
    var onLoad: Boolean = false,
    var expressions:MutableList<JobDataItemExpression> = mutableListOf()
){
    /**
     * The data class copy() would share this list between instances.
     */
    fun deepCopy():JobDataItemCriteria{
        return JobDataItemCriteria(
            pattern = pattern,
            function = function,
            onLoad = onLoad,
            expressions = expressions.map { it.copy() }.toMutableList()
        )
    }
}
