package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

/**
 * 重新初始化
 */
data class JobListInit(
    val jobList: MutableList<JobListItemModel>,
) : JobListState()
