/*
 * Converts an uploaded detail record into the local InsptnSubEntity and declares the XML list
 * wrapper <uits> that holds such records as <it> items.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.entity.InsptnSubEntity
import com.calnonex.ezmobile.utils.getDate
import java.util.Date
import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The inspectionId argument fills the entity, and the receiver's own inspectionId is not read. The
 * entity is always marked synced 1 and stamped with the current time.
 */
fun RequestInsptnSubDetailModel.toInsptnSubDetailModel(
    inspectionId: Int
): InsptnSubEntity {
    // For type "T", a non-empty name is parsed with the pattern yyyy/MM/dd HH:mm:ss and replaced
    // by whole seconds since the epoch, or by "" when getDate returns null. For example, a Date
    // whose time is 1500 ms gives "1". For other types the text is kept as is, and null becomes
    // "".
    val sTNa =
        (name ?: "").let { tmp ->
            if (type == "T" && tmp.isNotEmpty()) {
                val date = tmp.getDate("yyyy/MM/dd HH:mm:ss")
                date?.let { (it.time / 1000).toString() } ?: ""
            } else {
                tmp
            }
        }
    // The same conversion is applied to value.
    val sTVa = (value ?: "").let {tmp ->
        if (type == "T" && tmp.isNotEmpty()) {
            val date = tmp.getDate("yyyy/MM/dd HH:mm:ss")
            date?.let { (it.time / 1000).toString() } ?: ""
        } else {
            tmp
        }
    }
    // The entity's total holds total only for type "T"; for any other type it holds barCode, or ""
    // when barCode is null.
    return InsptnSubEntity(
        inspectionId = inspectionId,
        type = type,
        fctGrpCode = groupCode,
        prcFctCode = factorCode,
        value = sTVa,
        name = sTNa,
        volume= volume,
        total= if(type=="T") total else (barCode?: ""),
        createdBy= createdBy,
        synced= 1,
        timeStamp= Date()
    )
}

/**
 * Timer and scan records to upload, as <it> items.
 */
@Xml(name = "uits")
class RequestInsptnSubModel(
    @Element val list: List<RequestInsptnSubDetailModel>
) : BaseDataModel()
