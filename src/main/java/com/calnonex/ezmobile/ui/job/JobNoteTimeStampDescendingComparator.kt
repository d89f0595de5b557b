/*
 * Sorts notes newest first by swapping the compareValues arguments, which reverses timeStamp
 * order; a null timestamp goes last.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.entity.InspLogEntity

import kotlin.comparisons.compareValues

internal class JobNoteTimeStampDescendingComparator : Comparator<InspLogEntity> {
    override fun compare(first: InspLogEntity, second: InspLogEntity): Int {
        return compareValues(second.timeStamp, first.timeStamp)
    }
}
