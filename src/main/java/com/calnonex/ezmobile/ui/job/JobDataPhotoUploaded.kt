/*
 * Stateless job detail state; one shared instance, compared by identity.
 */
package com.calnonex.ezmobile.ui.job

data object JobDataPhotoUploaded : JobDetailState()
