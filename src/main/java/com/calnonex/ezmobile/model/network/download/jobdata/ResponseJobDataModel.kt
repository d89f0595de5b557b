package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.HeaderEntity
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.InspNaEntity
import com.calnonex.ezmobile.model.entity.InspSTEntity
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.entity.MapAddressEntity
import java.util.Date

/**
 * Copies the response field for field, except updateDate, which is set to the time of conversion
 * rather than taken from the response.
 */
fun ResponseJobDataDetailsModel.toHeaderEntity(): HeaderEntity {
    val jobData = HeaderEntity(
        inspectionId = inspectionId,
        riskId = riskId,
        ownerCoId = ownerCoId,
        inspectorId = inspectorId,
        syncStatus = syncStatus,
        formCoId = formCoId,
        productCode = productCode,
        status = status,
        description = description,
        jobId = jobId,
        city = city,
        address = address,
        state = state,
        zip = zip,
        county = county,
        dueDate = dueDate,
        dueDateRep = dueDateRep,
        inspectedDate = inspectedDate,
        issuedDate = issuedDate,
        dispatchedDate = dispatchedDate,
        nextArrivalDate = nextArrivalDate,
        sortNum = sortNum,
        note = note,
        serviceCode = serviceCode,
        historyId = historyId,
        latitude = latitude,
        longitude = longitude,
        ownerContact = ownerContact,
        propertyId = propertyId,
        propertyName = propertyName,
        cleaningFee = cleaningFee,
        onTeam = onTeam,
        teamList = teamList,
        scheduling = scheduling,
        aspen = aspen,
        cleaned = cleaned,
        unitStatusCategory = unitStatusCategory,
        startDate = startDate,
        departDate = departDate,
        updateDate = Date(),
        tag = tag
    )
    // updateProductCode is set as a property after construction instead of being passed to the
    // constructor.
    jobData.updateProductCode = updateProductCode
    return jobData
}

/**
 * With a historyId the attachment is filed under that id, parsed as an Int, and flagged as
 * history. Otherwise it is filed under the given inspectionId. A historyId that is not a decimal
 * integer makes parseInt throw NumberFormatException. A missing webId becomes 0, and null content
 * is stored as an empty string.
 */
fun ResponseJobDataInspAttModel.toInspAttEntity(
    inspectionId: Int,
    onWeb: Int,
    isThumb: Boolean,
    content: String?
): InspAttEntity {
    val inspAttEntity = InspAttEntity(
        inspectionId = if (historyId != null) Integer.parseInt(historyId) else inspectionId,
        attachName = name,
        attachType = type,
        attachStage = stage,
        isHistory = historyId != null,
        webId = webId?.toLong() ?: 0,
        isThumb = isThumb,
        onWeb = onWeb
    )
    inspAttEntity.content = content ?: ""
    return inspAttEntity
}

/**
 * newAddress becomes the entity's address, and the response's own address is kept as jobAddress.
 */
fun ResponseJobDataMapAddressModel.toMapAddressEntity(): MapAddressEntity {
    return MapAddressEntity(
        inspectionId = inspectionId,
        address = newAddress,
        jobAddress = address,
        city = city,
        state = state,
        zipcode = zip
    )
}

fun ResponseJobDataGroupModel.toInspFGEntity(inspectionId: Int): InspFGEntity {
    return InspFGEntity(
        inspectionId = inspectionId,
        groupCode = groupCode,
        realGroupCode = realGroupCode
    )
}

/**
 * inspectionId and groupCode come from the caller, not from the factor model.
 */
fun ResponseJobDataFactorModel.toInsptnEntity(inspectionId: Int, groupCode: String): InsptnEntity {
    return InsptnEntity(
        inspectionId = inspectionId,
        groupCode = groupCode,
        factorCode = factorCode,
        factorValue = factorValue,
        prompted = prompted
    )
}

fun ResponseJobDatGroupNoteModel.toInspNaEntity(inspectionId: Int, groupCode: String): InspNaEntity {
    return InspNaEntity(
        inspectionId = inspectionId,
        groupCode = groupCode,
        note = note,
        prompted = prompted
    )
}

fun ResponseJobDataServiceModel.toInspSTEntity(inspectionId: Int): InspSTEntity {
    return InspSTEntity(
        inspectionId = inspectionId,
        serviceType = serviceType,
        instructions = instructions,
        priority = priority
    )
}

/**
 * isSender reads AppVariables.inspectorId when this runs, so it is true only for messages whose
 * inspectorId matches that value. A null jobName is stored as an empty string.
 */
fun ResponseJobDataMessageModel.toInspLogEntity(): InspLogEntity {
    return InspLogEntity(
        inspectionId = inspectionId,
        inspectorId = inspectorId,
        riskId = riskId,
        inspLogId = inspLogId,
        writer = writer,
        noteType = noteType,
        note = log,
        ccToList = ccToList,
        jobName = jobName ?: "",
        isSender = AppVariables.inspectorId == inspectorId,
        timeStamp = timeStamp
    )
}
