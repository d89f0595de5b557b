/*
 * Sorts photo attachments by takenTime ascending; compareValues puts a null time before any
 * non-null one.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.entity.InspAttEntity

import kotlin.comparisons.compareValues

internal class FieldPhotoTakenTimeComparator : Comparator<InspAttEntity> {
    override fun compare(first: InspAttEntity, second: InspAttEntity): Int {
        return compareValues(first.takenTime, second.takenTime)
    }
}
