/*
 * State holding a mutable ArrayList of job info item models.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.uimodel.JobInfoItemModel

import java.util.ArrayList

data class JobDetailRelatedRepDownloaded(val list: ArrayList<JobInfoItemModel>) : JobDetailState()
