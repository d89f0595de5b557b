/*
 * Heading row for a job list, with view type 0 by default.
 */
package com.calnonex.ezmobile.model.uimodel

class JobListTitleModel (
    override val type: Int = 0,
    val title: String
) : BaseListItemModel()
