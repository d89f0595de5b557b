/*
 * Reads and writes ResponseProductEtdataInfoModel as XML for TikXml. fromXml first consumes the
 * element's own attributes. It then looks up each child tag in childElementBinders and lets the
 * matching binder fill a mutable ValueHolder, and it builds the immutable model once no child or
 * text remains. toXml goes the other way and emits g, f, s, v, t and p in that fixed order.
 * config.exceptionOnUnreadXml() decides whether stray attributes, unknown children or loose text
 * throw or are skipped.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `ResponseProductEtdataInfoModel$$TypeAdapter` : TypeAdapter<ResponseProductEtdataInfoModel> {

    /**
     * Keyed by exact child tag name, so a tag absent from this map is unknown to fromXml. It is
     * filled once in init and only read afterwards.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    /**
     * One instance serves the v and t binders and toXml, so read is applied on input and write on
     * output.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    /**
     * Scratch state for a single fromXml call, with a fresh holder made for each call. If a child
     * tag appears twice, the later binder call overwrites the earlier value.
     */
    class ValueHolder {
        lateinit var groupCode: String
        lateinit var factorCode: String
        lateinit var status: String
        lateinit var value: String
        lateinit var text: String
        // Stays 0 when no p child is present, whereas the lateinit strings have no fallback value.
        var priorityNum: Int = 0
    }

    init {
        childElementBinders["g"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // A child's attributes must be consumed before its text can be read. In strict
                // mode any name not starting with xmlns throws, so <g xmlns:a="u">X</g> passes but
                // <g id="1">X</g> fails; in lenient mode every attribute is skipped.
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + nextAttributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Reads only the text of the child element; the caller closes the element with
                // endElement afterwards.
                value.groupCode = reader.nextTextContent()
            }
        }
        childElementBinders["f"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + nextAttributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.factorCode = reader.nextTextContent()
            }
        }
        childElementBinders["s"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + nextAttributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.status = reader.nextTextContent()
            }
        }
        childElementBinders["v"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + nextAttributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Converter errors other than TypeConverterNotFoundException are wrapped in
                // IOException, so callers see only the declared exception type.
                // TypeConverterNotFoundException itself is rethrown unchanged.
                try {
                    value.value = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["t"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + nextAttributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.text = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["p"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + nextAttributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The reader parses p as an Int instead of keeping it as text, so the content of p
                // must be an integer.
                value.priorityNum = reader.nextTextContentAsInt()
            }
        }
    }

    /**
     * Reads attributes first, so it must be called while the element's attributes are still
     * unread; isGenericList is not consulted.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductEtdataInfoModel {
        val valueHolder = ValueHolder()
        // Attributes on the outer element map to no property. The exemption for names starting
        // with xmlns is the same as in the binders.
        while (reader.hasAttribute()) {
            val nextAttributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + nextAttributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // Alternates between child elements and loose text until neither remains, which ends this
        // element's content. The closing tag of the outer element is left to the caller.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                val childElementBinder = childElementBinders[name]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <$name> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else {
                if (!reader.hasTextContent()) {
                    break
                }
                // Text placed directly inside e, beside the children, maps to nothing. Strict mode
                // throws; otherwise the text is skipped and the loop continues.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            }
        }
        
        // If g, f, s, v or t never appeared, its lateinit property is unset and reading it here
        // throws UninitializedPropertyAccessException; a missing p simply yields 0.
        return ResponseProductEtdataInfoModel(valueHolder.groupCode, valueHolder.factorCode, valueHolder.status, valueHolder.value, valueHolder.text, valueHolder.priorityNum)
    }

    /**
     * A null value writes nothing at all, not even an empty element.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductEtdataInfoModel?, overridingXmlElementTagName: String?) {

        if (value != null) {

            // The tag defaults to e, matching the @Xml name, but a name supplied by the caller
            // replaces it.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("e")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // For example, groupCode A, factorCode B, status C and priorityNum 3 give
            // <e><g>A</g><f>B</f><s>C</s><v>…</v><t>…</t><p>3</p></e>. Here v and t carry
            // typeConverter1.write of value and text.
            if (value.groupCode != null) {
                writer.beginElement("g");
                if (value.groupCode != null) {
                    writer.textContent(value.groupCode);
                }
                writer.endElement();
            }
            if (value.factorCode != null) {
                writer.beginElement("f");
                if (value.factorCode != null) {
                    writer.textContent(value.factorCode);
                }
                writer.endElement();
            }
            if (value.status != null) {
                writer.beginElement("s");
                if (value.status != null) {
                    writer.textContent(value.status);
                }
                writer.endElement();
            }
            // Only v and t go through the converter; g, f and s are written exactly as held.
            if (value.value != null) {
                writer.beginElement("v");
                if (value.value != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.value));
                    } catch (e: TypeConverterNotFoundException) {
                        throw e;
                    } catch (e: Exception ) {
                        throw IOException(e);
                    }
                }
                writer.endElement();
            }
            if (value.text != null) {
                writer.beginElement("t");
                if (value.text != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.text));
                    } catch (e: TypeConverterNotFoundException) {
                        throw e;
                    } catch (e: Exception) {
                        throw IOException(e);
                    }
                }
                writer.endElement();
            }
            // p has no presence check and is always written, because an Int has no empty state.
            writer.beginElement("p");
            writer.textContent(value.priorityNum);
            writer.endElement();
            writer.endElement()

        }
    }
}
