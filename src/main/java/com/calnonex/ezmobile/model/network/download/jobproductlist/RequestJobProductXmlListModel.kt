/*
 * Describes the <raids> request element: a nested <aids> element plus the strings from <deviceno>
 * and <nlevel>, extending BaseDataModel.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "raids")
class RequestJobProductXmlListModel(
    @Element
    val existingJobInfo: RequestJobListInfoModel,

    @PropertyElement(name = "deviceno")
    val deviceToken: String,

    @PropertyElement(name = "nlevel")
    val notificationLevel: String,

    ): BaseDataModel()
