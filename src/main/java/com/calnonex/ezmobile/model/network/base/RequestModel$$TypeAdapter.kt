/*
 * Converts a RequestModel to and from a "syncRq" XML element using the TikXml reader and writer.
 * Reading collects each recognised child element into a per-call ValueHolder through a
 * name-to-binder map filled in init. It then builds the immutable RequestModel once no element or
 * text remains. The scalar tags are read as text, the "t" date through XMLDateConverter, and every
 * payload tag goes to one shared binder that delegates to the adapter config returns for
 * BaseDataModel. Writing emits the scalar children in a fixed order and picks the payload's tag
 * from its runtime class, and every tag it can pick is also registered for reading.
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
 * Parse state lives only in the ValueHolder created for each fromXml call. The binder map and the
 * date converter are set up once at construction and only read afterwards, so one instance can
 * serve repeated reads and writes.
 */
class `RequestModel$$TypeAdapter` : TypeAdapter<RequestModel> {
    /**
     * Keyed by the exact child tag name, case-sensitive. A tag missing from this map is either
     * rejected or skipped in fromXml, depending on exceptionOnUnreadXml. Each key holds one
     * binder, so a second put for the same name would replace the first.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    /**
     * One binder object backs every payload tag registered at the end of init. It never learns
     * which tag name matched, so every payload is parsed through the same BaseDataModel adapter
     * regardless of its tag.
     */
    private val baseDataModelChildElementBinder = object : ChildElementBinder<ValueHolder> {
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            // Passing false marks the payload as a single element rather than a generic list. The
            // Kotlin cast throws if the returned object is not a BaseDataModel.
            value.data = config.getTypeAdapter(BaseDataModel::class.java, true)
                .fromXml(reader, config, false) as BaseDataModel
        }
    }

    /**
     * Mutable scratch copy of RequestModel's properties, filled element by element because the
     * data class constructor needs all values at once. Reference fields stay null until their tag
     * is read, and a repeated tag overwrites the earlier value.
     */
    class ValueHolder {
        var syncTime: Date? = null
        var login: String? = null
        var password: String? = null
        var version: String? = null
        var systemVersion: String? = null
        /**
         * A primitive with default 0, so a request with no "id" element still builds with
         * inspectorId 0 instead of failing like the nullable fields do.
         */
        var inspectorId: Int = 0
        var appType: String? = null
        var data: BaseDataModel? = null
    }

    /**
     * Shared between the "t" read binder and toXml, so the date text format is the same in both
     * directions.
     */
    private val typeConverter1 = XMLDateConverter()

    /**
     * Fills childElementBinders before any parse. The scalar binders share one pattern: consume
     * the child's attributes, then read its text content into the matching ValueHolder field.
     */
    init {
        // Reads the sync time. typeConverter1 turns the element's text into a Date stored in
        // value.syncTime, and text it cannot convert surfaces as an IOException.
        childElementBinders.put("t",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    // Attributes have to be consumed before the text content can be read, so each
                    // one is either rejected or skipped.
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        // Namespace declarations are exempt from the strict check. With
                        // exceptionOnUnreadXml on, any other attribute, for example foo="1" on
                        // <t>, aborts the whole parse.
                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) { throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath()) }

                        reader.skipAttributeValue()
                    }

                    // TypeConverterNotFoundException passes through unchanged while every other
                    // converter failure is wrapped, so callers only handle IOException for bad
                    // date text.
                    try {
                        value.syncTime = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }
            })
        // Login name, stored as raw text content with no conversion.
        childElementBinders.put("l",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) { throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath()) }

                        reader.skipAttributeValue()
                    }

                    value.login = reader.nextTextContent()
                }
            })
        // Password, stored as raw text content with no conversion.
        childElementBinders.put("p",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) { throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath()) }

                        reader.skipAttributeValue()
                    }

                    value.password = reader.nextTextContent()

                }
            })
        // Inspector id: the only scalar turned into a number, which the reader does directly from
        // the text.
        childElementBinders.put("id",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) { throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath()) }

                        reader.skipAttributeValue()
                    }

                    value.inspectorId = reader.nextTextContentAsInt()

                }
            })
        // Version string, stored as raw text.
        childElementBinders.put("v",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) { throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath()) }

                        reader.skipAttributeValue()
                    }

                    value.version = reader.nextTextContent()

                }
            })
        // System version string, stored as raw text.
        childElementBinders.put("vs",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) { throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath()) }

                        reader.skipAttributeValue()
                    }

                    value.systemVersion = reader.nextTextContent()
                }
            })
        // App type, stored as raw text. Like the other string fields, it stays null if the tag
        // never appears, which later fails the !! in fromXml.
        childElementBinders.put("f",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) { throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath()) }

                        reader.skipAttributeValue()
                    }
                    value.appType = reader.nextTextContent()
                }
            })

        // Every payload tag, including the fallback "baseDataModel", maps to the same binder, and
        // each name matches one chosen in toXml. For example, a RequestJobDataModel written as
        // <dids> is read back through this table. If several payload tags appear, the last one
        // supplies value.data.
        childElementBinders.put("baseDataModel", baseDataModelChildElementBinder)
        childElementBinders.put("fuis", baseDataModelChildElementBinder)
        childElementBinders.put("att", baseDataModelChildElementBinder)
        childElementBinders.put("fri", baseDataModelChildElementBinder)
        childElementBinders.put("rrs", baseDataModelChildElementBinder)
        childElementBinders.put("rjaa", baseDataModelChildElementBinder)
        childElementBinders.put("forms", baseDataModelChildElementBinder)
        childElementBinders.put("dataList", baseDataModelChildElementBinder)
        childElementBinders.put("qcs", baseDataModelChildElementBinder)
        childElementBinders.put("jns", baseDataModelChildElementBinder)
        childElementBinders.put("jn", baseDataModelChildElementBinder)
        childElementBinders.put("rsil", baseDataModelChildElementBinder)
        childElementBinders.put("rrfi", baseDataModelChildElementBinder)
        childElementBinders.put("ppis", baseDataModelChildElementBinder)
        childElementBinders.put("ins", baseDataModelChildElementBinder)
        childElementBinders.put("rtns", baseDataModelChildElementBinder)
        childElementBinders.put("pls", baseDataModelChildElementBinder)
        childElementBinders.put("rris", baseDataModelChildElementBinder)
        childElementBinders.put("adg", baseDataModelChildElementBinder)
        childElementBinders.put("ruits", baseDataModelChildElementBinder)
        childElementBinders.put("rins", baseDataModelChildElementBinder)
        childElementBinders.put("ral", baseDataModelChildElementBinder)
        childElementBinders.put("ujn", baseDataModelChildElementBinder)
        childElementBinders.put("rvroiis", baseDataModelChildElementBinder)
        childElementBinders.put("ratts", baseDataModelChildElementBinder)
        childElementBinders.put("dids", baseDataModelChildElementBinder)
        childElementBinders.put("raids", baseDataModelChildElementBinder)
        childElementBinders.put("inr", baseDataModelChildElementBinder)
        childElementBinders.put("formR", baseDataModelChildElementBinder)
        childElementBinders.put("dfuis", baseDataModelChildElementBinder)
        childElementBinders.put("atts", baseDataModelChildElementBinder)
        childElementBinders.put("uins", baseDataModelChildElementBinder)
        childElementBinders.put("jms", baseDataModelChildElementBinder)
        // This long property-style name sits alongside the short tags and is matched exactly like
        // them.
        childElementBinders.put("requestRecipientModel", baseDataModelChildElementBinder)
        childElementBinders.put("da", baseDataModelChildElementBinder)
        childElementBinders.put("ris", baseDataModelChildElementBinder)
        childElementBinders.put("pss", baseDataModelChildElementBinder)
        childElementBinders.put("js", baseDataModelChildElementBinder)
        childElementBinders.put("rfi", baseDataModelChildElementBinder)
        childElementBinders.put("rvroinfo", baseDataModelChildElementBinder)
        childElementBinders.put("jaa", baseDataModelChildElementBinder)
        childElementBinders.put("pp", baseDataModelChildElementBinder)
        childElementBinders.put("tns", baseDataModelChildElementBinder)
        childElementBinders.put("uits", baseDataModelChildElementBinder)
        childElementBinders.put("rib", baseDataModelChildElementBinder)
        childElementBinders.put("sil", baseDataModelChildElementBinder)
        childElementBinders.put("sdcs", baseDataModelChildElementBinder)
        childElementBinders.put("dps", baseDataModelChildElementBinder)
    }

    /**
     * Reads the root element's attributes and children into a fresh ValueHolder and returns a
     * RequestModel when the element has nothing left. The method never begins or ends the root
     * element itself, only its children. isGenericList is not consulted.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestModel {
        val valueHolder = ValueHolder()
        var attributeName: String
        var name: String
        var childElementBinder: ChildElementBinder<ValueHolder>?
        while (reader.hasAttribute()) {
            attributeName = reader.nextAttributeName()

            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not " + "map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. " + "Have you annotated such a field in your java class to map this xml attribute? Otherwise you " + "can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }

            reader.skipAttributeValue()
        }

        // Loops over the remaining content in any order. Child elements are dispatched by name,
        // stray text is rejected or skipped, and the first point where neither is present ends the
        // element and returns.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                name = reader.nextElementName()
                // Each child is looked up on its own, so tag order in the input does not matter;
                // for example, <id> before <t> is accepted.
                childElementBinder = childElementBinders[name]

                if (childElementBinder != null) {
                    // The binder consumes the child's attributes and content, and endElement then
                    // closes that child so the next iteration starts at the following sibling.
                    childElementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the " + "xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. " + "Have you annotated such a field in your java class to map this xml attribute? Otherwise you " + "can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else {
                // Text sitting directly inside the root maps to no field. In lenient mode it is
                // discarded and the loop looks again.
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map " + "the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a " + "field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()" + "."
                        )
                    }

                    reader.skipTextContent()
                    continue
                }

                // Every nullable field is asserted with !!, so a document missing any of t, l, p,
                // v, vs, f or a payload tag ends in a NullPointerException rather than an
                // IOException. A missing id simply yields 0.
                return RequestModel(syncTime = valueHolder.syncTime!!, login = valueHolder.login!!, password = valueHolder.password!!, version = valueHolder.version!!, systemVersion = valueHolder.systemVersion!!, inspectorId = valueHolder.inspectorId, appType = valueHolder.appType!!, data = valueHolder.data!!)
            }
        }
    }

    /**
     * Writes nothing when value is null. Otherwise it opens the root as "syncRq" unless the caller
     * supplies another tag, writes t, l, p, id, v, vs and f in that order, then the payload, and
     * closes the root.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("syncRq")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            if (value.syncTime != null) {
                writer.beginElement("t")
                if (value.syncTime != null) {
                    try {
                        // Formats the date with the same converter used for reading. Converter
                        // failures other than TypeConverterNotFoundException become IOException,
                        // matching the read path.
                        writer.textContent(typeConverter1.write(value.syncTime))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }

                writer.endElement()
            }

            if (value.login != null) {
                writer.beginElement("l")
                if (value.login != null) {
                    writer.textContent(value.login)
                }

                writer.endElement()
            }

            if (value.password != null) {
                writer.beginElement("p")
                if (value.password != null) {
                    writer.textContent(value.password)
                }

                writer.endElement()
            }

            // The id element is opened with no preceding check, so every written request carries
            // an <id>, for example <id>0</id> when inspectorId is 0.
            writer.beginElement("id")
            if (value.inspectorId != null) {
                writer.textContent(value.inspectorId)
            }

            writer.endElement()

            if (value.version != null) {
                writer.beginElement("v")
                if (value.version != null) {
                    writer.textContent(value.version)
                }

                writer.endElement()
            }

            if (value.systemVersion != null) {
                writer.beginElement("vs")
                if (value.systemVersion != null) {
                    writer.textContent(value.systemVersion)
                }

                writer.endElement()
            }

            if (value.appType != null) {
                writer.beginElement("f")
                if (value.appType != null) {
                    writer.textContent(value.appType)
                }

                writer.endElement()
            }

            // The payload is written as a single child whose tag depends on the runtime class of
            // data.
            if (value.data != null) {
                // Stays null only if no branch matches. The final BaseDataModel branch matches any
                // value of the declared type, so a non-null payload always gets a name.
                var elementName:String? = null
                val data = value.data
                // The element name follows the first matching runtime type of the payload
                when(data) {
                    is RequestPropertyModel -> {
                        // Because the first match wins, a listed class that extends another listed
                        // class must stay above its parent to keep its own tag. For example, a
                        // RequestPropertyModel is written as <pss>.
                        elementName = "pss"
                    }
                    is RequestJobProductXmlListModel -> {
                        elementName = "raids"
                    }
                    is ResponseDocumentModel -> {
                        elementName = "att"
                    }
                    is RequestJobNotesModel -> {
                        elementName = "js"
                    }
                    is ResponseProductModel -> {
                        elementName = "forms"
                    }
                    is RequestIssueBucketModel -> {
                        elementName = "rib"
                    }
                    is ResponseFormUIModel -> {
                        elementName = "fuis"
                    }
                    is RequestPhotoChangeModel -> {
                        elementName = "sdcs"
                    }
                    is RequestPropertyPhotoModel -> {
                        elementName = "pp"
                    }
                    is RequestInsptnSubModel -> {
                        elementName = "uits"
                    }
                    is ResponsePropertyPhotoModel -> {
                        elementName = "ppis"
                    }
                    is RequestDocumentModel -> {
                        elementName = "da"
                    }
                    is RequestInventoryCode -> {
                        elementName = "sil"
                    }
                    is ResponseRecipientModel -> {
                        elementName = "rrs"
                    }
                    is RequestTopicModel -> {
                        elementName = "tns"
                    }
                    is ResponsePropertyModel -> {
                        elementName = "pls"
                    }
                    is RequestJobActionUploadModel -> {
                        elementName = "rvroinfo"
                    }
                    is RequestRelatedRepModel -> {
                        elementName = "rfi"
                    }
                    is ResponseJobProductXmlListModel -> {
                        elementName = "dataList"
                    }
                    is RequestPhotoListModel -> {
                        elementName = "atts"
                    }
                    is RequestRecipientModel -> {
                        elementName = "requestRecipientModel"
                    }
                    is RequestJobUploadModel -> {
                        elementName = "uins"
                    }
                    is ResponsePhotoListModel -> {
                        elementName = "ratts"
                    }
                    is ResponseJobDataModel -> {
                        elementName = "ins"
                    }
                    is RequestProductModel -> {
                        elementName = "formR"
                    }
                    is RequestPhotoDeleteModel -> {
                        elementName = "dps"
                    }
                    is RequestJobAcceptanceModel -> {
                        elementName = "jaa"
                    }
                    is RequestRejectJobUploadModel -> {
                        elementName = "ral"
                    }
                    is ResponseJobNotesModel -> {
                        elementName = "jns"
                    }
                    is ResponseTopicModel -> {
                        elementName = "rtns"
                    }
                    is ResponseIssueUploadModel -> {
                        elementName = "rris"
                    }
                    is ResponseIssueBucketModel -> {
                        elementName = "qcs"
                    }
                    is RequestFormUIModel -> {
                        elementName = "dfuis"
                    }
                    is ResponseRelatedRepModel -> {
                        elementName = "rrfi"
                    }
                    is RequestIssueUploadModel -> {
                        elementName = "ris"
                    }
                    is ResponseInsptnSubModel -> {
                        elementName = "ruits"
                    }
                    is ResponseJobNoteUploadModel -> {
                        elementName = "ujn"
                    }
                    is ResponseJobActionUploadModel -> {
                        elementName = "rvroiis"
                    }
                    is RequestArrivalDepartureUploadModel -> {
                        elementName = "adg"
                    }
                    is ResponseInventoryCode -> {
                        elementName = "rsil"
                    }
                    is RequestJobNoteUploadModel -> {
                        elementName = "jms"
                    }
                    is ResponseInsptrDataModel -> {
                        elementName = "fri"
                    }
                    is RequestInsptrDataModel -> {
                        elementName = "inr"
                    }
                    is ResponseJobAcceptanceModel -> {
                        elementName = "rjaa"
                    }
                    is ResponseTopicDetailModel -> {
                        elementName = "jn"
                    }
                    is RequestJobDataModel -> {
                        elementName = "dids"
                    }
                    is ResponseJobUploadModel -> {
                        elementName = "rins"
                    }
                    is BaseDataModel -> {
                        // Fallback for any BaseDataModel not matched above. fromXml also registers
                        // this tag, so such payloads can still be read back.
                        elementName = "baseDataModel"
                    }
                }
                // The chosen name goes to the BaseDataModel adapter as the overriding tag, and
                // that adapter writes the payload body. The read side uses the same adapter lookup
                // in baseDataModelChildElementBinder.
                config.getTypeAdapter(BaseDataModel::class.java, true).toXml(writer, config, value.data, elementName)
            }

            // Closes the root opened at the top. It is reached only for a non-null value, so it
            // always pairs with that single beginElement.
            writer.endElement()
        }
    }
}
