/*
 * Holds the basic fields of one inspection order as a serializable list item, together with a few
 * values derived from those fields. The primary constructor takes the list item type explicitly,
 * while the secondary constructor takes the same fields and always passes 1 as the type. The
 * title, urgency flag and priority label are getters, so they are worked out again on each read.
 * Because latitude, longitude, priority, actionType, cleaned and photoCount are var, changes to
 * them show up in later reads.
 */
package com.calnonex.ezmobile.model.uimodel

import android.text.TextUtils
import java.io.Serializable
import java.util.Date

/**
 *
 * item: inspection order basic information
 *
 */
data class JobListItemModel(override val type: Int,
                            val inspectionId: Int,
                            val status: String,
                            val webStatus: String,
                            val description: String,
                            val city: String,
                            val address: String,
                            val state: String,
                            val zip: String,
                            val county: String,
                            val dueDate: Date,
                            val dueDateRep: Date,
                            val dispatchedDate: Date,
                            val cancelDate: Date?,
                            val windowStartDate: Date?,
                            val nextArrivalDate: Date?,
                            val propertyName: String,
                            val jobId: String,
                            val productCode: String,
                            val sortNum: Int,
                            val isArchived: Int,
                            val passValidation: Int,
                            var latitude: String,
                            var longitude: String,
                            var priority: String,
                            val industryType: String,
                            val onTeam: Int,
                            val unitStatus: String = "",
                            val unitStatusCategory: String = "",
                            val unitZone: String = "",
                            var actionType: Int = -1,
                            var cleaned: Int,
                            var photoCount: Int = 0) : BaseListItemModel(), Serializable {

    // Same fields without the type; the item type is always 1
    constructor(inspectionId: Int,
                status: String,
                webStatus: String,
                description: String,
                city: String,
                address: String,
                state: String,
                zip: String,
                county: String,
                dueDate: Date,
                dueDateRep: Date,
                dispatchedDate: Date,
                cancelDate: Date?,
                windowStartDate: Date?,
                nextArrivalDate: Date?,
                propertyName: String,
                jobId: String,
                productCode: String,
                sortNum: Int,
                isArchived: Int,
                passValidation: Int,
                latitude: String,
                longitude: String,
                priority: String,
                industryType: String,
                onTeam: Int,
                unitStatus: String,
                unitStatusCategory: String,
                unitZone: String,
                actionType: Int,
                cleaned: Int,
                photoCount: Int) : this(1, inspectionId, status, webStatus, description, city, address, state, zip,
        county, dueDate, dueDateRep, dispatchedDate, cancelDate, windowStartDate, nextArrivalDate, propertyName,
        jobId, productCode, sortNum, isArchived, passValidation, latitude, longitude, priority, industryType,
        onTeam, unitStatus, unitStatusCategory, unitZone, actionType, cleaned, photoCount)

    // Uses the address only when propertyName is empty. For example, with propertyName "", address
    // "12 Main St", city "Reno", state "NV" and zip "89501", the title becomes "12 Main St, Reno,
    // NV 89501". Any non-empty propertyName, even one made only of spaces, is returned as it is.
    val listTitle get() = if (TextUtils.isEmpty(propertyName)) "$address, $city, $state $zip" else propertyName
    // Uses the same format as the title fallback in listTitle, so the two should change
    // together.
    val fullAddress get() = "$address, $city, $state $zip"
    // The match is case-sensitive and must start at the first character. So "[urgent!] Roof" or "
    // [TD!] Roof" with a leading space gives false.
    val isUrgent get() = description.startsWith("[Urgent!]") || description.startsWith("[TD!]") || description.startsWith("[B2B!]")
    // Passes priority through only when it exactly matches one of the four listed labels. Anything
    // else, such as "urgent" in lower case or an empty value, becomes "".
    val priorityStr get() = when (priority) {
        "Normal" -> priority
        "Urgent" -> priority
        "Low" -> priority
        "High" -> priority
        else -> ""
    }
}
