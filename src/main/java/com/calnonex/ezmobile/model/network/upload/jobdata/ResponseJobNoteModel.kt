package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Web id (<niw>) given to an uploaded note (<ni> local id), inside ujn/jns.
 */
@Xml(name = "jn")
class ResponseJobNoteModel(
    @PropertyElement(name = "ni") val id: Long,
    @PropertyElement(name = "niw") val idOnWeb: Long
)
