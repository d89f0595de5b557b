/*
 * Orders job actions by ascending index; a null argument ends in an exception.
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.model.entity.JobActionEntity

class JobActionIndexComparator : Comparator<JobActionEntity> {
    override fun compare(o1: JobActionEntity?, o2: JobActionEntity?): Int {
        return o2?.run { o1?.index?.compareTo(this.index) }!!
    }
}
