package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One field group: its code, real code, field values and note.
 */
@Xml(name = "g")
class RequestJobGroupModel(
    @PropertyElement(name = "c", converter = XMLEscapeStringConverter::class) val groupCode: String,
    @PropertyElement(name = "rg", converter = XMLEscapeStringConverter::class) val realGroupCode: String,
    @Element val inspectionFieldGroup: RequestJobGroupFieldListModel,
    @Element val noteAndNa: RequestJobGroupNoteModel
)
