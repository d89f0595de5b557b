/*
 * Declares the XML shape of one product detail element, tagged a by default. It holds an integer c
 * and a string p as text children, plus seven optional wrapped lists of group, factor, etdata,
 * stage, sub-stage, example photo and rank entries.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "a")
class ResponseProductDetailModel(
    @PropertyElement(name = "c") val formCoId: Int,
    @PropertyElement(name = "p") val productCode: String,
    @Element @Path("gs") val groupList: List<ResponseProductGroupInfoModel>?,
    @Element @Path("fs") val factorList: List<ResponseProductFactorInfoModel>?,
    @Element @Path("es") val etdataList: List<ResponseProductEtdataInfoModel>?,
    @Element @Path("sts") val stageList: List<ResponseProductStageModel>?,
    @Element @Path("ssts") val subStageList: List<ResponseProductSubStageModel>?,
    @Element @Path("eps") val examplePhotoList: List<ResponseProductExPhotoModel>?,
    @Element @Path("ranks") val ranks: List<ResponseProductFactorRankModel>?,
)
