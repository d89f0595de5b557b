/*
 * Declares a TikXml-mapped request whose root tag is "syncRq", made of fixed credential and client
 * fields plus one payload element. Every scalar property has a default, so building one needs only
 * the payload. The time comes from Date() at construction, and login, password and inspector id
 * come from AppVariables. The OS release comes from Build.VERSION.RELEASE, and the version and app
 * type are string literals. RequestModel$$TypeAdapter reads and writes the same tag names t, l, p,
 * id, v, vs and f, and chooses the payload's tag from its runtime class.
 */
package com.calnonex.ezmobile.model.network.base

import android.os.Build

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.download.file.RequestDocumentModel
import com.calnonex.ezmobile.model.network.download.formui.RequestFormUIModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestRecipientModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.RequestIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestTopicModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestProductModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobActionUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobUploadModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoChangeModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoDeleteModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoListModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.ElementNameMatcher
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

import java.util.Date

@Xml(name = "syncRq")
data class RequestModel(
    @PropertyElement(name = "t", converter = XMLDateConverter::class)
    val syncTime: Date = Date(),

    @PropertyElement(name = "l")
    val login: String = AppVariables.userName,

    @PropertyElement(name = "p")
    val password: String = AppVariables.password,

    @PropertyElement(name = "id")
    val inspectorId: Int = AppVariables.inspectorId,

    @PropertyElement(name = "v")
    val version: String = "1.0.12",

    @PropertyElement(name = "vs")
    val systemVersion: String = Build.VERSION.RELEASE,

    @PropertyElement(name = "f")
    val appType: String = "EZAndroid",

    @Element(typesByElement = [
        ElementNameMatcher(type = RequestJobDataModel::class),
        ElementNameMatcher(type = RequestJobProductXmlListModel::class),
        ElementNameMatcher(type = RequestInsptrDataModel::class),
        ElementNameMatcher(type = RequestProductModel::class),
        ElementNameMatcher(type = RequestFormUIModel::class),
        ElementNameMatcher(type = RequestPhotoListModel::class),
        ElementNameMatcher(type = RequestJobUploadModel::class),
        ElementNameMatcher(type = RequestJobNoteUploadModel::class),
        ElementNameMatcher(type = RequestRecipientModel::class),
        ElementNameMatcher(type = RequestDocumentModel::class),
        ElementNameMatcher(type = RequestIssueUploadModel::class),
        ElementNameMatcher(type = RequestPropertyModel::class),
        ElementNameMatcher(type = RequestJobNotesModel::class),
        ElementNameMatcher(type = RequestRelatedRepModel::class),
        ElementNameMatcher(type = RequestJobActionUploadModel::class),
        ElementNameMatcher(type = RequestJobAcceptanceModel::class),
        ElementNameMatcher(type = RequestPropertyPhotoModel::class),
        ElementNameMatcher(type = RequestTopicModel::class),
        ElementNameMatcher(type = RequestInsptnSubModel::class),
        ElementNameMatcher(type = RequestIssueBucketModel::class),
        ElementNameMatcher(type = RequestInventoryCode::class),
        ElementNameMatcher(type = RequestPhotoChangeModel::class),
        ElementNameMatcher(type = RequestPhotoDeleteModel::class),
    ])
    val data: BaseDataModel
)
