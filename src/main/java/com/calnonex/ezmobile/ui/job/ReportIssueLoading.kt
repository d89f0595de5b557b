/*
 * The loading state of the report-issue screen.
 */
package com.calnonex.ezmobile.ui.job

data object ReportIssueLoading : ReportIssueState()
