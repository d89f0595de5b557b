/*
 * Defines the fctGrp table, keyed by formCoId, productCode and groupCode, and decides from
 * avdOption and a global flag whether a group offers the camera.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.calnonex.ezmobile.AppVariables

@Entity(
    tableName = "fctGrp",
    primaryKeys = ["formCoId", "productCode", "groupCode"]
)
data class FctGrpEntity(
    val formCoId: Int,
    val productCode: String,
    val groupCode: String,
    val fctGrpName: String,
    val status: String,
    val priorityNum: Int,
    val hasNote: Boolean,
    val required: Boolean,
    val avdOption: String,
    @ColumnInfo(name = "instType") val instanceType: Boolean,
    val isSynced: Boolean,
) {
    /**
     * True when avdOption contains the exact token |2|, so |1|2| gives true but |12| does not;
     * otherwise true only when AppVariables.isMortgage is false.
     */
    fun showCamera(): Boolean {
        val isForMultiFoundation = avdOption.contains("|2|")
        if (isForMultiFoundation) return true

        return !AppVariables.isMortgage
    }
}
