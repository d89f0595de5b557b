/*
 * Reads and writes any BaseDataModel subtype as XML with TikXml by mapping each element tag name
 * to one concrete model class and handing the real work to that class's own TypeAdapter from
 * TikXmlConfig. On reading, fromXml works out a tag name and returns whatever the matching adapter
 * builds, or null. In a generic list that tag comes from the first child, after the enclosing
 * element's attributes are skipped; otherwise it is the current element's name. On writing, toXml
 * tests the runtime class in a fixed order and writes it under that class's default tag, unless
 * the caller passes an overriding name. Both tables use the same tag for each class, so an object
 * written with its default tag reads back as the same class, and a tag changed in one table must
 * be changed in the other.
 */
package com.calnonex.ezmobile.model.network.base

import com.calnonex.ezmobile.model.network.download.file.RequestDocumentModel
import com.calnonex.ezmobile.model.network.download.file.ResponseDocumentModel
import com.calnonex.ezmobile.model.network.download.formui.RequestFormUIModel
import com.calnonex.ezmobile.model.network.download.formui.ResponseFormUIModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestRecipientModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseRecipientModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.RequestIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestTopicModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicDetailModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestProductModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDepartureUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobActionUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestRejectJobUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobActionUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobUploadModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoChangeModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoDeleteModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoListModel
import com.calnonex.ezmobile.model.network.upload.photo.ResponsePhotoListModel
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

/**
 * Stateless TikXml TypeAdapter for the whole BaseDataModel hierarchy, so one instance can serve
 * any number of calls. Subclasses are never looked up dynamically: a class missing from these
 * tables is skipped or rejected on read, and on write it is sent to the BaseDataModel adapter.
 */
class `BaseDataModel$$TypeAdapterGeneric` : TypeAdapter<BaseDataModel>{


