/*
 * Holds extra job details, here just the client's name.
 */
package com.calnonex.ezmobile.ui.job

data class JobOtherInfo(
    val clientName: String
)
