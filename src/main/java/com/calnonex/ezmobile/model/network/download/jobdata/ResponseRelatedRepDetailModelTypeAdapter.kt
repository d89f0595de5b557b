/*
 * Converts the <fr> element, which has <t> and <n> text children, to a
 * ResponseRelatedRepDetailModel with type and name, and writes it back. Both children are read
 * through the same XMLEscapeStringConverter instance, typeConverter1, in both directions. fromXml
 * collects each child's converted text in a ValueHolder and builds the model once the closing tag
 * of <fr> is reached. Both fields are required: a missing <t> or <n> fails the parse. The binder
 * map and converter are created once per adapter and shared by every call, and only the
 * ValueHolder is per call.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <fr> to ResponseRelatedRepDetailModel: <t>, <n>.
 */
class `ResponseRelatedRepDetailModel$$TypeAdapter` : TypeAdapter<ResponseRelatedRepDetailModel> {
    /**
     * Both fields stay null until their element is read, which lets fromXml detect a missing child
     * at construction time.
     */
    class ValueHolder {
        var type: String? = null
        var name: String? = null
    }

    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()
    /**
     * One converter instance serves reading and writing of both <t> and <n>, so any change to it
     * affects both fields in both directions.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    init {
        childElementBinders.put("t", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Attributes on <t> are not mapped. Names starting with "xmlns" are always
                // skipped, and any other attribute throws in strict mode or is skipped otherwise.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // The element's text is passed through typeConverter1.read before it is stored.
                // TypeConverterNotFoundException is rethrown unchanged, and any other failure is
                // wrapped in an IOException, so callers see only those two types. A second <t>
                // overwrites the first value.
                try {
                    value.type = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        // Same handling as the "t" binder, but the result goes to name. The last <n> in the
        // element wins.
        childElementBinders.put("n", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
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
        })
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseRelatedRepDetailModel {
        val valueHolder = ValueHolder()
        // Attributes on <fr> itself are not part of the model and are skipped, unless strict mode
        // rejects them; "xmlns" names are skipped in both modes.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Children can come in any order, because the binder is chosen by tag name and not by
        // position. The loop exits when the reader reaches the closing tag of <fr>.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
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
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // The `!!` operators make both children mandatory. For example, <fr><t>x</t></fr>
                // reaches this point with name == null and throws a NullPointerException, not an
                // IOException.
                return ResponseRelatedRepDetailModel(
                    type = valueHolder.type!!,
                    name = valueHolder.name!!
                )
            }
        }
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseRelatedRepDetailModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("fr")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // <t> is always written before <n>, and both are always present because the model's
            // fields are non-null. Converter errors are wrapped the same way as when reading.
            writer.beginElement("t")
            try {
                writer.textContent(typeConverter1.write(value.type))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            writer.beginElement("n")
            try {
                writer.textContent(typeConverter1.write(value.name))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            // The first endElement closes <n>, and this one closes the <fr> or overriding element
            // opened at the top.
            writer.endElement()
        }
    }
}
