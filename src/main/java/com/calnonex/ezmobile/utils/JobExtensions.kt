/*
 * Receiver forms of the job helpers. Photo entity lists convert to JobPhotoItemModel lists, and a
 * String goes through getIntValue; each one forwards to its plain form unchanged.
 */
package com.calnonex.ezmobile.utils

import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity
import com.calnonex.ezmobile.model.uimodel.JobPhotoItemModel

// Extension forms of the JobUtils functions, kept apart from JobUtils.kt: on the JVM each has the
// same signature as its plain form.

fun List<InspAttEntity>.convertToPhotoItem(): List<JobPhotoItemModel> = convertToPhotoItem(this)

fun List<PropertyPhotoEntity>.convertPropertyToPhotoItem(): List<JobPhotoItemModel> =
    convertPropertyToPhotoItem(this)

fun String.getIntValue(): Int? = getIntValue(this)
