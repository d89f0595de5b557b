package com.calnonex.ezmobile.ui.list

/**
 * 成功并显示AcceptancePopup
 */
data object JobListSuccessShowAcceptance : JobListState()
