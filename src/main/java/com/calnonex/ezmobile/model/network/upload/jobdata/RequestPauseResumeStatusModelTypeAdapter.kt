/*
 * Reads and writes RequestPauseResumeStatusModel as XML for TikXml. Parsing fills a mutable
 * ValueHolder one child element at a time, looking up each tag in a map of binders built in init.
 * Only then does it call the model's constructor, because the model's fields are immutable vals.
 * Writing goes the other way, emitting the root tag and then i, co, msg, sd and ed in that order.
 * Both directions share one escape-string converter and one date converter, and the config's
 * exceptionOnUnreadXml flag decides whether unexpected attributes, elements or text throw or are
 * skipped.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.Date
import java.util.HashMap

/**
 * TikXml looks up this adapter by its class name.
 */
class `RequestPauseResumeStatusModel$$TypeAdapter` : TypeAdapter<RequestPauseResumeStatusModel> {
    /**
     * Maps each child tag name to the code that parses its text into the holder; fromXml treats
     * any tag absent from this map as unknown.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    private val typeConverter1 = XMLEscapeStringConverter()
    /**
     * One date converter instance serves both sd and ed, on read and on write.
     */
    private val typeConverter2 = XMLDateConverter()

    /**
     * Each binder first consumes the child element's attributes, because the reader must be past
     * them before it can read text. Under strict config any attribute not starting with xmlns
     * throws; otherwise it is skipped.
     */
    init {
        childElementBinders["i"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(xmlReader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (xmlReader.hasAttribute()) {
                    val name = xmlReader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + xmlReader.getPath())
                    } else {
                        xmlReader.skipAttributeValue()
                    }
                }
                // The text is parsed straight to an int; if no i element appears, the holder keeps
                // its default of 0.
                value.inspectionId = xmlReader.nextTextContentAsInt()
            }
        }
        childElementBinders["co"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(xmlReader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (xmlReader.hasAttribute()) {
                    val name = xmlReader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + xmlReader.getPath())
                    } else {
                        xmlReader.skipAttributeValue()
                    }
                }
                value.companyId = xmlReader.nextTextContentAsInt()
            }
        }
        childElementBinders["msg"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(xmlReader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (xmlReader.hasAttribute()) {
                    val name = xmlReader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + xmlReader.getPath())
                    } else {
                        xmlReader.skipAttributeValue()
                    }
                }
                // Converter failures other than TypeConverterNotFoundException are wrapped in
                // IOException, so callers see one exception type for bad input; sd and ed repeat
                // this pattern.
                try {
                    value.message = typeConverter1.read(xmlReader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["sd"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(xmlReader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (xmlReader.hasAttribute()) {
                    val name = xmlReader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + xmlReader.getPath())
                    } else {
                        xmlReader.skipAttributeValue()
                    }
                }
                try {
                    value.startDate = typeConverter2.read(xmlReader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["ed"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(xmlReader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (xmlReader.hasAttribute()) {
                    val name = xmlReader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + xmlReader.getPath())
                    } else {
                        xmlReader.skipAttributeValue()
                    }
                }
                try {
                    value.endDate = typeConverter2.read(xmlReader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
    }

    /**
     * Parses one rvro element. Child order does not matter because dispatch is by tag name, and a
     * repeated tag overwrites the earlier value. For example, children i=5, co=2 and msg=ok yield
     * ids 5 and 2, the converted message and null dates.
     */
    override fun fromXml(
            xmlReader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestPauseResumeStatusModel {
        val value = ValueHolder()
        // Attributes on the root element map to no field, so strict config rejects them unless
        // they are namespace declarations.
        while (xmlReader.hasAttribute()) {
            val name = xmlReader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException(
                        "Could not map the " + "xml attribute with the name '" + name + "' at path " + xmlReader.getPath() +
                                " to java class. Have you annotated such a field in your " +
                                "java class to map this xml attribute? Otherwise you can turn this error message off with " +
                                "TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                xmlReader.skipAttributeValue()
            }
        }
        // Loops until the reader reports neither a child element nor text, which marks the end of
        // this element's content.
        while (true) {
            if (xmlReader.hasElement()) {
                xmlReader.beginElement()
                val name = xmlReader.nextElementName()
                val binder = childElementBinders[name]
                if (binder != null) {
                    binder.fromXml(xmlReader, config, value)
                    // Closes the child element after its binder has read the text, keeping the
                    // reader aligned for the next sibling.
                    xmlReader.endElement()
                } else {
                    // An unknown tag aborts parsing in strict mode; otherwise its whole subtree is
                    // skipped so parsing can continue with the next sibling.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                                "Could not map the" +
                                        " xml element with the tag name <" + name + "> at path '" + xmlReader.getPath() +
                                        "' to java class. Have you annotated such a field in your java class to map this xml attribute? " +
                                        "Otherwise you can turn this error message off with " +
                                        "TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        xmlReader.skipRemainingElement()
                    }
                }
            } else if (xmlReader.hasTextContent()) {
                // Loose text directly inside rvro maps to no field, so it is rejected or skipped
                // in the same way as an unknown tag.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                            "Could not " + "map the xml element's text content at path '" + xmlReader.getPath() +
                                    " to java class. Have you annotated such a field in your java class to " +
                                    "map the xml element's text content? Otherwise you can turn this error message off with " +
                                    "TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    xmlReader.skipTextContent()
                }
            } else {
                break
            }
        }
        // message!! throws a NullPointerException when no msg element was read; a missing i or co
        // gives 0, and missing dates stay null.
        return RequestPauseResumeStatusModel(value.inspectionId, value.companyId, value.message!!, 
                value.startDate, value.endDate)
    }

    /**
     * A null value writes nothing at all; otherwise the element uses the tag rvro unless the
     * caller supplies another name.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestPauseResumeStatusModel?,
                       overridingXmlElementTagName: String?) {
        if (value == null) {
            return
        }
        if (overridingXmlElementTagName == null) {
            writer.beginElement("rvro")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        // The i and co elements are ints and are always written, even when their value is 0.
        writer.beginElement("i")
        writer.textContent(value.inspectionId)
        writer.endElement()
        writer.beginElement("co")
        writer.textContent(value.companyId)
        writer.endElement()
        // message is a non-null String, so the msg element is written for every value, with its
        // text passed through the escape converter.
        if (value.message != null) {
            writer.beginElement("msg")
            if (value.message != null) {
                try {
                    writer.textContent(typeConverter1.write(value.message))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        // Start and end dates are optional: when null, their elements are left out entirely, and
        // fromXml reads that absence back as null.
        if (value.startDate != null) {
            writer.beginElement("sd")
            if (value.startDate != null) {
                try {
                    writer.textContent(typeConverter2.write(value.startDate))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.endDate != null) {
            writer.beginElement("ed")
            if (value.endDate != null) {
                try {
                    writer.textContent(typeConverter2.write(value.endDate))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        // Closes the root element opened above, balancing the earlier beginElement call.
        writer.endElement()
    }

    /**
     * Holds the parsed values until the [RequestPauseResumeStatusModel] is created.
     */
    class ValueHolder {
        /**
         * These are plain ints defaulting to 0, so after parsing a missing i or co cannot be told
         * apart from an explicit 0.
         */
        var inspectionId: Int = 0
        var companyId: Int = 0

        /**
         * Stays null until the msg binder runs, and fromXml requires it to be set before building
         * the model.
         */
        var message: String? = null
        
        var startDate: Date? = null

        var endDate: Date? = null
    }
}