    @Throws(java.io.IOException::class)
	override fun fromXml(reader: XmlReader,xmlConfig: TikXmlConfig,isGenericList: Boolean): BaseDataModel? {

        // Only the tag name is needed to choose a class. The chosen adapter is then always called
        // with isGenericList false, so by that point the reader must already be inside the chosen
        // element.
        var currentTag = if(isGenericList)
        {
            // Attributes of the enclosing element are not read by this adapter, but they must be
            // consumed before the reader can move on to a child element.
            while (reader.hasAttribute()) {
                reader.skipAttribute()
            }

            // No child element means the list is empty or exhausted, and the caller learns this
            // through null rather than an exception.
            if(!reader.hasElement())
                return null

            // beginElement must come before nextElementName. Afterwards the reader is inside the
            // child, the same state as in the non-list path below.
            reader.beginElement()
            // Example: for <x a="1"><fuis/></x> read as a generic list, attribute a is skipped,
            // the child is opened and currentTag becomes "fuis", which selects ResponseFormUIModel
            // below.
            reader.nextElementName()
        }
        else
        {
            // Outside a list the caller has already opened the element, so its name is read
            // without moving the reader.
            reader.currentElementName
        }


        // Stays null if no tag matches while exceptionOnUnreadXml is off, or if the chosen adapter
        // itself returns null.
        var t_base: BaseDataModel? = null
		if(currentTag.equals("baseDataModel"))
          // Tags are compared exactly and case-sensitively, and the first match wins. The
          // baseDataModel branch asks TikXmlConfig for whatever adapter is registered for
          // BaseDataModel itself, and it is the tag toXml uses for objects no other branch claims.
          t_base = xmlConfig.getTypeAdapter<BaseDataModel>(BaseDataModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("fuis"))
            // fuis and dfuis select the response and the request form UI model. Several other
            // pairs differ by a single letter in the same way, so one wrong letter in a tag
            // silently yields the other class instead of an error.
            t_base = xmlConfig.getTypeAdapter<ResponseFormUIModel>(ResponseFormUIModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("dfuis"))
            t_base = xmlConfig.getTypeAdapter<RequestFormUIModel>(RequestFormUIModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("att"))
            t_base = xmlConfig.getTypeAdapter<ResponseDocumentModel>(ResponseDocumentModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("da"))
            t_base = xmlConfig.getTypeAdapter<RequestDocumentModel>(RequestDocumentModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("jaa"))
            // jaa selects RequestJobAcceptanceModel while rjaa further down selects
            // ResponseJobAcceptanceModel. toXml writes these two classes under the same pair of
            // tags.
            t_base = xmlConfig.getTypeAdapter<RequestJobAcceptanceModel>(RequestJobAcceptanceModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("fri"))
            t_base = xmlConfig.getTypeAdapter<ResponseInsptrDataModel>(ResponseInsptrDataModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("inr"))
            // fri and inr share no letters yet form a response/request pair for the insptr data
            // models, so the pairing cannot be guessed from the tag text alone.
            t_base = xmlConfig.getTypeAdapter<RequestInsptrDataModel>(RequestInsptrDataModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rrs"))
            t_base = xmlConfig.getTypeAdapter<ResponseRecipientModel>(ResponseRecipientModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("requestRecipientModel"))
            // One of the few full-word tags, together with baseDataModel and dataList. It is still
            // matched character for character, so a change in case breaks reading.
            t_base = xmlConfig.getTypeAdapter<RequestRecipientModel>(RequestRecipientModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rjaa"))
            t_base = xmlConfig.getTypeAdapter<ResponseJobAcceptanceModel>(ResponseJobAcceptanceModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("forms")) //product
            t_base = xmlConfig.getTypeAdapter<ResponseProductModel>(ResponseProductModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("raids")) //product
            t_base = xmlConfig.getTypeAdapter<RequestJobProductXmlListModel>(RequestJobProductXmlListModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("formR")) //product
            t_base = xmlConfig.getTypeAdapter<RequestProductModel>(RequestProductModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("dataList"))
             t_base = xmlConfig.getTypeAdapter<ResponseJobProductXmlListModel>(ResponseJobProductXmlListModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("dids"))
        // dids is the request job data tag. Its response counterpart is ins, matched further down.
        t_base = xmlConfig.getTypeAdapter<RequestJobDataModel>(RequestJobDataModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("qcs"))
            t_base = xmlConfig.getTypeAdapter<ResponseIssueBucketModel>(ResponseIssueBucketModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("pp"))
        t_base = xmlConfig.getTypeAdapter<RequestPropertyPhotoModel>(RequestPropertyPhotoModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("sil"))
        // sil selects RequestInventoryCode, while rsil below selects ResponseInventoryCode. For
        // example, <rsil> is parsed by the ResponseInventoryCode adapter, never by this one.
        t_base = xmlConfig.getTypeAdapter<RequestInventoryCode>(RequestInventoryCode::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("jns"))
        t_base = xmlConfig.getTypeAdapter<ResponseJobNotesModel>(ResponseJobNotesModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rfi"))
        // rfi and rrfi below follow the same single-letter pattern for the related-rep request and
        // response models.
        t_base = xmlConfig.getTypeAdapter<RequestRelatedRepModel>(RequestRelatedRepModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("js"))
        t_base = xmlConfig.getTypeAdapter<RequestJobNotesModel>(RequestJobNotesModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("jn"))
        // jn selects ResponseTopicDetailModel, unlike the other topic tags tns and rtns, so the
        // topic request and response models never receive a jn element.
        t_base = xmlConfig.getTypeAdapter<ResponseTopicDetailModel>(ResponseTopicDetailModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rsil"))
        t_base = xmlConfig.getTypeAdapter<ResponseInventoryCode>(ResponseInventoryCode::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rrfi"))
        t_base = xmlConfig.getTypeAdapter<ResponseRelatedRepModel>(ResponseRelatedRepModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("tns"))
        // tns and rtns below select the request and response topic models.
        t_base = xmlConfig.getTypeAdapter<RequestTopicModel>(RequestTopicModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("pss"))
        t_base = xmlConfig.getTypeAdapter<RequestPropertyModel>(RequestPropertyModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("ppis"))
        t_base = xmlConfig.getTypeAdapter<ResponsePropertyPhotoModel>(ResponsePropertyPhotoModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("ins"))
        t_base = xmlConfig.getTypeAdapter<ResponseJobDataModel>(ResponseJobDataModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rib"))
        t_base = xmlConfig.getTypeAdapter<RequestIssueBucketModel>(RequestIssueBucketModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rtns"))
        t_base = xmlConfig.getTypeAdapter<ResponseTopicModel>(ResponseTopicModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("pls"))
        t_base = xmlConfig.getTypeAdapter<ResponsePropertyModel>(ResponsePropertyModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rris"))
        t_base = xmlConfig.getTypeAdapter<ResponseIssueUploadModel>(ResponseIssueUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("adg"))
        // adg selects RequestArrivalDepartureUploadModel and has no response counterpart in this
        // table.
        t_base = xmlConfig.getTypeAdapter<RequestArrivalDepartureUploadModel>(RequestArrivalDepartureUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("jms"))
        t_base = xmlConfig.getTypeAdapter<RequestJobNoteUploadModel>(RequestJobNoteUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("ruits"))
        t_base = xmlConfig.getTypeAdapter<ResponseInsptnSubModel>(ResponseInsptnSubModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rins"))
        t_base = xmlConfig.getTypeAdapter<ResponseJobUploadModel>(ResponseJobUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("uits"))
        // uits and ruits select the request and response insptn sub models. uins and rins select
        // the request and response job upload models.
        t_base = xmlConfig.getTypeAdapter<RequestInsptnSubModel>(RequestInsptnSubModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("uins"))
        t_base = xmlConfig.getTypeAdapter<RequestJobUploadModel>(RequestJobUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("ral"))
        t_base = xmlConfig.getTypeAdapter<RequestRejectJobUploadModel>(RequestRejectJobUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("ujn"))
        t_base = xmlConfig.getTypeAdapter<ResponseJobNoteUploadModel>(ResponseJobNoteUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rvroiis"))
        // rvroiis and rvroinfo share a prefix but select the response and request job action
        // models, and toXml writes those classes back under the same two tags.
        t_base = xmlConfig.getTypeAdapter<ResponseJobActionUploadModel>(ResponseJobActionUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("rvroinfo"))
        t_base = xmlConfig.getTypeAdapter<RequestJobActionUploadModel>(RequestJobActionUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("ris"))
        t_base = xmlConfig.getTypeAdapter<RequestIssueUploadModel>(RequestIssueUploadModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("sdcs"))
        t_base = xmlConfig.getTypeAdapter<RequestPhotoChangeModel>(RequestPhotoChangeModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("ratts"))
            // ratts and atts select the response and request photo list models. Removing the
            // leading r changes the class, not just the spelling.
            t_base = xmlConfig.getTypeAdapter<ResponsePhotoListModel>(ResponsePhotoListModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("atts"))
            t_base = xmlConfig.getTypeAdapter<RequestPhotoListModel>(RequestPhotoListModel::class.java).fromXml(reader,xmlConfig,false)
        else if(currentTag.equals("dps"))
            // Last known tag. Any other name, including a null or empty name, falls through to the
            // skip-or-throw branch.
            t_base = xmlConfig.getTypeAdapter<RequestPhotoDeleteModel>(RequestPhotoDeleteModel::class.java).fromXml(reader,xmlConfig,false)

        else{

			 // With TikXml's exceptionOnUnreadXml setting on, an unknown tag aborts the whole
			 // parse. With it off, the element is discarded and null is returned.
			 if (xmlConfig.exceptionOnUnreadXml()) {
            	// The message carries both the tag and reader.path, so the failing spot in the
            	// document can be found from the exception alone.
            	throw IOException("Could not map the xml element with the tag name <"
                    + currentTag + "> at path '"
                    + reader.path
                    + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
			}

			// Skip element
            while (reader.hasAttribute()) {
                // The unknown element's own attributes must be consumed before its children can be
                // reached.
                reader.skipAttribute()
            }
            // Each child element is opened and then skipRemainingElement discards the rest of it,
            // so nested content below an unknown tag is dropped without being mapped.
            while (reader.hasElement()) {
                reader.beginElement()
                reader.skipRemainingElement()
            }
            // Closes the unknown element itself, so the caller continues after it instead of
            // inside it.
            reader.endElement()
		}

	// Null here means an empty or finished generic list, an unknown tag that was skipped, or null
	// from the chosen adapter.
	return t_base;
		
    }


    /**
     * Writes the object through the adapter of the first class whose is-check matches, under that
     * class's default tag, or under overridingXmlElementTagName when that is not null. Branches
     * are tried top to bottom, so if one listed model ever extended another, the branch that comes
     * first would decide both the adapter and the tag.
     */
    @Throws(java.io.IOException::class)
    override fun toXml(writer: XmlWriter,xmlConfig: TikXmlConfig,`object`: BaseDataModel?, overridingXmlElementTagName: String?) {

        if (`object` is RequestPropertyModel) {
            // Example: a RequestPropertyModel with no override is written as <pss>, which fromXml
            // maps back to RequestPropertyModel. With override "prop" it is written as <prop>, a
            // tag fromXml would skip or reject.
            xmlConfig.getTypeAdapter<RequestPropertyModel>(RequestPropertyModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "pss")
        }
        else if (`object` is RequestJobProductXmlListModel) {
            // raids is also the tag fromXml maps to RequestJobProductXmlListModel. Its response
            // counterpart is written as dataList further down.
            xmlConfig.getTypeAdapter<RequestJobProductXmlListModel>(RequestJobProductXmlListModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "raids")
        }
        else if (`object` is ResponseDocumentModel) {
            xmlConfig.getTypeAdapter<ResponseDocumentModel>(ResponseDocumentModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "att")
        }
        else if (`object` is RequestJobNotesModel) {
            xmlConfig.getTypeAdapter<RequestJobNotesModel>(RequestJobNotesModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "js")
        }
        else if (`object` is ResponseProductModel) {
            xmlConfig.getTypeAdapter<ResponseProductModel>(ResponseProductModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "forms")
        }
        else if (`object` is RequestIssueBucketModel) {
            xmlConfig.getTypeAdapter<RequestIssueBucketModel>(RequestIssueBucketModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rib")
        }
        else if (`object` is ResponseFormUIModel) {
            // Written as fuis, the same tag fromXml reads for this class. The request twin
            // RequestFormUIModel is written further down as dfuis.
            xmlConfig.getTypeAdapter<ResponseFormUIModel>(ResponseFormUIModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "fuis")
        }
        else if (`object` is RequestPhotoChangeModel) {
            xmlConfig.getTypeAdapter<RequestPhotoChangeModel>(RequestPhotoChangeModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "sdcs")
        }
        else if (`object` is RequestPropertyPhotoModel) {
            xmlConfig.getTypeAdapter<RequestPropertyPhotoModel>(RequestPropertyPhotoModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "pp")
        }
        else if (`object` is RequestInsptnSubModel) {
            xmlConfig.getTypeAdapter<RequestInsptnSubModel>(RequestInsptnSubModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "uits")
        }
        else if (`object` is ResponsePropertyPhotoModel) {
            xmlConfig.getTypeAdapter<ResponsePropertyPhotoModel>(ResponsePropertyPhotoModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "ppis")
        }
        else if (`object` is RequestDocumentModel) {
            xmlConfig.getTypeAdapter<RequestDocumentModel>(RequestDocumentModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "da")
        }
        else if (`object` is RequestInventoryCode) {
            // RequestInventoryCode goes out as sil and ResponseInventoryCode as rsil, mirroring
            // the single-letter split in fromXml.
            xmlConfig.getTypeAdapter<RequestInventoryCode>(RequestInventoryCode::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "sil")
        }
        else if (`object` is ResponseRecipientModel) {
            xmlConfig.getTypeAdapter<ResponseRecipientModel>(ResponseRecipientModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rrs")
        }
        else if (`object` is RequestTopicModel) {
            xmlConfig.getTypeAdapter<RequestTopicModel>(RequestTopicModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "tns")
        }
        else if (`object` is ResponsePropertyModel) {
            xmlConfig.getTypeAdapter<ResponsePropertyModel>(ResponsePropertyModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "pls")
        }
        else if (`object` is RequestJobActionUploadModel) {
            xmlConfig.getTypeAdapter<RequestJobActionUploadModel>(RequestJobActionUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rvroinfo")
        }
        else if (`object` is RequestRelatedRepModel) {
            xmlConfig.getTypeAdapter<RequestRelatedRepModel>(RequestRelatedRepModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rfi")
        }
        else if (`object` is ResponseJobProductXmlListModel) {
            // dataList, like baseDataModel and requestRecipientModel, is a full word rather than a
            // short code, but it is matched the same exact way when read back.
            xmlConfig.getTypeAdapter<ResponseJobProductXmlListModel>(ResponseJobProductXmlListModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "dataList")
        }
        else if (`object` is RequestPhotoListModel) {
            xmlConfig.getTypeAdapter<RequestPhotoListModel>(RequestPhotoListModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "atts")
        }
        else if (`object` is ResponsePhotoListModel) {
            xmlConfig.getTypeAdapter<ResponsePhotoListModel>(ResponsePhotoListModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "ratts")
        }
        else if (`object` is RequestJobUploadModel) {
            xmlConfig.getTypeAdapter<RequestJobUploadModel>(RequestJobUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "uins")
        }
        else if (`object` is ResponseJobDataModel) {
            xmlConfig.getTypeAdapter<ResponseJobDataModel>(ResponseJobDataModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "ins")
        }
        else if (`object` is RequestRecipientModel) {
            // The default tag repeats the class-style name, and fromXml has a branch for exactly
            // this spelling.
            xmlConfig.getTypeAdapter<RequestRecipientModel>(RequestRecipientModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "requestRecipientModel")
        }
        else if (`object` is RequestProductModel) {
            xmlConfig.getTypeAdapter<RequestProductModel>(RequestProductModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "formR")
        }
        else if (`object` is RequestPhotoDeleteModel) {
            xmlConfig.getTypeAdapter<RequestPhotoDeleteModel>(RequestPhotoDeleteModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "dps")
        }
        else if (`object` is RequestRejectJobUploadModel) {
            xmlConfig.getTypeAdapter<RequestRejectJobUploadModel>(RequestRejectJobUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "ral")
        }
        else if (`object` is RequestJobAcceptanceModel) {
            xmlConfig.getTypeAdapter<RequestJobAcceptanceModel>(RequestJobAcceptanceModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "jaa")
        }
        else if (`object` is ResponseJobNotesModel) {
            xmlConfig.getTypeAdapter<ResponseJobNotesModel>(ResponseJobNotesModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "jns")
        }
        else if (`object` is ResponseTopicModel) {
            xmlConfig.getTypeAdapter<ResponseTopicModel>(ResponseTopicModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rtns")
        }
        else if (`object` is ResponseIssueUploadModel) {
            xmlConfig.getTypeAdapter<ResponseIssueUploadModel>(ResponseIssueUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rris")
        }
        else if (`object` is ResponseIssueBucketModel) {
            xmlConfig.getTypeAdapter<ResponseIssueBucketModel>(ResponseIssueBucketModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "qcs")
        }
        else if (`object` is ResponseRelatedRepModel) {
            xmlConfig.getTypeAdapter<ResponseRelatedRepModel>(ResponseRelatedRepModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rrfi")
        }
        else if (`object` is RequestFormUIModel) {
            // dfuis is the tag fromXml turns back into RequestFormUIModel.
            xmlConfig.getTypeAdapter<RequestFormUIModel>(RequestFormUIModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "dfuis")
        }
        else if (`object` is RequestIssueUploadModel) {
            xmlConfig.getTypeAdapter<RequestIssueUploadModel>(RequestIssueUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "ris")
        }
        else if (`object` is ResponseInsptnSubModel) {
            xmlConfig.getTypeAdapter<ResponseInsptnSubModel>(ResponseInsptnSubModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "ruits")
        }
        else if (`object` is ResponseJobNoteUploadModel) {
            xmlConfig.getTypeAdapter<ResponseJobNoteUploadModel>(ResponseJobNoteUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "ujn")
        }
        else if (`object` is ResponseJobActionUploadModel) {
            xmlConfig.getTypeAdapter<ResponseJobActionUploadModel>(ResponseJobActionUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rvroiis")
        }
        else if (`object` is RequestArrivalDepartureUploadModel) {
            // adg is written only for RequestArrivalDepartureUploadModel, matching the single adg
            // branch in fromXml.
            xmlConfig.getTypeAdapter<RequestArrivalDepartureUploadModel>(RequestArrivalDepartureUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "adg")
        }
        else if (`object` is ResponseInventoryCode) {
            xmlConfig.getTypeAdapter<ResponseInventoryCode>(ResponseInventoryCode::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rsil")
        }
        else if (`object` is RequestJobNoteUploadModel) {
            xmlConfig.getTypeAdapter<RequestJobNoteUploadModel>(RequestJobNoteUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "jms")
        }
        else if (`object` is ResponseInsptrDataModel) {
            xmlConfig.getTypeAdapter<ResponseInsptrDataModel>(ResponseInsptrDataModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "fri")
        }
        else if (`object` is RequestInsptrDataModel) {
            xmlConfig.getTypeAdapter<RequestInsptrDataModel>(RequestInsptrDataModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "inr")
        }
        else if (`object` is ResponseJobAcceptanceModel) {
            xmlConfig.getTypeAdapter<ResponseJobAcceptanceModel>(ResponseJobAcceptanceModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rjaa")
        }
        else if (`object` is ResponseTopicDetailModel) {
            xmlConfig.getTypeAdapter<ResponseTopicDetailModel>(ResponseTopicDetailModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "jn")
        }
        else if (`object` is RequestJobDataModel) {
            xmlConfig.getTypeAdapter<RequestJobDataModel>(RequestJobDataModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "dids")
        }
        else if (`object` is ResponseJobUploadModel) {
            // Last concrete class. Any other object reaches the fallback below.
            xmlConfig.getTypeAdapter<ResponseJobUploadModel>(ResponseJobUploadModel::class.java).toXml(writer, xmlConfig,`object`, overridingXmlElementTagName ?: "rins")
        }
        else {
            if (`object` is BaseDataModel) {
                // Any non-null object not listed above, whether a plain BaseDataModel or an
                // unlisted subclass, is written through the adapter registered for BaseDataModel
                // under baseDataModel. Reading it back therefore goes through the baseDataModel
                // branch of fromXml, not through a subclass adapter.
                xmlConfig.getTypeAdapter<BaseDataModel>(BaseDataModel::class.java).toXml(writer, xmlConfig,`object` , overridingXmlElementTagName ?: "baseDataModel")
            } else {
                // Because object is typed BaseDataModel?, every non-null value passes the check
                // above. This throw is reached only for a null object, and its message then names
                // the type as null.
                throw IOException("Don't know how to write the element of type " + `object` + " as XML. Most likely you have forgotten to register for this type with @ElementNameMatcher when resolving polymorphism.")
            }
        }


	}
}
