/*
 * Converts one changed-photo entry, <sdc>, to and from RequestPhotoChangeDetailModel. The numeric
 * <id> is read and written directly as a Long. The <stage>, <type> and <pdesc> children all pass
 * through one XMLEscapeStringConverter instance: read when parsing, write when serialising.
 * Parsing fills a mutable holder with the children in any order and builds the model only at the
 * end, where all three strings are required. Writing always emits the four children in the fixed
 * order id, stage, type, pdesc. Converter failures surface as IOException, except
 * TypeConverterNotFoundException, which passes through unchanged.
 */
package com.calnonex.ezmobile.model.network.upload.photo

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <sdc> to RequestPhotoChangeDetailModel: <id>, <stage>, <type>, <pdesc>.
 */
class `RequestPhotoChangeDetailModel$$TypeAdapter` : TypeAdapter<RequestPhotoChangeDetailModel> {
    /**
     * Holds the fields for one fromXml call until all children have been read.
     */
    class ValueHolder {
        /**
         * Defaults to 0 when <id> is absent.
         */
        var webId: Long = 0L
        /**
         * The three strings stay null until their element is read. fromXml then requires each one.
         */
        var stage: String? = null
        var type: String? = null
        var desc: String? = null
    }

    /**
     * Keys are "id", "stage", "type" and "pdesc". Anything else is unmapped.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()
    /**
     * A single converter instance shared by the three string fields, in both the read and the
     * write direction.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    init {
        // Reads <id> as a Long after checking the element's own attributes. A repeated <id> keeps
        // the last value.
        childElementBinders.put("id", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.webId = reader.nextTextContentAsLong()
            }
        })
        // Reads <stage> through the converter. As with every binder here, a repeat overwrites the
        // earlier value.
        childElementBinders.put("stage", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // TypeConverterNotFoundException is rethrown as is. Any other exception, including
                // one raised while reading the text, is wrapped in IOException so callers see a
                // single checked type.
                try {
                    value.stage = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        // Same handling as stage, but stores into type.
        childElementBinders.put("type", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    value.type = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        // Reads <pdesc> into desc, with the same attribute check and exception wrapping.
        childElementBinders.put("pdesc", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    value.desc = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestPhotoChangeDetailModel {
        val valueHolder = ValueHolder()
        // Attributes on <sdc> are not mapped. Any name not starting with "xmlns" throws under the
        // strict setting.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Loops over the children of <sdc> until neither an element nor text remains.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    // Closes each child so the next sibling is read at the <sdc> level.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text directly inside <sdc> has no field. It is rejected or skipped, depending on
                // the config.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // A missing string element makes its !! throw NullPointerException, while a
                // missing <id> just gives 0. So <sdc><id>7</id></sdc> fails, but the same entry
                // without <id> and with all three strings parses with webId 0.
                return RequestPhotoChangeDetailModel(
                    webId = valueHolder.webId,
                    stage = valueHolder.stage!!,
                    type = valueHolder.type!!,
                    desc = valueHolder.desc!!
                )
            }
        }
    }

    /**
     * A null value writes nothing. An override replaces the "sdc" tag.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestPhotoChangeDetailModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("sdc")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // The id is written as plain numeric text, without the converter.
            writer.beginElement("id")
            writer.textContent(value.webId)
            writer.endElement()
            writer.beginElement("stage")
            // The write side uses the same wrapping: TypeConverterNotFoundException passes
            // through, and anything else becomes IOException.
            try {
                writer.textContent(typeConverter1.write(value.stage))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            writer.beginElement("type")
            try {
                // The type value is written through the same converter as stage.
                writer.textContent(typeConverter1.write(value.type))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            writer.beginElement("pdesc")
            try {
                // desc is written under the tag "pdesc", not "desc".
                writer.textContent(typeConverter1.write(value.desc))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            // Closes the outer element after the fourth child.
            writer.endElement()
        }
    }
}
