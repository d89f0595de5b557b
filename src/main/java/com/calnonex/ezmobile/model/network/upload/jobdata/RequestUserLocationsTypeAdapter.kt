/*
 * Reads and writes RequestUserLocations as XML for TikXml. fromXml collects the four child
 * elements into a ValueHolder of nullable fields, using a tag-to-binder map built in init, and
 * then builds the model, which needs every field. toXml writes the root tag and then ct, lat, lng
 * and ha in that order. Only ct passes through the date converter; the other three are copied as
 * raw text in both directions. The exceptionOnUnreadXml flag decides whether stray attributes,
 * elements or text throw or are skipped.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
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
class `RequestUserLocations$$TypeAdapter` : TypeAdapter<RequestUserLocations> {
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    /**
     * This is the only converter here, used for ct on both read and write.
     */
    private val typeConverter1 = XMLDateConverter()

    /**
     * Each binder skips or rejects the child's attributes before reading its text, because text
     * cannot be read until they are consumed. Attribute names starting with xmlns are always
     * skipped.
     */
    init {
        childElementBinders["ct"] = object : ChildElementBinder<ValueHolder> {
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
                    // Date parse errors become IOException, while TypeConverterNotFoundException
                    // passes through unchanged.
                    value.createTime = typeConverter1.read(xmlReader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["lat"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(xmlReader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (xmlReader.hasAttribute()) {
                    val name = xmlReader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + xmlReader.getPath())
                    } else {
                        xmlReader.skipAttributeValue()
                    }
                }
                // The text is stored exactly as received, with no numeric check, so a value like
                // 12.5x is accepted here.
                value.latitude = xmlReader.nextTextContent()
            }
        }
        childElementBinders["lng"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(xmlReader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (xmlReader.hasAttribute()) {
                    val name = xmlReader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + xmlReader.getPath())
                    } else {
                        xmlReader.skipAttributeValue()
                    }
                }
                value.longitude = xmlReader.nextTextContent()
            }
        }
        childElementBinders["ha"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(xmlReader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (xmlReader.hasAttribute()) {
                    val name = xmlReader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + xmlReader.getPath())
                    } else {
                        xmlReader.skipAttributeValue()
                    }
                }
                value.accuracy = xmlReader.nextTextContent()
            }
        }
    }

    /**
     * Child order is free because each tag is dispatched by name, and a repeated tag replaces the
     * earlier value. For example, ct plus lat=1.5, lng=2.5 and ha=10 yield a sample with those
     * three strings and the parsed date.
     */
    override fun fromXml(
            xmlReader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestUserLocations {
        val value = ValueHolder()
        // Root attributes match no field, so strict config rejects any attribute except namespace
        // declarations.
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
        // Ends when there is neither another child element nor text left inside rp.
        while (true) {
            if (xmlReader.hasElement()) {
                xmlReader.beginElement()
                val name = xmlReader.nextElementName()
                val binder = childElementBinders[name]
                if (binder != null) {
                    binder.fromXml(xmlReader, config, value)
                    xmlReader.endElement()
                } else {
                    // An unknown tag throws in strict mode; otherwise its whole subtree is
                    // skipped.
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
                // Text directly inside rp is unmapped, so it is rejected or skipped in the same
                // way as an unknown tag.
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
        // Every field goes through !!, so an rp element missing any of ct, lat, lng or ha fails
        // with a NullPointerException rather than producing a partial model.
        return RequestUserLocations(
                value.createTime!!, value.latitude!!, value.longitude!!, value.accuracy!!)
    }

    /**
     * A null value writes nothing; otherwise rp is the tag unless the caller overrides it.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestUserLocations?,
                       overridingXmlElementTagName: String?) {
        if (value == null) {
            return
        }
        if (overridingXmlElementTagName == null) {
            writer.beginElement("rp")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        // All four fields are non-null types, so each element is written. The output order is ct,
        // lat, lng, ha, although fromXml accepts any order.
        if (value.createTime != null) {
            writer.beginElement("ct")
            if (value.createTime != null) {
                try {
                    writer.textContent(typeConverter1.write(value.createTime))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        // Latitude, longitude and accuracy are written as-is, with no converter applied to their
        // text.
        if (value.latitude != null) {
            writer.beginElement("lat")
            if (value.latitude != null) {
                writer.textContent(value.latitude)
            }
            writer.endElement()
        }
        if (value.longitude != null) {
            writer.beginElement("lng")
            if (value.longitude != null) {
                writer.textContent(value.longitude)
            }
            writer.endElement()
        }
        if (value.accuracy != null) {
            writer.beginElement("ha")
            if (value.accuracy != null) {
                writer.textContent(value.accuracy)
            }
            writer.endElement()
        }
        // Closes the root element opened above.
        writer.endElement()
    }

    /**
     * Holds the parsed values until the [RequestUserLocations] is created.
     */
    class ValueHolder {
        /**
         * Every holder field starts null, so the !! checks in fromXml fail for any element that
         * never arrived.
         */
        var createTime: Date? = null

        var latitude: String? = null

        var longitude: String? = null

        var accuracy: String? = null
    }
}
