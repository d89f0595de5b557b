/*
 * Holds the topic and job note lists of a job note upload response; each list comes from its
 * wrapper element and is null when absent or empty.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "ujn")
class ResponseJobNoteUploadModel(
    @param:Element @param:Path(value = "tns") val topicList: MutableList<ResponseTopicModel>?,
    @param:Element @param:Path(value = "jns") val jobNoteList: MutableList<ResponseJobNoteModel>?
) : BaseDataModel()
