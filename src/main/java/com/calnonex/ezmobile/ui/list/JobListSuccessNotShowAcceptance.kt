package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.repository.SyncType

/**
 * 成功不显示弹窗
 */
data class JobListSuccessNotShowAcceptance(val type : SyncType) : JobListState()
