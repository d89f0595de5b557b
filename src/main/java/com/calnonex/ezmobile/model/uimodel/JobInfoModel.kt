package com.calnonex.ezmobile.model.uimodel

import com.calnonex.ezmobile.model.entity.HeaderEntity
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.InspNaEntity
import com.calnonex.ezmobile.model.entity.InspSTEntity
import com.calnonex.ezmobile.model.entity.InsptnSubEntity
import com.calnonex.ezmobile.model.entity.JobActionEntity
import com.calnonex.ezmobile.model.entity.PrcFctEntity
import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity

/**
 * Seven fields are var and may be swapped after construction; inspST, encryptFields and
 * propertyPhoto stay fixed. As a data class, equals and copy cover all ten fields.
 */
data class JobInfoModel(
    var header: HeaderEntity,
    var inspFGs: MutableMap<String, JobInspFGModel>,
    var inspNA: MutableMap<String, InspNaEntity>,
    var inspAtt: List<InspAttEntity>,
    val inspST: List<InspSTEntity>,
    var inspLog: List<InspLogEntity>,
    var insptnSub: List<InsptnSubEntity>,
    val encryptFields: List<PrcFctEntity>,
    var jobAction: List<JobActionEntity>,
    val propertyPhoto: List<PropertyPhotoEntity>
)
