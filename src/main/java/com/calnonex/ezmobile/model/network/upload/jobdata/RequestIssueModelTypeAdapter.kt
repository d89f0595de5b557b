/*
 * Converts a single RequestIssueModel to and from its XML form, with one child element per
 * property. Each of the eight child tags has a binder in childElementBinders. A binder rejects or
 * skips that child's attributes, then parses its text into the matching ValueHolder field. Because
 * of this, fromXml accepts the children in any order and builds the model after the last one.
 * Comment text goes through XMLEscapeStringConverter and the estimate through XMLDateConverter, in
 * both directions. Converter failures other than TypeConverterNotFoundException surface as
 * IOException. toXml writes the children in a fixed order and leaves out <es> when the estimate is
 * null.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.Date

/**
 * Maps <is> to RequestIssueModel: <id>, <i>, <pr>, <cm>, <at>, <qc>, <np>, <es>.
 */
class `RequestIssueModel$$TypeAdapter` : TypeAdapter<RequestIssueModel> {
    /**
     * Holds values as they are parsed. Numeric fields start at zero, so a missing <id>, <i>, <qc>
     * or <np> yields 0 in the result rather than an error.
     */
    class ValueHolder {
        var id: Long = 0L
        var inspectionId: Int = 0
        /**
         * priority, comment and creationDate stay null if their element is absent, and the
         * non-null assertions at the return then throw, so these three elements are required on
         * input.
         */
        var priority: String? = null
        var comment: String? = null
        var creationDate: String? = null
        var qcTypeId: Int = 0
        var numberOfPhoto: Int = 0
        /**
         * The only field allowed to stay null; a missing <es> produces a model with no estimate.
         */
        var estimate: Date? = null
    }

    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()
    /**
     * One instance of each converter per adapter, shared by the reading binder and by toXml.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()
    private val typeConverter2: XMLDateConverter = XMLDateConverter()

    init {
        // Each binder only parses text: fromXml has already opened the child element and closes it
        // afterwards. A repeated tag overwrites the earlier value, so <id>1</id><id>2</id> leaves
        // id at 2.
        childElementBinders.put("id", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Attributes on a property element carry no data. With strict mode on, any
                // attribute not starting with "xmlns" throws; otherwise attributes are skipped
                // before the text is read.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Text such as "42" is read as a Long and stored, giving id = 42.
                value.id = reader.nextTextContentAsLong()
            }
        })
        childElementBinders.put("i", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.inspectionId = reader.nextTextContentAsInt()
            }
        })
        childElementBinders.put("pr", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Priority is kept as the raw text, with no conversion.
                value.priority = reader.nextTextContent()
            }
        })
        childElementBinders.put("cm", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // The raw text passes through typeConverter1 before being stored. A
                // TypeConverterNotFoundException propagates unchanged, while any other failure,
                // including a runtime exception from the converter, is wrapped so callers see it
                // as IOException.
                try {
                    value.comment = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        childElementBinders.put("at", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // creationDate is stored as the raw string; unlike estimate, it is not run through
                // a date converter.
                value.creationDate = reader.nextTextContent()
            }
        })
        childElementBinders.put("qc", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.qcTypeId = reader.nextTextContentAsInt()
            }
        })
        childElementBinders.put("np", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.numberOfPhoto = reader.nextTextContentAsInt()
            }
        })
        childElementBinders.put("es", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // The estimate text is turned into a Date by typeConverter2, with the same
                // exception handling as for <cm>.
                try {
                    value.estimate = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
    }

    /**
     * The caller has already consumed the <is> start tag. This method reads its attributes and
     * children and returns when the element's content ends, leaving the end tag to the caller.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestIssueModel {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                // Lookup is by tag name alone, so child order in the input does not matter.
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // In lenient mode an unrecognized child is skipped along with everything
                    // nested in it.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // Construction happens only here, once all children are consumed, so the last
                // value read for each tag is the one used.
                return RequestIssueModel(
                    id = valueHolder.id,
                    inspectionId = valueHolder.inspectionId,
                    priority = valueHolder.priority!!,
                    comment = valueHolder.comment!!,
                    creationDate = valueHolder.creationDate!!,
                    qcTypeId = valueHolder.qcTypeId,
                    numberOfPhoto = valueHolder.numberOfPhoto,
                    estimate = valueHolder.estimate
                )
            }
        }
    }

    /**
     * A null value writes nothing. The override lets a parent list write this issue under a tag of
     * its choosing instead of "is".
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestIssueModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("is")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // Children are written in the order id, i, pr, cm, at, qc, np, es; the reader does not
            // depend on this order.
            writer.beginElement("id")
            writer.textContent(value.id)
            writer.endElement()
            writer.beginElement("i")
            writer.textContent(value.inspectionId)
            writer.endElement()
            writer.beginElement("pr")
            writer.textContent(value.priority)
            writer.endElement()
            writer.beginElement("cm")
            // Comment text is written in converted form, the counterpart of the read binder for
            // <cm>, with the same wrapping of converter failures.
            try {
                writer.textContent(typeConverter1.write(value.comment))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            writer.beginElement("at")
            writer.textContent(value.creationDate)
            writer.endElement()
            writer.beginElement("qc")
            writer.textContent(value.qcTypeId)
            writer.endElement()
            writer.beginElement("np")
            writer.textContent(value.numberOfPhoto)
            writer.endElement()
            // A null estimate omits <es> entirely, which reading maps back to null, so a round
            // trip keeps the absence.
            if (value.estimate != null) {
                writer.beginElement("es")
                try {
                    writer.textContent(typeConverter2.write(value.estimate))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
                writer.endElement()
            }
            // Closes the issue element opened at the top, after all properties are written.
            writer.endElement()
        }
    }
}
