/*
 * Room entity for one row of the InspectionHeader table, with the primary key and most columns
 * passed through the constructor. Several property names differ from their columns; for example
 * inspectedDate is stored in IssuedDate and issuedDate in OrderDate. Three more columns are
 * declared in the class body and start at their defaults. Address strings, the urgency flag and
 * the display description are worked out from the stored fields each time they are read.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calnonex.ezmobile.AppVariables
import java.util.Date

/**
 * Room can only store the Date columns through a type converter registered on the database, and
 * inspectionId alone identifies a row.
 */
@Entity(tableName = "InspectionHeader")
data class HeaderEntity(
    @PrimaryKey @ColumnInfo(name = "InspectionID") val inspectionId: Int,
    @ColumnInfo(name = "RiskID") val riskId: Int,
    @ColumnInfo(name = "OwnerCoID") val ownerCoId: Int,
    @ColumnInfo(name = "InspectorID") var inspectorId: Int,
    @ColumnInfo(name = "SyncStatus") val syncStatus: String,
    @ColumnInfo(name = "FormCoID") val formCoId: Int,
    @ColumnInfo(name = "ProductCode") var productCode: String,
    @ColumnInfo(name = "Status") var status: String,
    @ColumnInfo(name = "Description") var description: String,
    @ColumnInfo(name = "JobID") var jobId: String,
    @ColumnInfo(name = "ShipCity") var city: String,
    @ColumnInfo(name = "ShipAddress") var address: String,
    @ColumnInfo(name = "ShipState") var state: String,
    @ColumnInfo(name = "ShipZip") var zip: String,
    @ColumnInfo(name = "County") var county: String,
    @ColumnInfo(name = "DueDate") var dueDate: Date,
    @ColumnInfo(name = "DueDateRep") var dueDateRep: Date,
    @ColumnInfo(name = "IssuedDate") var inspectedDate: Date?,
    @ColumnInfo(name = "OrderDate") val issuedDate: Date,
    @ColumnInfo(name = "FinishDate") val dispatchedDate: Date?,
    @ColumnInfo(name = "StartDate") var windowStartDate: Date? = null,
    @ColumnInfo(name = "EndDate") var nextArrivalDate: Date? = null,
    @ColumnInfo(name = "SortNum") var sortNum: Int,
    @ColumnInfo(name = "Note") var note: String,
    @ColumnInfo(name = "ServiceName") var serviceCode: String,
    @ColumnInfo(name = "HistoryID") val historyId: Int,
    @ColumnInfo(name = "Latitude") var latitude: String,
    @ColumnInfo(name = "Longitude") var longitude: String,
    @ColumnInfo(name = "AgentName") val ownerContact: String,
    @ColumnInfo(name = "PropertyID") val propertyId: String,
    @ColumnInfo(name = "PropertyName") val propertyName: String,
    @ColumnInfo(name = "CleaningFee") var cleaningFee: String,
    @ColumnInfo(name = "ManagerID") var onTeam: Int,
    @ColumnInfo(name = "AgentEmail") var teamList: String,
    @ColumnInfo(name = "ActionCode") val scheduling: Int,
    @ColumnInfo(name = "Type") var aspen: Int,
    @ColumnInfo(name = "Surcharge") var cleaned: Int,
    @ColumnInfo(name = "UnitStatus") var unitStatus: String = "",
    @ColumnInfo(name = "UnitAptNumber") var unitZone: String = "",
    @ColumnInfo(name = "UnitCategory") var unitStatusCategory: String = "",
    @ColumnInfo(name = "ActionType") var actionType: Int = -1,
    @ColumnInfo(name = "IsArchived") val isArchived: Int,
    @ColumnInfo(name = "Timestamp") var timestamp: Date,
    @ColumnInfo(name = "PassPreInspection") var passValidation: Int,
    @ColumnInfo(name = "SkipSignature") var skipSignature: Int,
    @ColumnInfo(name = "ArrivedDate") var startDate: Date?,
    @ColumnInfo(name = "ArrivedGeoCode") var startGeoCode: String = "",
    @ColumnInfo(name = "DepartedDate") var departDate: Date?,
    @ColumnInfo(name = "DepartedGeoCode") var departGeoCode: String = "",
    @ColumnInfo(name = "WebStatus") var webStatus: String = "",
    @ColumnInfo(name = "CancelledDate") var cancelDate: Date? = null,
    @ColumnInfo(name = "Priority") val priority: String = "",
    @ColumnInfo(name = "ActionCodes") val tag: String = ""
) {

    // Body-declared columns are set by Room after construction; the data class equals, hashCode
    // and copy ignore them, so copy() resets these three to their defaults.
    @ColumnInfo(name = "UpdateProductCode")
    var updateProductCode: Boolean = false

    // Empty string rather than null by default, so reads never need a null check.
    @ColumnInfo(name = "MaintenanceNote")
    var maintenanceNote: String = ""

    // Persisted as the Laundry column despite the property name.
    @ColumnInfo(name = "Laundry")
    var linenNote: String = ""

    // Getter-only with no backing field; for example address "12 Main St", city "Reno", state
    // "NV", zip "89501" gives "12 Main St, Reno, NV 89501".
    val fullAddress: String
        get() = "$address, $city, $state $zip"

    // Same parts as fullAddress but split over two lines, and the second line starts with a space,
    // giving "12 Main St\n Reno, NV 89501".
    val mapAddress: String
        get() = "$address\n $city, $state $zip"

    // Omits state and zip, giving "12 Main St, Reno".
    val shortAddress: String
        get() = "$address, $city"

    // Urgent jobs are marked by a prefix in the description
    val isUrgent: Boolean
        get() = description.startsWith("[Urgent!]") ||
                description.startsWith("[TD!]") ||
                description.startsWith("[B2B!]")

    // Description without the urgency markers; the job id is appended unless running as EZcare
    fun jobDesc(): String {
        // Kotlin's replaceFirst with string arguments matches literally, removing at most one copy
        // of each marker from anywhere in the text. Trim runs before the space is prepended, so
        // "[TD!] Turnover" with jobId "J7" becomes " Turnover (J7)" with one leading space.
        return if (AppVariables.isEZcare)
            " ${description.replaceFirst("[Urgent!]", "").replaceFirst("[TD!]", "").replaceFirst("[B2B!]", "").trim()}"
        else
            " ${"$description ($jobId)".replaceFirst("[Urgent!]", "").replaceFirst("[TD!]", "").replaceFirst("[B2B!]", "").trim()}"
    }
}
