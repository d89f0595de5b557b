/*
 * The base type for the report-issue screen states posted by ReportIssueViewModel.
 */
package com.calnonex.ezmobile.ui.job

sealed class ReportIssueState
