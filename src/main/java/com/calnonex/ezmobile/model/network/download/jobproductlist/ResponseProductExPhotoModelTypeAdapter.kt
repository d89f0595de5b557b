/*
 * Reads and writes ResponseProductExPhotoModel as XML for TikXml, using the same binder scheme as
 * ResponseProductEtdataInfoModel$$TypeAdapter. fromXml consumes the element's attributes, routes
 * each child by tag name into a fresh ValueHolder, and builds the model once no child or text
 * remains. Only url passes through XMLEscapeStringConverter, with read on input and write on
 * output; n is copied as plain text. config.exceptionOnUnreadXml() decides whether stray
 * attributes, unknown children and loose text throw or are skipped.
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

class `ResponseProductExPhotoModel$$TypeAdapter` : TypeAdapter<ResponseProductExPhotoModel> {

    /**
     * Holds exactly two binders, for n and url; fromXml treats any other child tag as unknown.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    /**
     * Scratch state for a single call. Both properties are lateinit, so neither has a default if
     * its child is absent.
     */
    class ValueHolder {
        lateinit var code: String
        lateinit var url: String
    }

    init {
        childElementBinders["n"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Strict mode rejects any child attribute not starting with xmlns: <n id="1">
                // throws, while <n xmlns="u"> is skipped. Lenient mode skips every attribute.
                while (reader.hasAttribute()) {
                    val nextAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + nextAttributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.code = reader.nextTextContent()
            }
        }
        childElementBinders["url"] = object : ChildElementBinder<ValueHolder> {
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
                // Converter errors other than TypeConverterNotFoundException become IOException,
                // so only the declared exception type escapes.
                try {
                    value.url = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
    }

    /**
     * Must be called while the att element's attributes are still unread; isGenericList is
     * ignored.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductExPhotoModel {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val nextAttributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !nextAttributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + nextAttributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // The loop ends only when the reader reports neither a child element nor text. The closing
        // tag of att is left to the caller.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                val childElementBinder = childElementBinders[name]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    // The bound binder reads only attributes and text, so the child element is
                    // closed here.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <$name> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Lenient mode discards unmapped children with skipRemainingElement, and no
                    // endElement call follows it.
                    reader.skipRemainingElement()
                }
            } else {
                if (!reader.hasTextContent()) {
                    break
                }
                // Loose text inside att maps to nothing. Strict mode throws; otherwise the text is
                // skipped.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            }
        }

        // An att lacking n or url throws UninitializedPropertyAccessException here, because the
        // lateinit property was never set. If a child repeats, its last value is kept.
        return ResponseProductExPhotoModel(valueHolder.code, valueHolder.url)
    }

    /**
     * A null value writes nothing. Otherwise the output is <att><n>code</n><url>converted
     * url</url></att>, with the overriding tag name used in place of att when one is given.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductExPhotoModel?, overridingXmlElementTagName: String?) {
        if (value != null) {

            if (overridingXmlElementTagName == null) {
                writer.beginElement("att")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            if (value.code != null) {
                writer.beginElement("n")
                if (value.code != null) {
                    writer.textContent(value.code)
                }
                writer.endElement()
            }
            // Only url goes through typeConverter1.write, with the same wrapping of converter
            // errors into IOException.
            if (value.url != null) {
                writer.beginElement("url")
                if (value.url != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.url))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            writer.endElement()

        }
    }
}
