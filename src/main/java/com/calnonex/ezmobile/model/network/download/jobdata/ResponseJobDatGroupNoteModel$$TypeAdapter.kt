/*
 * Converts ResponseJobDatGroupNoteModel to and from XML elements tagged "n" by default. fromXml
 * walks the element's attributes and children and hands each recognised child ("c" or "cp") to its
 * binder. Each binder stores the converted text in a per-call ValueHolder, and the model is built
 * only after the loop ends. toXml writes the outer element with one child per property. Both
 * directions route text through the single typeConverter1 instance, and
 * config.exceptionOnUnreadXml() decides how unexpected attributes, elements and text are handled.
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
class `ResponseJobDatGroupNoteModel$$TypeAdapter` : TypeAdapter<ResponseJobDatGroupNoteModel> {

    // TypeConverters
    private val typeConverter1 = XMLEscapeStringConverter()

    /**
     * Holds the two values while children are read, in whatever order they come. A second "c" or
     * "cp" replaces the first.
     */
    class ValueHolder {
        var note: String? = null
        var prompted: String? = null
    }

    /**
     * Only "c" and "cp" are registered. Any other child tag finds no binder and goes to the
     * unknown-element branch in fromXml.
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

    init {
        childElementBinders["c"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Child attributes are read and discarded before the text. With
                // exceptionOnUnreadXml on, an attribute whose name does not start with "xmlns"
                // throws instead.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // The element's text goes through typeConverter1.read into note. Converter
                    // failures other than TypeConverterNotFoundException reach the caller as
                    // IOException.
                    value.note = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        };

        childElementBinders["cp"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // Identical to the "c" binder, but it fills prompted from the "cp" element.
                    value.prompted = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        };

    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig,
                         isGenericList: Boolean): ResponseJobDatGroupNoteModel {
        val valueHolder = `ResponseJobDatGroupNoteModel$$TypeAdapter`.ValueHolder()

        // Attributes on the outer "n" element are never mapped. Names starting with "xmlns" are
        // always skipped; others throw only when exceptionOnUnreadXml is on.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path "
                        + reader.getPath()
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Each pass handles one child element or one run of text, and the loop stops when the
        // reader reports neither. Example: <n><c>Hi</c><cp>Y</cp></n> runs the "c" binder and then
        // the "cp" binder, leaving note and prompted set to the converter's results.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val childElementBinder = childElementBinders[tagName]
                if (childElementBinder != null) {
                    // The binder has read the child's text; endElement then closes that child so
                    // the next pass starts at the following sibling.
                    childElementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + tagName
                                + "> at path '" + reader.getPath()
                                + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // With checking off, an unrecognised child and all its content are
                        // dropped.
                        reader.skipRemainingElement()
                    }
                }

            } else if (reader.hasTextContent()) {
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

        // Throws NullPointerException when "c" or "cp" was absent, because that holder field is
        // still null; <n><c>Hi</c></n> fails here.
        return ResponseJobDatGroupNoteModel(valueHolder.note!!, valueHolder.prompted!!)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseJobDatGroupNoteModel?,
                       overridingXmlElementTagName: String?) {
        // A null value writes nothing at all.
        if (value == null) {
            return
        }

        if (overridingXmlElementTagName == null) {
            // "n" is the @Xml name on the model; callers may pass a different name through
            // overridingXmlElementTagName.
            writer.beginElement("n")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }

        if (value.note != null) {
            writer.beginElement("c");

            if (value.note != null) {
                try {
                    writer.textContent(typeConverter1.write(value.note));
                } catch (e: TypeConverterNotFoundException) {
                    throw e;
                } catch (e: Exception) {
                    throw IOException(e);
                }
            }
            writer.endElement();
        }

        if (value.prompted != null) {
            writer.beginElement("cp");

            if (value.prompted != null) {
                try {
                    writer.textContent(typeConverter1.write(value.prompted));
                } catch (e: TypeConverterNotFoundException) {
                    throw e;
                } catch (e: Exception) {
                    throw IOException(e);
                }
            }
            writer.endElement();
        }
        // Balances the outer beginElement; each child element was closed before this point.
        writer.endElement();
    }

}
