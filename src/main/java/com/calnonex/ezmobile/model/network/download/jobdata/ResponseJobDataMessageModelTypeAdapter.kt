/*
 * Maps ResponseJobDataMessageModel to and from XML by hand with the tikxml reader and writer.
 * fromXml makes a fresh ValueHolder, deals with attributes on the root element, then loops over
 * child elements and hands each tag name to a binder from childElementBinders, which fills one
 * holder field. When no element or text is left, it builds the model from the holder. toXml writes
 * the same tags in a fixed order and uses the same two converter instances as the read path.
 * Throughout, config.exceptionOnUnreadXml() decides whether unmapped attributes, elements or text
 * throw or are skipped.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.calnonex.ezmobile.model.network.converter.XMLPSTDateConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.Date
import java.util.HashMap

class `ResponseJobDataMessageModel$$TypeAdapter` : TypeAdapter<ResponseJobDataMessageModel> {

    /**
     * Maps each child tag name to the binder that fills its ValueHolder field, with one entry per
     * model property; fromXml looks up every child tag here, and a missing key means the tag is
     * unmapped.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // Every binder first drains the child's attributes, since none of them map to a field. For
        // example, <il foo="1">42</il> throws when exceptionOnUnreadXml is on; when it is off, foo
        // is skipped and inspLogId becomes 42.
        childElementBinders["il"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    // Attributes whose names start with xmlns are exempt even in strict mode, so
                    // namespace declarations on a child never cause a failure.
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Reads the text only after every attribute has been consumed, and parses it as a
                // Long.
                value.inspLogId = reader.nextTextContentAsLong()
            }
        }

        // Same attribute handling as the il binder; the text is parsed as an Int into
        // inspectionId.
        childElementBinders["i"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.inspectionId = reader.nextTextContentAsInt()
            }
        }

        // Same attribute handling; the text is parsed as an Int into riskId.
        childElementBinders["r"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.riskId = reader.nextTextContentAsInt()
            }
        }

        // Same attribute handling; the text is parsed as an Int into inspectorId.
        childElementBinders["ir"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.inspectorId = reader.nextTextContentAsInt()
            }
        }

        // Passes the raw text through the escaping converter before storing it as writer, the same
        // converter toXml uses for this tag.
        childElementBinders["irn"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.writer =
                            xmlEscapeStringConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    // A TypeConverterNotFoundException is rethrown unchanged, while any other
                    // converter failure is wrapped below, so callers only see IOException or that
                    // one type.
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }

        // The note type is stored exactly as read, with no converter, and toXml writes it back the
        // same way.
        childElementBinders["t"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.noteType = reader.nextTextContent()
            }
        }

        // Same escaping path as irn, filling log.
        childElementBinders["l"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.log =
                            xmlEscapeStringConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }

        // Fills jobName, the one optional field. If this tag never appears, jobName stays null and
        // the model still builds.
        childElementBinders["to"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.jobName =
                            xmlEscapeStringConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }

        // Same escaping path as irn, filling ccToList.
        childElementBinders["cl"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.ccToList =
                            xmlEscapeStringConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }

        // Parses the text with the date converter. Any parse failure other than a missing
        // converter reaches the caller as an IOException.
        childElementBinders["w"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig,  value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attr_name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attr_name + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.timeStamp =
                            xmlPstDateConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
    }

    /**
     * A single converter instance serves all binders and toXml. It is declared after the init
     * block, but the binders only read it when they run, which happens after construction has
     * finished.
     */
    private val xmlEscapeStringConverter =
        XMLEscapeStringConverter()
    private val xmlPstDateConverter =
        XMLPSTDateConverter()

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig,  isGenericList: Boolean): ResponseJobDataMessageModel {
        // A new holder per call, so values never carry over from one parsed element to the next.
        val value = ValueHolder()

        // Attributes on the jn element itself have no mapped field; they throw in strict mode
        // unless they start with xmlns, and are skipped otherwise.
        while (reader.hasAttribute()) {
            val attr_name = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attr_name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attr_name + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }

        // Each pass consumes one child element or one text run. The loop exits through the return
        // once the reader reports neither, which marks the end of the element's content.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tag_name = reader.nextElementName()
                // If the same tag appears twice, its binder runs twice and the later value
                // overwrites the earlier one.
                val binder = childElementBinders[tag_name]
                if (binder != null) {
                    binder.fromXml(reader, config, value)
                    // The binder only reads the child's attributes and text, so the child element
                    // is closed here.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tag_name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // An unknown child is skipped, including anything nested inside it, and
                    // endElement is not called for it.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Loose text directly inside jn has no field to go into.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Numeric fields that were never seen stay 0. For example, a jn without <i> yields
                // inspectionId 0. A missing irn, t, l, cl or w tag makes the !! throw a
                // NullPointerException, while a missing to tag simply leaves jobName null.
                return ResponseJobDataMessageModel(
                    value.inspLogId,
                    value.inspectionId,
                    value.riskId,
                    value.inspectorId,
                    value.writer!!,
                    value.noteType!!,
                    value.log!!,
                    value.jobName,
                    value.ccToList!!,
                    value.timeStamp!!
                )
            }
        }
    }

    /**
     * Writes nothing at all for a null value. Otherwise it emits the root element and the children
     * in the same tag order the reader accepts.
     */
    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
         value: ResponseJobDataMessageModel?,
        overridingXmlElementTagName: String?
    ) {
        if (value != null) {
            // A caller can override the root tag name, for example when the model sits under a
            // different element; otherwise the tag is jn.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("jn")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // Numeric ids are always written, including 0, so a round trip keeps their values.
            writer.beginElement("il")
            writer.textContent(value.inspLogId)
            writer.endElement()

            writer.beginElement("i")
            writer.textContent(value.inspectionId)
            writer.endElement()

            writer.beginElement("r")
            writer.textContent(value.riskId)
            writer.endElement()

            writer.beginElement("ir")
            writer.textContent(value.inspectorId)
            writer.endElement()

            // The writer name is escaped by the converter before being written, mirroring the irn
            // binder's read; converter errors are wrapped the same way as on read.
            value.writer?.let {
                writer.beginElement("irn")
                val irnValue = value.writer
                if (irnValue != null) {
                    try {
                        writer.textContent(
                            xmlEscapeStringConverter.write(irnValue)
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // The note type is written raw, matching how the t binder reads it.
            value.noteType?.let {
                writer.beginElement("t")
                val logTypeValue = value.noteType
                if (logTypeValue != null) {
                    writer.textContent(logTypeValue)
                }
                writer.endElement()
            }

            // The log text is escaped before writing, mirroring the l binder.
            value.log?.let {
                writer.beginElement("l")
                val lValue = value.log
                if (lValue != null) {
                    try {
                        writer.textContent(
                            xmlEscapeStringConverter.write(lValue)
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // When jobName is null, the to element is left out entirely, and reading the result
            // back leaves jobName null again.
            value.jobName?.let {
                writer.beginElement("to")
                val displayJobNameValue = value.jobName
                if (displayJobNameValue != null) {
                    try {
                        writer.textContent(
                            xmlEscapeStringConverter.write(displayJobNameValue)
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // The cc list is escaped before writing, mirroring the cl binder.
            value.ccToList?.let {
                writer.beginElement("cl")
                val ccValue = value.ccToList
                if (ccValue != null) {
                    try {
                        writer.textContent(
                            xmlEscapeStringConverter.write(ccValue)
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // The timestamp is formatted by the same date converter the w binder uses to parse it.
            value.timeStamp?.let {
                writer.beginElement("w")
                val dateValue = value.timeStamp
                if (dateValue != null) {
                    try {
                        writer.textContent(
                            xmlPstDateConverter.write(dateValue)
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // Closes the root element opened above, whether its name was jn or the override.
            writer.endElement()
        }
    }

    /**
     * Holder class for values, which this TypeAdapter reads from XML and maps to fields in this java class
     */
    internal class ValueHolder {
        /**
         * Primitive fields start at 0 and stay there if their tag is absent, so a missing id
         * cannot be told apart from an explicit 0.
         */
        var inspLogId: Long = 0
        var inspectionId: Int = 0
        var riskId: Int = 0
        var inspectorId: Int = 0
        /**
         * Reference fields start as null so that fromXml can detect a missing tag with !! when it
         * builds the model; jobName alone is passed on as null.
         */
        var writer: String? = null
        var noteType: String? = null
        var log: String? = null
        var jobName: String? = null
        var ccToList: String? = null
        var timeStamp: Date? = null
    }
}
