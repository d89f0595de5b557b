package com.calnonex.ezmobile.ui.list

/**
 * 成功并且显示ECTPopup
 */
data class JobListSuccessShowECT(val message: String) : JobListState()
