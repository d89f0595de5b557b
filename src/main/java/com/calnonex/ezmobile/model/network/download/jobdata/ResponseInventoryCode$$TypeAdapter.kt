/*
 * Maps between XML elements named "rsil" (or a tag the caller supplies) and ResponseInventoryCode
 * objects for TikXml. Reading gathers child element text into a mutable ValueHolder through
 * per-tag binders looked up in childElementBinders. It builds the immutable model only once the
 * element has no more children or text. Writing does the reverse and emits "qid" and "name"
 * children inside the outer element. One typeConverter1 instance serves both directions and both
 * fields, so every value passes through XMLEscapeStringConverter on the way in and on the way out.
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
import java.util.HashMap

// TikXml finds this adapter by the name "<model class>$$TypeAdapter".
class `ResponseInventoryCode$$TypeAdapter` : TypeAdapter<ResponseInventoryCode> {

    // TypeConverters
    private val typeConverter1 = XMLEscapeStringConverter()

    /**
     * Scratch state for one fromXml call. Fields stay null until their element is seen, so
     * children may arrive in any order, and a repeated element overwrites the earlier value.
     */
    class ValueHolder {
        var code: String? = null
        var name: String? = null
    }

    /**
     * Keyed by child tag name. It is filled only in init and only read afterwards, so fromXml
     * recognises exactly "qid" and "name".
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

    init {
        childElementBinders["qid"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Attributes on the child must be consumed before its text can be read. Each one
                // is skipped, or, when exceptionOnUnreadXml is on, any name not starting with
                // "xmlns" stops parsing.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // Whatever typeConverter1.read returns for the element's text becomes the
                    // code. TypeConverterNotFoundException passes through unchanged, while any
                    // other failure is wrapped in IOException.
                    value.code = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        };

        childElementBinders["name"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // Same steps as the "qid" binder, but the result goes into name.
                    value.name = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        };

    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig,
                         isGenericList: Boolean): ResponseInventoryCode {
        val valueHolder = `ResponseInventoryCode$$TypeAdapter`.ValueHolder()

        // The reader starts on the outer element's attributes, and none of them map to fields.
        // Each is skipped, or, under exceptionOnUnreadXml, rejected unless it is a namespace
        // declaration.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path "
                        + reader.getPath()
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Consumes children until neither an element nor text remains. Example:
        // <rsil><qid>A1</qid><extra/><name>Bolt</name></rsil> fills code and name from their
        // binders; with exceptionOnUnreadXml off, the unknown <extra/> is skipped instead of
        // throwing.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val childElementBinder = childElementBinders[tagName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    // Closes the child element opened above once its binder has read it.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + tagName
                                + "> at path '" + reader.getPath()
                                + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        reader.skipRemainingElement()
                    }
                }

            } else if (reader.hasTextContent()) {
                // Loose text directly inside the outer element has no field to receive it.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath()
                            + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");

                } else {
                    reader.skipTextContent()
                }

            } else {
                break
            }
        }

        // Both elements are required. If "qid" or "name" never appeared, the matching holder field
        // is still null and !! throws NullPointerException; <rsil><qid>A1</qid></rsil> fails this
        // way.
        return ResponseInventoryCode(valueHolder.code!!, valueHolder.name!!)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseInventoryCode?,
                       overridingXmlElementTagName: String?) {
        // A null value produces no output at all, not even an empty element.
        if (value == null) {
            return
        }

        if (overridingXmlElementTagName == null) {
            // The default tag matches the @Xml name on ResponseInventoryCode, so output written
            // here can be read back by fromXml.
            writer.beginElement("rsil")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }

        if (value.code != null) {
            writer.beginElement("qid");

            if (value.code != null) {
                try {
                    writer.textContent(typeConverter1.write(value.code));
                } catch (e: TypeConverterNotFoundException) {
                    throw e;
                } catch (e: Exception) {
                    throw IOException(e);
                }
            }
            writer.endElement();
        }

        if (value.name != null) {
            writer.beginElement("name");

            if (value.name != null) {
                try {
                    writer.textContent(typeConverter1.write(value.name));
                } catch (e: TypeConverterNotFoundException) {
                    throw e;
                } catch (e: Exception) {
                    throw IOException(e);
                }
            }
            writer.endElement();
        }
        // Closes the outer element opened above, pairing it with its beginElement.
        writer.endElement();
    }

}
