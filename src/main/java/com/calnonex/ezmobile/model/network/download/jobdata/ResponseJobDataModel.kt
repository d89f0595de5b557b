/*
 * Turns the parsed job-download response models into entity objects, with one extension function
 * for each model and entity pair. Items nested under a job or a group do not get their parent keys
 * from their own model here; the caller passes inspectionId and groupCode in. ResponseJobDataModel
 * is the root <ins> element, and it holds the job list that the header mapping starts from.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.entity.HeaderEntity
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.InspNaEntity
import com.calnonex.ezmobile.model.entity.InspSTEntity
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.entity.MapAddressEntity
import java.util.Date
import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Copies the response field for field, except timestamp, which is set to the time of conversion
 * rather than taken from the response, and isArchived, passValidation and skipSignature, which start at 0.
 */
fun ResponseJobDataDetailsModel.toHeaderEntity(): HeaderEntity {
    // Every field shown in the constructor call is copied under the same name, with no null
    // defaults or parsing, so a null in the response stays null in the entity.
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
        timestamp = Date(),
        isArchived = 0,
        passValidation = 0,
        skipSignature = 0,
        tag = tag
    )
    // updateProductCode is set as a property after the entity is built, not passed as a
    // constructor argument.
    jobData.updateProductCode = updateProductCode
    return jobData
}

/**
 * The attachment's inspectionId and isHistory both depend on whether historyId is non-null. For
 * example, with historyId "512" and an inspectionId argument of 40, the entity gets inspectionId
 * 512 and isHistory true. With historyId null it gets 40 and false. A historyId that is not an
 * integer makes Integer.parseInt throw NumberFormatException. A null webId is stored as 0.
 */
fun ResponseJobDataInspAttModel.toInspAttEntity(
    inspectionId: Int,
    onWeb: Int,
    isThumb: Boolean,
    content: String?
): InspAttEntity {
    val inspAttEntity = InspAttEntity(
        inspectionId = if (historyId != null) Integer.parseInt(historyId) else inspectionId,
        name = name,
        type = type,
        stage = stage,
        isHistory = historyId != null,
        webId = webId?.toLong() ?: 0,
        isThumb = isThumb,
        onWeb = onWeb
    )
    // content is set after construction, and a null argument is stored as an empty string.
    inspAttEntity.content = content ?: ""
    return inspAttEntity
}

/**
 * Both the new address and the response's own address are kept.
 */
fun ResponseJobDataMapAddressModel.toMapAddressEntity(): MapAddressEntity {
    return MapAddressEntity(
        inspectionId = inspectionId,
        newAddress = newAddress,
        address = address,
        city = city,
        state = state,
        zip = zip
    )
}

/**
 * Only the two group codes come from the response model; inspectionId is the caller's argument.
 */
fun ResponseJobDataGroupModel.toInspFGEntity(inspectionId: Int): InspFGEntity {
    return InspFGEntity(
        inspectionId = inspectionId,
        groupCode = groupCode,
        realGroupCode = realGroupCode
    )
}

/**
 * The factor's own code, value and prompted flag are combined with the inspection and group keys
 * supplied by the caller, and factorValue is stored as value.
 */
fun ResponseJobDataFactorModel.toInsptnEntity(inspectionId: Int, groupCode: String): InsptnEntity {
    return InsptnEntity(
        inspectionId = inspectionId,
        groupCode = groupCode,
        factorCode = factorCode,
        value = factorValue,
        prompted = prompted
    )
}

/**
 * The group note and its prompted flag are stored under the inspection and group keys passed in by
 * the caller.
 */
fun ResponseJobDatGroupNoteModel.toInspNaEntity(inspectionId: Int, groupCode: String): InspNaEntity {
    return InspNaEntity(
        inspectionId = inspectionId,
        groupCode = groupCode,
        note = note,
        prompted = prompted
    )
}

/**
 * The three service strings are copied unchanged; the caller supplies inspectionId.
 */
fun ResponseJobDataServiceModel.toInspSTEntity(inspectionId: Int): InspSTEntity {
    return InspSTEntity(
        inspectionId = inspectionId,
        serviceType = serviceType,
        instructions = instructions,
        priority = priority
    )
}

/**
 * The message's inspLogId becomes the entity's idOnWeb. A null jobName is stored as an empty string.
 */
fun ResponseJobDataMessageModel.toInspLogEntity(): InspLogEntity {
    // noteType is stored as the entity's type; the other shared fields carry over unchanged.
    return InspLogEntity(
        inspectionId = inspectionId,
        inspectorId = inspectorId,
        riskId = riskId,
        idOnWeb = inspLogId,
        writer = writer,
        type = noteType,
        log = log,
        ccToList = ccToList,
        jobName = jobName ?: "",
        timeStamp = timeStamp
    )
}

/**
 * Downloaded jobs as <in> items; an empty <ins> gives an empty list.
 */
@Xml(name = "ins")
class ResponseJobDataModel(
    @Element val jobList: List<ResponseJobDataDetailsModel>
) : BaseDataModel()
