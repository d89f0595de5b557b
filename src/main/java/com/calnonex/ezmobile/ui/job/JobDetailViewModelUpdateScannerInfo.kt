/*
 * Merges a batch of scanned items into the job's inspection sub-records of type "S" for one group
 * and factor pair, matching each item by barcode. Missing records are inserted through the
 * repository and existing ones are updated. JobScanUpdate is posted after each item.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InsptnSubEntity
import com.calnonex.ezmobile.model.uimodel.ScannerModel
import java.util.Date

suspend fun JobDetailViewModel.updateScannerInfo(
    scannerList: ArrayList<ScannerModel>,
    fctGrpCode: String,
    prcFctCode: String,
    overWrite: Boolean
) {
    for (item in scannerList) {
        // A match needs the type, both codes and the barcode to be equal, and the barcode is
        // compared against the total field.
        val insptnSub = jobDetail.insptnSub.find {
            it.type == "S" && it.fctGrpCode == fctGrpCode && it.prcFctCode == prcFctCode && it.total == item.barCode
        }

        if (insptnSub == null) {
            val newInsptnSub = InsptnSubEntity(
                0L,
                jobDetail.header.inspectionId,
                "S",
                fctGrpCode,
                prcFctCode,
                item.code,
                item.name,
                "${item.count}",
                item.barCode,
                1,
                AppVariables.inspectorId,
                Date(),
            )

            // Insert the entity and retrieve the new row ID
            val rowID = jobRepository.insertInsptnSub(newInsptnSub)
            // The generated row id is copied back so that later updates go to the stored row.
            newInsptnSub.id = rowID
            // Because the new record is appended, a repeated barcode later in the same list takes
            // the update branch instead of inserting twice.
            jobDetail.insptnSub = jobDetail.insptnSub + newInsptnSub
        } else {
            if (overWrite) {
                insptnSub.volume = "${item.count}"
            } else {
                // Example: a volume of "3" with a count of 2 gives "5", while overWrite gives "2".
                // volume must parse as an Int, or toInt throws.
                insptnSub.volume = "${insptnSub.volume.toInt() + item.count}"
            }
            insptnSub.synced = 1
            jobRepository.updateInsptnSub(insptnSub)
        }
        // State is posted once per item, not once per batch.
        _state.postValue(JobScanUpdate)
    }
}
