package com.calnonex.ezmobile.model.network.download.formui

import com.calnonex.ezmobile.model.entity.FormUIEntity

import java.util.Locale
import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Locale.ROOT keeps the uppercase result the same on every device locale, Turkish "i" included.
 */
fun ResponseFormUIFileModel.toFormUIEntity(crcCode: String): FormUIEntity{
    return FormUIEntity(
        name = this.name.uppercase(Locale.ROOT),
        crcCode = crcCode
    )
}

/**
 * Form files sent back for dfuis; files is null when no <fui> came.
 */
@Xml(name = "fuis")
class ResponseFormUIModel(
    @Element val files: List<ResponseFormUIFileModel>?
) : BaseDataModel()
