package com.calnonex.ezmobile.ui.layout

import com.calnonex.ezmobile.model.uimodel.JobDataItemSelection
import com.calnonex.ezmobile.utils.getYesNoTextByLanguage

const val JOB_ITEM_VALUE_TYPE_CODE = 1
const val JOB_ITEM_VALUE_TYPE_TEXT = 2

/**
 * Top-level values are built once, on first access to this file, so the texts keep the language in
 * effect then. Code and display text are the same localized string.
 */
val JOB_ITEM_YES_NO = listOf(
    JobDataItemSelection(getYesNoTextByLanguage("Yes"), getYesNoTextByLanguage("Yes")),
    JobDataItemSelection(getYesNoTextByLanguage("No"), getYesNoTextByLanguage("No"))
)

val JOB_ITEM_YES_NO_NA = listOf(
    JobDataItemSelection(getYesNoTextByLanguage("Yes"), getYesNoTextByLanguage("Yes")),
    JobDataItemSelection(getYesNoTextByLanguage("No"), getYesNoTextByLanguage("No")),
    JobDataItemSelection(getYesNoTextByLanguage("N/A"), getYesNoTextByLanguage("N/A"))
)
