/*
 * Converts the sync envelope between XML and ResponseModel with the TikXml reader and writer.
 * Reading walks the root's attributes and then its child elements. Each tag is dispatched through
 * a name-to-binder map into a mutable ValueHolder, and the immutable ResponseModel is built only
 * once the root's content is used up. Every payload tag shares one binder that hands off to the
 * BaseDataModel adapter, while <m> and <t> have their own binders for the message text and the
 * date. Writing reverses this: it picks the payload tag from the payload's concrete class, passes
 * the payload to that same BaseDataModel adapter, then writes <m> and <t>.
 */
package com.calnonex.ezmobile.model.network.base

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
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
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.Date
import java.util.HashMap

/**
 * The binder map and the date converter are built per instance in init and only read afterwards,
 * so all parsing state for one call lives in the ValueHolder that fromXml creates.
 */
class `ResponseModel$$TypeAdapter` : TypeAdapter<ResponseModel> {
  /**
   * Collects fields as their elements are read, in whatever order they appear. Each field stays
   * null until its element is seen, and a repeated element overwrites the earlier value, so with
   * two <m> elements the last text wins.
   */
  class ValueHolder {
    var data: BaseDataModel? = null
    var msg: String? = null
    var syncTime: Date? = null
  }

  /**
   * Keys are exact child tag names; a tag with no entry here is handled as unmapped XML in
   * fromXml.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

  /**
   * Ignores which tag matched: <pss>, <ins> and every other payload tag all end up here, and the
   * element's name plays no part in this binder.
   */
  private val baseDataModelChildElementBinder = object : ChildElementBinder<ValueHolder> {
    override fun fromXml(reader: XmlReader, typeConverters: TikXmlConfig, value: ValueHolder) {
      // Asks the config for the BaseDataModel adapter with true as the second argument and passes
      // false as isFromGenericList. The result is cast to the nullable base type and replaces any
      // payload read earlier in the same envelope.
      value.data = typeConverters.getTypeAdapter(BaseDataModel::class.java, true).fromXml(reader, typeConverters, false) as BaseDataModel?
    }
  }

  /**
   * Used by both the <t> reader and the <t> writer, so sync times are parsed and formatted by the
   * same converter instance.
   */
  private val typeConverter1: XMLDateConverter = XMLDateConverter()

  /**
   * Every tag that toXml can choose for a payload has a key here, so each payload written by this
   * adapter can be read back through the shared binder. Adding a payload type needs both a branch
   * in toXml and a key in this map.
   */
  init {

    childElementBinders["baseDataModel"] = baseDataModelChildElementBinder
    childElementBinders["dfuis"] = baseDataModelChildElementBinder
    childElementBinders["da"] = baseDataModelChildElementBinder
    childElementBinders["jaa"] = baseDataModelChildElementBinder
    childElementBinders["inr"] = baseDataModelChildElementBinder
    childElementBinders["requestRecipientModel"] = baseDataModelChildElementBinder
    childElementBinders["raids"] = baseDataModelChildElementBinder
    childElementBinders["formR"] = baseDataModelChildElementBinder
    childElementBinders["dids"] = baseDataModelChildElementBinder
    childElementBinders["pp"] = baseDataModelChildElementBinder
    childElementBinders["sil"] = baseDataModelChildElementBinder
    childElementBinders["rfi"] = baseDataModelChildElementBinder
    childElementBinders["js"] = baseDataModelChildElementBinder
    childElementBinders["jn"] = baseDataModelChildElementBinder
    childElementBinders["tns"] = baseDataModelChildElementBinder
    childElementBinders["pss"] = baseDataModelChildElementBinder
    childElementBinders["rib"] = baseDataModelChildElementBinder
    childElementBinders["adg"] = baseDataModelChildElementBinder
    childElementBinders["jms"] = baseDataModelChildElementBinder
    childElementBinders["uits"] = baseDataModelChildElementBinder
    childElementBinders["uins"] = baseDataModelChildElementBinder
    childElementBinders["ral"] = baseDataModelChildElementBinder
    childElementBinders["rvroinfo"] = baseDataModelChildElementBinder
    childElementBinders["ris"] = baseDataModelChildElementBinder
    childElementBinders["sdcs"] = baseDataModelChildElementBinder
    childElementBinders["atts"] = baseDataModelChildElementBinder
    childElementBinders["dps"] = baseDataModelChildElementBinder
    childElementBinders["ins"] = baseDataModelChildElementBinder
    childElementBinders["dataList"] = baseDataModelChildElementBinder
    childElementBinders["fri"] = baseDataModelChildElementBinder
    childElementBinders["forms"] = baseDataModelChildElementBinder
    childElementBinders["fuis"] = baseDataModelChildElementBinder
    childElementBinders["ratts"] = baseDataModelChildElementBinder
    childElementBinders["rins"] = baseDataModelChildElementBinder
    childElementBinders["ujn"] = baseDataModelChildElementBinder
    childElementBinders["rrs"] = baseDataModelChildElementBinder
    childElementBinders["att"] = baseDataModelChildElementBinder
    childElementBinders["rris"] = baseDataModelChildElementBinder
    childElementBinders["pls"] = baseDataModelChildElementBinder
    childElementBinders["jns"] = baseDataModelChildElementBinder
    childElementBinders["rrfi"] = baseDataModelChildElementBinder
    childElementBinders["rvroiis"] = baseDataModelChildElementBinder
    childElementBinders["rjaa"] = baseDataModelChildElementBinder
    childElementBinders["ppis"] = baseDataModelChildElementBinder
    childElementBinders["rtns"] = baseDataModelChildElementBinder
    childElementBinders["ruits"] = baseDataModelChildElementBinder
    childElementBinders["qcs"] = baseDataModelChildElementBinder
    childElementBinders["rsil"] = baseDataModelChildElementBinder

    // Reads <m> as plain text. When exceptionOnUnreadXml is on, any attribute other than an xmlns
    // declaration fails the parse.
    childElementBinders["m"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, typeConverters: TikXmlConfig, value: ValueHolder) {

    // Skip all attributes
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      // If unread attributes are not allowed throw exception
      if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
      }
      // The value is skipped so the reader moves on to the next attribute or to the text content.
      reader.skipAttributeValue()
    }

