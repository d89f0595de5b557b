/*
 * Fetches a reported issue's photo attachments once, by issue id, using the first value the
 * repository flow emits.
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.IssueEntity
import kotlinx.coroutines.flow.first

suspend fun SyncRepository.loadReportIssuePhotos(issue: IssueEntity): List<InspAttEntity> {
    return jobRepository.getReportIssuePhoto(issue.id).first()
}
