package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * 下载完土盘图片的相关信息
 *
 * @property id     照片ID
 * @property propertyId 土盘ID
 * @property fileName   文件名
 * @property desc   文件描述
 * @property stageCode  文件所属阶段代码
 */
@Xml(name = "p")
class ResponsePropertyPhotoInfoModel(
    @PropertyElement(name = "id")
    val id: String,

    @PropertyElement(name = "pid")
    val propertyId: String,

    @PropertyElement(name = "fn", converter = XMLEscapeStringConverter::class)
    val fileName: String,

    @PropertyElement(name = "fd", converter = XMLEscapeStringConverter::class)
    val desc: String,

    @PropertyElement(name = "sc", converter = XMLEscapeStringConverter::class)
    val stageCode: String,
)
