/*
 * Declares the immutable attachment entry read from an a element of a download response: stage,
 * name and type are required, the download flag defaults to false when absent, and the id, history
 * id, thumbnail flag and raw content are optional.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * The adapter writes the tag a when no overriding tag name is passed.
 */
@Xml(name="a")
class ResponseJobDataInspAttModel(
    @PropertyElement(name="s") val stage: String,//检验阶段
    @PropertyElement(name="id") val webId: Long?,
    @PropertyElement(name="n", converter = XMLEscapeStringConverter::class) val name: String,//名称
    @PropertyElement(name="t") val type: String,//类型
    @PropertyElement(name="r") val historyId: String?,
    @PropertyElement(name="d", converter = XMLBooleanConverter::class) val needDownload: Boolean,//是否需要下载文件
    @PropertyElement(name="th", converter = XMLBooleanConverter::class) val isThumb: Boolean?,//是否缩略图
    @PropertyElement(name="content") val content: String?//文件内容
) {

}
