package com.calnonex.ezmobile.model.network.base

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.download.file.ResponseDocumentModel
import com.calnonex.ezmobile.model.network.download.formui.ResponseFormUIModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseRecipientModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobActionUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobUploadModel
import com.calnonex.ezmobile.model.network.upload.photo.ResponsePhotoListModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.ElementNameMatcher
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

import java.util.Date

/**
 * Sync response envelope: optional data payload, message in <m> and sync time in <t>.
 */


@Xml(name = "syncRq")
data class ResponseModel(
        @Element(
                typesByElement = [
                    //DOWNLOAD ->
                    ElementNameMatcher(type = ResponseJobDataModel::class),
                    ElementNameMatcher(type = ResponseJobProductXmlListModel::class),
                    ElementNameMatcher(type = ResponseInsptrDataModel::class),
                    ElementNameMatcher(type = ResponseProductModel::class),
                    ElementNameMatcher(type = ResponseFormUIModel::class),
                    ElementNameMatcher(type = ResponsePhotoListModel::class),

                    //UPLOAD ->
                    ElementNameMatcher(type = ResponseJobUploadModel::class),
                    ElementNameMatcher(type = ResponseJobNoteUploadModel::class),

                    ElementNameMatcher(type = ResponseRecipientModel::class),
                    ElementNameMatcher(type = ResponseDocumentModel::class),
                    ElementNameMatcher(type = ResponseIssueUploadModel::class),

                    ElementNameMatcher(type = ResponsePropertyModel::class),
                    ElementNameMatcher(type = ResponseJobNotesModel::class),
                    ElementNameMatcher(type = ResponseRelatedRepModel::class),
                    ElementNameMatcher(type = ResponseJobActionUploadModel::class),
                    ElementNameMatcher(type = ResponseJobAcceptanceModel::class),
                    ElementNameMatcher(type = ResponsePropertyPhotoModel::class),
                    ElementNameMatcher(type = ResponseTopicModel::class),

                    // upload insptns
                    ElementNameMatcher(type = ResponseInsptnSubModel::class),
                    ElementNameMatcher(type = ResponseIssueBucketModel::class),
                    ElementNameMatcher(type = ResponseInventoryCode::class)
                ]
        )   val data: BaseDataModel?,
        @PropertyElement(name = "m")        val msg: String,
        @PropertyElement(name = "t", converter = XMLDateConverter::class) val syncTime: Date?
)
