/*
 * ReportIssueState that carries an error message string to display.
 */
package com.calnonex.ezmobile.ui.job

data class ReportIssueError(val message: String) : ReportIssueState()
