package com.calnonex.ezmobile.model.network.download.formui

import com.calnonex.ezmobile.model.entity.FormUIEntity

import java.util.Locale

/**
 * Locale.ROOT keeps the uppercase result the same on every device locale, Turkish "i" included.
 */
fun ResponseFormUIFileModel.toFormUIEntity(crcCode: String): FormUIEntity{
    return FormUIEntity(
        fileName = this.name.uppercase(Locale.ROOT),
        fileCrcCode = crcCode
    )
}
