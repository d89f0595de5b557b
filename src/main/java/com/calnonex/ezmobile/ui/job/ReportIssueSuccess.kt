/*
 * The report-issue state carrying the message to show after sending succeeds.
 */
package com.calnonex.ezmobile.ui.job

data class ReportIssueSuccess(val message: String) : ReportIssueState()
