/*
 * The report-issue state posted after a save that requests sync.
 */
package com.calnonex.ezmobile.ui.job

data object ReportIssueSaved : ReportIssueState()
