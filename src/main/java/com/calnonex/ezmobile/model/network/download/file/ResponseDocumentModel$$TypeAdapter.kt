/*
 * Reads and writes ResponseDocumentModel as XML for TikXml. fromXml ignores or rejects root
 * attributes, then sends each child element, by tag name, to one of three binders that store text
 * in a ValueHolder. When the element's content runs out, the holder becomes the model. toXml emits
 * a root tag with name, size and content children in that order, and only name passes through
 * typeConverter1 on both paths. How unread attributes, elements and text are handled depends on
 * config.exceptionOnUnreadXml(): they cause an IOException or are silently skipped.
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

public class `ResponseDocumentModel$$TypeAdapter` : TypeAdapter<ResponseDocumentModel> {
    /**
     * Lookup from tag name to binder. It is populated in init before any parse and is not changed
     * afterwards.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> =
        mutableMapOf()

    /**
     * Shared by toXml and the name binder, so reading and writing name use the same converter
     * object.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    init {
        childElementBinders.put("name", ValueHolderChildElementBinder1())
        childElementBinders.put("size", ValueHolderChildElementBinder2())
        childElementBinders.put("content", ValueHolderChildElementBinder3())
    }

    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        isGenericList: Boolean,
    ): ResponseDocumentModel {
        // Mutable scratch state for a single fromXml call. It lets children appear in any order,
        // and a second child with the same tag replaces the first value.
        val valueHolder: ValueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()
            // Namespace declarations (xmlns prefix) never count as unread, even in strict mode.
            // Every other attribute has no field to receive it.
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
                    // Ends the child element the binder consumed, so the next hasElement check
                    // looks at its sibling.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <${name}> at path '${reader.path}' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // Discards the whole unknown subtree in lenient mode, so its nested tags
                        // are not matched against this model's binders.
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
                    // Reached at the end of this element's content. Example:
                    // <att><name>a</name><size>1024</size><content>b</content></att> yields name
                    // typeConverter1.read("a"), size "1024" kept as text, content "b". If any of
                    // the three children was absent, its holder field is still null and !! throws
                    // NullPointerException.
                    return ResponseDocumentModel(name = valueHolder.name!!, size =
                                                 valueHolder.size!!, content = valueHolder.content!!)
                }
            }
        }
    }

    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        `value`: ResponseDocumentModel?,
        overridingXmlElementTagName: String?,
    ) {
        // Nothing is written for a null value.
        if (value == null) return
        if (overridingXmlElementTagName == null) {
            // att matches the model's @Xml name. A non-null override lets an enclosing adapter
            // place this model under its own tag.
            writer.beginElement("att")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        if (value.name != null) {
            writer.beginElement("name")
            if (value.name != null) {
                try {
                    // A missing converter is rethrown as TypeConverterNotFoundException. Any other
                    // failure inside write is turned into IOException.
                    writer.textContent(typeConverter1.write(value.name))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.size != null) {
            writer.beginElement("size")
            if (value.size != null) {
                // size is written as it stands, with no converter, just as its binder reads it.
                writer.textContent(value.size)
            }
            writer.endElement()
        }
        if (value.content != null) {
            writer.beginElement("content")
            if (value.content != null) {
                writer.textContent(value.content)
            }
            writer.endElement()
        }
        writer.endElement()
    }

    /**
     * Inner so that it can reach the enclosing adapter's typeConverter1. The <name> text is
     * converted before being stored.
     */
    private inner class ValueHolderChildElementBinder1 : ChildElementBinder<ValueHolder> {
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
            // Same wrapping as in toXml: TypeConverterNotFoundException stays as it is, and
            // anything else becomes IOException.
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
     * Reads <size> as plain text. No number parsing happens here, so any text is accepted.
     */
    private class ValueHolderChildElementBinder2 : ChildElementBinder<ValueHolder> {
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
            value.size = reader.nextTextContent()
        }
    }

    /**
     * Reads <content> as plain text without conversion. A nested class, since it needs no adapter
     * state.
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
            value.content = reader.nextTextContent()
        }
    }

    /**
     * All fields start at null and are set only when their child element is read.
     */
    internal class ValueHolder {
        var content: String? = null

        var name: String? = null

        var size: String? = null
    }
}
