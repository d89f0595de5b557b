/*
 * Maps an <op> element to a ResponseInsptrOptionModel and back. When reading, the child tags <c>
 * and <v> are looked up in a map of binders, and each binder fills its field in a mutable
 * ValueHolder. The model is built only once the reader finds no more child content. Both fields
 * pass through one shared XMLEscapeStringConverter, in both directions, and the caller must
 * already have opened the <op> tag and will close it after fromXml returns.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <op> to ResponseInsptrOptionModel: <c>, <v>.
 */
class `ResponseInsptrOptionModel$$TypeAdapter` : TypeAdapter<ResponseInsptrOptionModel> {
    /**
     * Collects the child values in whatever order they arrive. Both fields stay null until their
     * tag has been read, so the model can only be built after the whole element is consumed.
     */
    class ValueHolder {
        var code: String? = null
        var value: String? = null
    }

    /**
     * Keyed by child tag name. fromXml looks each tag up here, so only "c" and "v" are bound and
     * any other tag falls to the unread-XML handling.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()
    /**
     * One converter instance serves both binders and toXml, so text is read and written by the
     * same rules.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    init {
        // Reads <c>. Its attributes are drained first, and any one not starting with "xmlns" fails
        // when exceptionOnUnreadXml is on. Its text then goes through the converter into code, and
        // a repeated <c> overwrites the earlier value.
        childElementBinders.put("c", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // A TypeConverterNotFoundException is rethrown unchanged. Any other converter
                // failure is wrapped, so the caller sees it as an IOException.
                try {
                    value.code = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        // Same steps as the <c> binder, but the result lands in value.value.
        childElementBinders.put("v", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    value.value = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
    }

    /**
     * Starts just after the <op> tag name has been read and returns before its closing tag.
     * Attributes are drained first because they belong to the start tag and come before any
     * content.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseInsptrOptionModel {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Loops until the reader has neither a child element nor text left, which marks the end of
        // this element.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                // If no binder matches the tag, the child either throws or is skipped whole,
                // depending on exceptionOnUnreadXml.
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Loose text directly inside <op> is not mapped, so it is rejected or skipped
                // under the same setting.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // Both fields are non-null in the model, so an <op> lacking <c> or <v> makes !!
                // throw a NullPointerException here.
                return ResponseInsptrOptionModel(
                    code = valueHolder.code!!,
                    value = valueHolder.value!!
                )
            }
        }
    }

    /**
     * A null value writes nothing. A parent that writes lists passes its own tag name to replace
     * "op".
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseInsptrOptionModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("op")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // Always writes <c> before <v>, each as one text-only child run through the converter.
            writer.beginElement("c")
            try {
                writer.textContent(typeConverter1.write(value.code))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            writer.beginElement("v")
            try {
                writer.textContent(typeConverter1.write(value.value))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            writer.endElement()
        }
    }
}
