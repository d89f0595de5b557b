/*
 * Converts parsed download models into entity objects. The product-item converter and the group,
 * factor, etdata, stage, sub-stage and rank converters take their keys from the caller and copy
 * the other fields. The sort and company converters take no arguments, because their keys come
 * from the model itself. JvmName sets the Java class name to ResponseProductModelKt, instead of
 * the default of the file name plus Kt.
 */
@file:JvmName("ResponseProductModelKt")

package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.entity.CompanyEntity
import com.calnonex.ezmobile.model.entity.EtDataEntity
import com.calnonex.ezmobile.model.entity.FctGrpEntity
import com.calnonex.ezmobile.model.entity.FctGrpSortEntity
import com.calnonex.ezmobile.model.entity.PrcFctEntity
import com.calnonex.ezmobile.model.entity.PrcFctRankEntity
import com.calnonex.ezmobile.model.entity.ProductEntity
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.entity.SubStageEntity
import java.util.Date
import java.util.Locale

/**
 * A one-to-one copy, except that timestamp comes from the caller rather than from the item.
 */
fun ResponseProductItemModel.toProductEntity(
    timestamp: Date
): ProductEntity = ProductEntity(
    productCode = productCode,
    formCoId = formCoId,
    productName = productName,
    industryType = industryType,
    signature = signature,
    needSignature = needSignature,
    canSkipSignature = canSkipSignature,
    disclosure = disclosure,
    disableGroupSel = disableGroupSel,
    selAllGroups = selAllGroups,
    newJobOnApp = newJobOnApp,
    avdOption = avdOption,
    timestamp = timestamp
)

/**
 * isSynced is copied from the parsed model rather than set here.
 */
fun ResponseProductGroupInfoModel.toFctGrpEntity(
    formCoId: Int,
    productCode: String
): FctGrpEntity = FctGrpEntity(
    formCoId = formCoId,
    productCode = productCode,
    groupCode = groupCode,
    fctGrpName = fctGrpName,
    status = status,
    priorityNum = priorityNum,
    hasNote = hasNote,
    required = required,
    avdOption = avdOption,
    instanceType = instanceType,
    isSynced = isSynced
)

/**
 * type is upper-cased with Locale.ROOT, so text becomes TEXT on every device; upper-casing under a
 * Turkish default locale would turn i into a dotted capital. exPhotoUrl is supplied by the caller
 * and is not read from the model.
 */
fun ResponseProductFactorInfoModel.toPrcFctEntity(
    formCoId: Int,
    productCode: String,
    exPhotoUrl: String
): PrcFctEntity = PrcFctEntity(
    formCoId = formCoId,
    productCode = productCode,
    groupCode = groupCode,
    factorCode = factorCode,
    status = status,
    type = type.uppercase(Locale.ROOT),
    dataType = dataType,
    desc = desc,
    priorityNum = priorityNum,
    required = required,
    avdOption = avdOption,
    highlight = highlight,
    formula = formula,
    maxLength = maxLength,
    encrypt = encrypt,
    exPhotoUrl = exPhotoUrl,
    isSynced = isSynced
)

/**
 * The caller supplies formCoId and productCode. The group and factor codes, status, value, text
 * and priorityNum come from the model.
 */
fun ResponseProductEtdataInfoModel.toEtDataEntity(
    formCoId: Int,
    productCode: String,
): EtDataEntity = EtDataEntity(
    formCoId = formCoId,
    productCode = productCode,
    groupCode = groupCode,
    factorCode = factorCode,
    status = status,
    value = value,
    text = text,
    priorityNum = priorityNum
)

/**
 * The caller supplies formCoId and productCode. stageCode, type, desc and priorityNum are copied
 * unchanged.
 */
fun ResponseProductStageModel.toStageEntity(
    formCoId: Int,
    productCode: String,
): StageEntity = StageEntity(
    formCoId = formCoId,
    productCode = productCode,
    stageCode = stageCode,
    type = type,
    desc = desc,
    priorityNum = priorityNum
)

/**
 * Carries the same stageCode field as StageEntity and adds its own subStageCode. It copies no
 * priorityNum.
 */
fun ResponseProductSubStageModel.toSubStageEntity(
    formCoId: Int,
    productCode: String,
): SubStageEntity = SubStageEntity(
    formCoId = formCoId,
    productCode = productCode,
    stageCode = stageCode,
    subStageCode = subStageCode,
    desc = desc,
    type = type
)

/**
 * Copies value and rank, together with the group and factor codes, under the caller's keys.
 */
fun ResponseProductFactorRankModel.toPrcFctRankEntity(
    formCoId: Int,
    productCode: String,
): PrcFctRankEntity = PrcFctRankEntity(
    formCoId = formCoId,
    productCode = productCode,
    groupCode = groupCode,
    factorCode = factorCode,
    value = value,
    rank = rank,
)

/**
 * Every row converted here gets onWeb 1. The keys come from the sort model itself, not from
 * the caller.
 */
fun ResponseProductGroupSortModel.toFctGrpSortEntity(): FctGrpSortEntity = FctGrpSortEntity(
    propertyId = propertyId,
    formCoId = formCoId,
    productCode = productCode,
    groupCode = groupCode,
    priorityNum = priorityNum,
    onWeb = 1
)

/**
 * Needs no caller keys, because CompanyEntity is built only from companyId, name and status.
 */
fun ResponseCompanyRelationModel.toCompanyEntity(): CompanyEntity = CompanyEntity(
    companyId = companyId,
    name = name,
    status = status
)
