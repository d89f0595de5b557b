package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Related job notes as <jn> items; jobNotes is null when none came.
 */
@Xml(name = "jns")
class ResponseJobNotesModel(
    @Element val jobNotes: List<ResponseJobDataMessageModel>?
) : BaseDataModel()
