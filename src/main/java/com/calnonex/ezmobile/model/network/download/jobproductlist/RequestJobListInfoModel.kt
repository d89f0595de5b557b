/*
 * Describes an <aids> XML element that holds a nullable list of entries nested as <ids>/<id> and
 * an integer read from the <tm> child.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "aids")
class RequestJobListInfoModel(
    @Path("ids")
    @Element
    val existingInspectionIds: List<RequestJobListIdsModel>?,

    @PropertyElement(name = "tm")
    val onTeam:Int,
)