           // This is the only place msg is set, and fromXml later requires it to be non-null.
           value.msg = reader.nextTextContent()
    }
    }

    // Handles attributes the same way as <m>, then turns the text into a Date with the shared
    // converter.
    childElementBinders["t"] = object : ChildElementBinder<ValueHolder> {
      override fun fromXml(reader: XmlReader, typeConverters: TikXmlConfig, value: ValueHolder) {

    // Skip all attributes
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      // If unread attributes are not allowed throw exception
      if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException("Unread attribute '$attributeName' at path ${reader.getPath()}")
      }
      reader.skipAttributeValue()
    }
        try {
         value.syncTime = this@`ResponseModel$$TypeAdapter`.typeConverter1.read(reader.nextTextContent())
        } catch (e: TypeConverterNotFoundException) {
          // TypeConverterNotFoundException passes through unchanged, so the caller sees the
          // configuration error as it was raised.
          throw e;
        } catch (e: Exception) {
          // Any other converter failure, such as text the converter cannot parse, is wrapped in
          // IOException, so callers deal with one checked exception type.
          throw IOException(e)
        }
    }
    }
  }

  /**
   * Expects the reader inside the root element with its attributes still unread. It reads until
   * the reader reports neither a child element nor text content, which marks the end of this
   * element's content.
   */
  override fun fromXml(reader: XmlReader, typeConverters: TikXmlConfig, isFromGenericList: Boolean): ResponseModel {
    // A fresh holder for each call keeps fields from an earlier parse out of this result.
    val value = ValueHolder()

    // Skip all attributes
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      // If unread attributes are not allowed throw exception
      if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        // Names starting with xmlns are the only attributes tolerated when exceptionOnUnreadXml is
        // on; every other attribute is rejected here.
        throw IOException("Could not map the xml attribute with the name '$attributeName' at path "
            + reader.getPath()
            + " to java class. Have you annotated such a field in your java class to map this "
            + "xml attribute? Otherwise you can turn this error message off with TikXml.Builder()"
            + ".exceptionOnUnreadXml(false).build()."
        )
      }
      reader.skipAttributeValue()
    }

    // Each pass handles one child element or one run of text. The loop ends when the reader has
    // neither, meaning the root's content is used up.
    while (true) {
      if (reader.hasElement()) {
        // Opening the child before reading its name lets the binder read the child's content and
        // lets the endElement below close it, which keeps nested readers in step.
        reader.beginElement() // for recursive readers
        val childElementName = reader.nextElementName()

        // Lookup is by exact tag name: for example, <pss> finds the shared payload binder and <m>
        // finds the message binder.
        val binder = childElementBinders[childElementName]
        if (binder != null) {
          binder.fromXml(reader, typeConverters, value)
          // consume and ignore everything that comes after skip children as well
          reader.endElement()
          // Moves straight on to the next sibling; the unmapped-element branch below is reached
          // only when the lookup misses.
          continue
        } else {
          // If unread elements are not allowed throw exception
          if (typeConverters.exceptionOnUnreadXml()) {
            // With exceptionOnUnreadXml on, an unknown child tag fails the whole envelope instead
            // of being dropped.
            throw IOException("Could not map the xml element with the tag name <$childElementName> "
                + "at path '${reader.getPath()}' to java class. Have you annotated such a "
                + "field in your java class to map this xml attribute? Otherwise you can "
                + "turn this error message off with TikXml.Builder()"
                + ".exceptionOnUnreadXml(false).build().")
          } else {
            // Could not map the xml element, so ignore all of its children. Must be
            // done for recursive reader
            reader.skipRemainingElement()
          }
        }
      } else if (reader.hasTextContent()) {
        // Loose text directly inside the root has no field to go to. It is rejected when
        // exceptionOnUnreadXml is on and discarded otherwise.
        if (typeConverters.exceptionOnUnreadXml()) {
          throw IOException(
              "Could not map the xml element's text content at path '${reader.getPath()}"
                  + " to java class. Have you annotated such a field in your java class to "
                  + "map the xml element's text content? Otherwise you can turn this error "
                  + "message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        } else {
          reader.skipTextContent()
        }
      } else {
        // Reached when there is neither a child element nor text left at this level.
        break
      }
    }

    // msg!! throws a NullPointerException when no <m> element was read, while data and syncTime
    // may stay null. For example, an envelope holding only <m>hello</m> yields data null and
    // syncTime null.
    return ResponseModel(
        value.data,
        value.msg!!,
        value.syncTime
    )
  }

  /**
   * Writes nothing at all for a null value. Otherwise the root tag is syncRq unless the caller
   * supplies an overriding name.
   */
  override fun toXml(writer: XmlWriter, typeConverters: TikXmlConfig, value: ResponseModel?, overridingXmlElementName: String?) {
    if (value == null) {
      return
    }
    if (overridingXmlElementName == null) {
      writer.beginElement("syncRq")
    } else {
      writer.beginElement(overridingXmlElementName)
    }

    // A null payload produces no payload element, so reading the envelope back gives data null.
    if (value.data != null) {
        // The when takes the first matching branch, so order matters if a class passes more than
        // one check. The BaseDataModel branch comes last and catches any payload class not listed
        // above it, writing it as <baseDataModel>. For example, a RequestPropertyModel is written
        // as <pss>.
        val data = value.data
        // element name depends on the concrete payload type
        val elementName = when (data) {
          is RequestPropertyModel -> "pss"
          is RequestJobProductXmlListModel -> "raids"
          is ResponseDocumentModel -> "att"
          is RequestJobNotesModel -> "js"
          is ResponseProductModel -> "forms"
          is RequestIssueBucketModel -> "rib"
          is ResponseFormUIModel -> "fuis"
          is RequestPhotoChangeModel -> "sdcs"
          is RequestPropertyPhotoModel -> "pp"
          is RequestInsptnSubModel -> "uits"
          is ResponsePropertyPhotoModel -> "ppis"
          is RequestDocumentModel -> "da"
          is ResponseRecipientModel -> "rrs"
          is RequestInventoryCode -> "sil"
          is RequestTopicModel -> "tns"
          is ResponsePropertyModel -> "pls"
          is RequestJobActionUploadModel -> "rvroinfo"
          is RequestRelatedRepModel -> "rfi"
          is ResponseJobProductXmlListModel -> "dataList"
          is RequestPhotoListModel -> "atts"
          is ResponsePhotoListModel -> "ratts"
          is ResponseJobDataModel -> "ins"
          is RequestJobUploadModel -> "uins"
          is RequestRecipientModel -> "requestRecipientModel"
          is RequestProductModel -> "formR"
          is RequestPhotoDeleteModel -> "dps"
          is RequestRejectJobUploadModel -> "ral"
          is RequestJobAcceptanceModel -> "jaa"
          is ResponseJobNotesModel -> "jns"
          is ResponseTopicModel -> "rtns"
          is ResponseIssueUploadModel -> "rris"
          is ResponseIssueBucketModel -> "qcs"
          is ResponseRelatedRepModel -> "rrfi"
          is RequestFormUIModel -> "dfuis"
          is RequestIssueUploadModel -> "ris"
          is ResponseInsptnSubModel -> "ruits"
          is ResponseJobNoteUploadModel -> "ujn"
          is ResponseJobActionUploadModel -> "rvroiis"
          is RequestArrivalDepartureUploadModel -> "adg"
          is ResponseInventoryCode -> "rsil"
          is ResponseInsptrDataModel -> "fri"
          is RequestJobNoteUploadModel -> "jms"
          is RequestInsptrDataModel -> "inr"
          is ResponseJobAcceptanceModel -> "rjaa"
          is ResponseTopicDetailModel -> "jn"
          is RequestJobDataModel -> "dids"
          is ResponseJobUploadModel -> "rins"
          is BaseDataModel -> "baseDataModel"
          else -> null
        }
        // The chosen tag replaces the payload adapter's own element name. Each tag is a key in
        // childElementBinders, so the element is read back by the shared payload binder.
        typeConverters.getTypeAdapter(BaseDataModel::class.java, true).toXml(writer, typeConverters, data, elementName)
      }
    // Written as <m>text</m> with no attributes, which is the form the <m> binder accepts.
    if (value.msg != null)  {
        writer.beginElement("m")
        if (value.msg != null) {
          writer.textContent(value.msg)
        }
        writer.endElement()
      }
      // The <t> element is left out when syncTime is null, so a round trip keeps the value null.
      if (value.syncTime != null)  {
        writer.beginElement("t")
        if (value.syncTime != null) {
          try {
            // The shared converter formats the date. As on the read side, failures other than a
            // missing converter are wrapped in IOException.
            writer.textContent(this@`ResponseModel$$TypeAdapter`.typeConverter1.write(value.syncTime))
          } catch (e: TypeConverterNotFoundException) {
            throw e;
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
        writer.endElement()
      }

    // Closes the root element opened above, whether that is syncRq or the overriding name.
    writer.endElement()
  }
}
