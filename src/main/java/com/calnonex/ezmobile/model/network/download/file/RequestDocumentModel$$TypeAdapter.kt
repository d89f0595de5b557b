/*
 * Converts RequestDocumentModel to and from XML for TikXml. fromXml skips the root attributes,
 * then walks the child elements, looking up each tag in childElementBinders; the matching binder
 * fills a mutable ValueHolder, and once no element or text is left the holder's values build the
 * immutable model. toXml writes the root tag with the children id, n and th in that order. The n
 * text goes through the shared typeConverter1 in both directions. Unknown attributes, elements or
 * text either throw IOException or are skipped, as config.exceptionOnUnreadXml() decides.
 */
package com.calnonex.ezmobile.model.network.download.file

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

public class `RequestDocumentModel$$TypeAdapter` : TypeAdapter<RequestDocumentModel> {
    /**
     * Maps each child tag name to the binder that reads it. It is filled once in init and only
     * looked up afterwards, so each tag has exactly one binder.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> =
        mutableMapOf()

    /**
     * A single converter instance that toXml and the n binder both use.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    init {
        childElementBinders.put("id", ValueHolderChildElementBinder1())
        childElementBinders.put("n", ValueHolderChildElementBinder2())
        childElementBinders.put("th", ValueHolderChildElementBinder3())
    }

    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        isGenericList: Boolean,
    ): RequestDocumentModel {
        // Gathers field values while the children arrive in any order. A repeated child overwrites
        // the earlier value.
        val valueHolder: ValueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()
            // Attributes starting with xmlns are namespace declarations and are skipped even in
            // strict mode. Any other attribute has no field, so it is either rejected or skipped.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '${attributeName}' at path ${reader.path} to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name: String = reader.nextElementName()
                val childElementBinder: ChildElementBinder<ValueHolder>? = childElementBinders.get(name)
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    // Closes the child element the binder has just read, so the loop resumes at
                    // the next sibling.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <${name}> at path '${reader.path}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // Skips the unknown element together with its nested content, so its
                        // children are not taken for fields of this model.
                        reader.skipRemainingElement()
                    }
                }
            } else {
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element's text content at path '${reader.path} to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        reader.skipTextContent()
                    }
                } else {
                    // No element or text remains, so this element's content is done. Example:
                    // <da><id>42</id><n>x</n><th>1</th></da> gives inspectionId 42, name
                    // typeConverter1.read("x") and thumb "1". A missing <id> leaves 0. A missing
                    // <n> or <th> makes !! throw NullPointerException, because the constructor
                    // default for thumb is not applied here.
                    return RequestDocumentModel(inspectionId = valueHolder.inspectionId, name =
                                                valueHolder.name!!, thumb = valueHolder.thumb!!)
                }
            }
        }
    }

    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        `value`: RequestDocumentModel?,
        overridingXmlElementTagName: String?,
    ) {
        // A null value writes nothing, not even an empty element.
        if (value == null) return
        if (overridingXmlElementTagName == null) {
            // A caller that embeds this model under another tag can supply that name. Otherwise
            // the da name from the model's @Xml annotation is used.
            writer.beginElement("da")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        writer.beginElement("id")
        writer.textContent(value.inspectionId)
        writer.endElement()
        if (value.name != null) {
            writer.beginElement("n")
            if (value.name != null) {
                try {
                    // TypeConverterNotFoundException passes through unchanged. Any other converter
                    // failure is wrapped in IOException.
                    writer.textContent(typeConverter1.write(value.name))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.thumb != null) {
            writer.beginElement("th")
            if (value.thumb != null) {
                writer.textContent(value.thumb)
            }
            writer.endElement()
        }
        writer.endElement()
    }

    /**
     * Reads <id>, whose text must be an integer. It can be a nested class because it uses nothing
     * from the adapter instance.
     */
    private class ValueHolderChildElementBinder1 : ChildElementBinder<ValueHolder> {
        override fun fromXml(
            reader: XmlReader,
            config: TikXmlConfig,
            `value`: ValueHolder,
        ) {
            while (reader.hasAttribute()) {
                val attributeName: String = reader.nextAttributeName()
                if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '${attributeName}' at path ${reader.path}")
                }
                reader.skipAttributeValue()
            }
            value.inspectionId = reader.nextTextContentAsInt()
        }
    }

    /**
     * This is an inner class because it reads through the adapter's typeConverter1. The
     * converter's result for the <n> text becomes name.
     */
    private inner class ValueHolderChildElementBinder2 : ChildElementBinder<ValueHolder> {
        override fun fromXml(
            reader: XmlReader,
            config: TikXmlConfig,
            `value`: ValueHolder,
        ) {
            while (reader.hasAttribute()) {
                val attributeName: String = reader.nextAttributeName()
                if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '${attributeName}' at path ${reader.path}")
                }
                reader.skipAttributeValue()
            }
            try {
                value.name = typeConverter1.read(reader.nextTextContent())
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
        }
    }

    /**
     * Stores the <th> text as thumb as it stands, with no converter.
     */
    private class ValueHolderChildElementBinder3 : ChildElementBinder<ValueHolder> {
        override fun fromXml(
            reader: XmlReader,
            config: TikXmlConfig,
            `value`: ValueHolder,
        ) {
            while (reader.hasAttribute()) {
                val attributeName: String = reader.nextAttributeName()
                if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '${attributeName}' at path ${reader.path}")
                }
                reader.skipAttributeValue()
            }
            value.thumb = reader.nextTextContent()
        }
    }

    /**
     * Holds values while parsing. inspectionId starts at 0 and the strings at null until their
     * child element is read.
     */
    internal class ValueHolder {
        var inspectionId: Int = 0

        var name: String? = null

        var thumb: String? = null
    }
}
