/*
 * Reads and writes ResponseJobDataFactorModel as XML, using "f" as the element tag unless the
 * caller supplies another. Parsing fills a fresh ValueHolder through three binders keyed by child
 * tag ("c", "v", "pr"). Each binder converts the child's text with typeConverter1, and the model
 * is built from the holder after the last child. Serialising emits the outer element followed by
 * one child per property, in the order c, v, pr. Unknown attributes, elements and loose text are
 * skipped or rejected according to config.exceptionOnUnreadXml().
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
class `ResponseJobDataFactorModel$$TypeAdapter` : TypeAdapter<ResponseJobDataFactorModel> {

    // TypeConverters
    private val typeConverter1 = XMLEscapeStringConverter()

    /**
     * Each fromXml call creates its own holder, so separate parses never share partial results.
     * Fields start null, and a later duplicate child overwrites an earlier one.
     */
    class ValueHolder {
        var factorCode: String? = null
        var factorValue: String? = null
        var prompted: String? = null
    }

    /**
     * Built once in init with three entries, so fromXml recognises exactly "c", "v" and "pr" as
     * child tags.
     */
    private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

    init {
        childElementBinders["c"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // The child's attributes must be stepped over before nextTextContent. Names
                // starting with "xmlns" are always ignored; any other name throws when
                // exceptionOnUnreadXml is on.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // The text is converted by typeConverter1.read and stored as the factor code.
                    // Failures other than TypeConverterNotFoundException are rethrown wrapped in
                    // IOException.
                    value.factorCode = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        };

        childElementBinders["v"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // Same handling as "c", but the converted text of "v" is stored as
                    // factorValue.
                    value.factorValue = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        };

        childElementBinders["pr"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // Same handling again, for "pr", storing into prompted.
                    value.prompted = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }

    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig,
                         isGenericList: Boolean): ResponseJobDataFactorModel {
        val valueHolder = `ResponseJobDataFactorModel$$TypeAdapter`.ValueHolder()

        // Attributes of the outer "f" element carry no data for this model. They are skipped, or
        // rejected under exceptionOnUnreadXml unless they start with "xmlns".
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path "
                        + reader.getPath()
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Reads every child in document order until the element is exhausted. Example:
        // <f><c>W</c><v>12</v><pr>N</pr></f> calls the three binders in turn. With checking off,
        // <f><c>W</c>note<v>12</v><pr>N</pr></f> also parses, and the stray text is skipped.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val childElementBinder = childElementBinders[tagName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    // Closes the child just read before the next pass looks for a sibling.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + tagName
                                + "> at path '" + reader.getPath()
                                + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // With exceptionOnUnreadXml off, the unmapped child is dropped with all
                        // its content.
                        reader.skipRemainingElement()
                    }
                }

            } else if (reader.hasTextContent()) {
                // Text directly under "f" has no property to receive it.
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

        // All three children are mandatory. A missing "c", "v" or "pr" leaves its holder field
        // null, and !! throws NullPointerException; <f><c>W</c><v>12</v></f> fails this way.
        return ResponseJobDataFactorModel(valueHolder.factorCode!!, valueHolder.factorValue!!, valueHolder.prompted!!)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseJobDataFactorModel?,
                       overridingXmlElementTagName: String?) {
        // A null model is written as nothing, rather than as an empty "f" element.
        if (value == null) {
            return
        }

        if (overridingXmlElementTagName == null) {
            // "f" matches the @Xml name on ResponseJobDataFactorModel; overridingXmlElementTagName
            // replaces it when not null.
            writer.beginElement("f")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }

        if (value.factorCode != null) {
            writer.beginElement("c");

            if (value.factorCode != null) {
                try {
                    writer.textContent(typeConverter1.write(value.factorCode));
                } catch (e: TypeConverterNotFoundException) {
                    throw e;
                } catch (e: Exception) {
                    throw IOException(e);
                }
            }
            writer.endElement();
        }

        // factorValue is a var, so the text written here is its value at call time, which may
        // differ from what was parsed.
        if (value.factorValue != null) {
            writer.beginElement("v");

            if (value.factorValue != null) {
                try {
                    writer.textContent(typeConverter1.write(value.factorValue));
                } catch (e: TypeConverterNotFoundException) {
                    throw e;
                } catch (e: Exception) {
                    throw IOException(e);
                }
            }
            writer.endElement();
        }

        if (value.prompted != null) {
            writer.beginElement("pr");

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
        // Ends the outer element; the three child elements were each closed before this point.
        writer.endElement();
    }

}
