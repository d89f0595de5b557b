/*
 * Converts RequestArrivalDeparture records to and from XML for the TikXml library. On read,
 * fromXml skips or rejects the outer element's attributes, then loops over its child elements,
 * looking each tag name up in childElementBinders, whose binders fill a fresh ValueHolder; once no
 * child or text remains, the holder's values go to the RequestArrivalDeparture constructor. On
 * write, toXml emits one child per property, in constructor order, inside an "id" element or the
 * caller's tag name. Both directions share the same two converter instances, so each converted
 * field passes through the same converter when read and when written.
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
 * Implements both directions of TypeAdapter. Its only state is the binder map and the two
 * converters, which are set up once in init and then only read.
 */
class `RequestArrivalDeparture$$TypeAdapter` : TypeAdapter<RequestArrivalDeparture> {

    // Collects the parsed child values until the whole element has been read.
    class ValueHolder {
        /**
         * Int fields start at 0, so a missing <i> or <co> element yields 0 rather than an error.
         */
        var inspectionId: Int = 0
        /**
         * String fields start as null. fromXml applies !! to them when building the result, so an
         * absent pc, pn, fn, pit, cit, msg, engc or exgc element makes the read fail with a
         * NullPointerException.
         */
        var productCode: String? = null
        var companyId: Int = 0
        var propertyName: String? = null
        var inspectorName: String? = null
        var productIndustryType: String? = null
        var companyIndustryType: String? = null
        var message: String? = null
        /**
         * The two dates stay nullable end to end: an absent end or exd element leaves null here,
         * and the constructor accepts it.
         */
        var startDate: Date? = null
        var startGeoCode: String? = null
        var departDate: Date? = null
        var departGeoCode: String? = null
    }

    /**
     * Keyed by child tag name. fromXml looks up each element name here, and only the twelve names
     * registered in init are recognised.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    /**
     * Applied to the pc, pn, fn and msg text on both read and write; pit, cit, engc and exgc text
     * is read and written without any converter.
     */
    private val typeConverter1 = XMLEscapeStringConverter()
    /**
     * Converts the text of the end and exd elements to and from Date.
     */
    private val typeConverter2 = XMLDateConverter()

    /**
     * Registers one binder per child element. Each binder first consumes the child's attributes,
     * then reads its text into the matching ValueHolder field.
     */
    init {
        childElementBinders["i"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Attributes must be consumed before the text content can be read, so each one is
                // named and its value skipped.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    // The condition reduces to exceptionOnUnreadXml() &&
                    // !attrName.startsWith("xmlns"). With the option on, an attribute named lang
                    // throws, while one named xmlns:a is skipped; with the option off, every
                    // attribute is skipped.
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                // Reads the element text as an Int through the reader, so <i>42</i> sets
                // inspectionId to 42.
                value.inspectionId = reader.nextTextContentAsInt()
            }
        }
        childElementBinders["pc"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                // Any converter failure is wrapped in IOException, so callers see a single
                // exception type; the next catch is the one exception to this.
                try {
                    value.productCode = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        childElementBinders["co"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                value.companyId = reader.nextTextContentAsInt()
            }
        }
        childElementBinders["pn"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                try {
                    value.propertyName = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        childElementBinders["fn"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                try {
                    value.inspectorName = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        childElementBinders["pit"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                // No converter is used here: the raw text goes straight into the field.
                value.productIndustryType = reader.nextTextContent()
            }
        }
        childElementBinders["cit"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                value.companyIndustryType = reader.nextTextContent()
            }
        }
        childElementBinders["msg"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                try {
                    value.message = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        // The <end> element fills startDate.
        childElementBinders["end"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                try {
                    value.startDate = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        childElementBinders["engc"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                value.startGeoCode = reader.nextTextContent()
            }
        }
        // The <exd> element fills departDate.
        childElementBinders["exd"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                try {
                    value.departDate = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        childElementBinders["exgc"] = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }

                value.departGeoCode = reader.nextTextContent()
            }
        }
    }

    /**
     * Expects the reader just inside the record element, after its tag name, and consumes the
     * element's attributes and children up to its end. isGenericList is not read.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestArrivalDeparture {
        // A fresh holder is made for each call, so values from one record never carry into the
        // next.
        val value = ValueHolder()
        // Attributes on the record element itself are never mapped. The same xmlns rule as in the
        // child binders decides between throwing and skipping.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (!((!config.exceptionOnUnreadXml()) || attrName.startsWith("xmlns"))) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Loops until neither a child element nor text content remains, which is the only way this
        // method returns normally.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                // Duplicate children are not rejected: a second <msg> simply runs the same binder
                // again and overwrites the first value.
                val binder = childElementBinders[name]
                if (binder != null) {
                    binder.fromXml(reader, config, value)
                    // Closes the child after its binder has read the text, before the next sibling
                    // is looked for.
                    reader.endElement()
                    continue
                }
                // An unknown tag throws when exceptionOnUnreadXml is on; otherwise the child is
                // skipped.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                // No endElement call follows here, unlike the bound path above, because the skip
                // consumes the rest of the child.
                reader.skipRemainingElement()
                continue
            }
            // With no element and no text left, the record element is exhausted, so the collected
            // values become the result.
            if (!(reader.hasTextContent())) {
                // The !! calls turn any missing required string element into a
                // NullPointerException here, only after the whole element has been read. The two
                // dates pass through even when null.
                return RequestArrivalDeparture(
                    value.inspectionId,
                    value.productCode!!,
                    value.companyId,
                    value.propertyName!!,
                    value.inspectorName!!,
                    value.productIndustryType!!,
                    value.companyIndustryType!!,
                    value.message!!,
                    value.startDate,
                    value.startGeoCode!!,
                    value.departDate,
                    value.departGeoCode!!
                )
            }
            // Loose text between children, such as the abc in <id>abc<i>1</i></id>, throws with
            // the option on and is skipped otherwise.
            if (config.exceptionOnUnreadXml()) {
                throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            // After skipping, the loop checks again for a child element or the end of the record.
            reader.skipTextContent()
        }
    }

    /**
     * Writes the record as a single element whose children follow the order of the constructor
     * parameters.
     */
    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: RequestArrivalDeparture?,
        overridingXmlElementTagName: String?
    ) {

        // A null record produces no output at all, not even an empty element.
        if (value == null) return

        // The caller may replace the default "id" tag name; the child elements are the same either
        // way.
        if (overridingXmlElementTagName == null) {
            writer.beginElement("id")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }

        // The Int fields are written unconditionally, so <i> and <co> always appear, 0 included.
        writer.beginElement("i")
        writer.textContent(value.inspectionId)
        writer.endElement()

        // productCode is declared non-null, so <pc> is always written, and fromXml's !! finds it
        // when the output is read back.
        if (value.productCode != null) {
            writer.beginElement("pc")
            if (value.productCode != null) {
                try {
                    // Converter errors while writing are handled as on read: wrapped in
                    // IOException, except for TypeConverterNotFoundException.
                    writer.textContent(typeConverter1.write(value.productCode))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        writer.beginElement("co")
        writer.textContent(value.companyId)
        writer.endElement()

        if (value.propertyName != null) {
            writer.beginElement("pn")
            if (value.propertyName != null) {
                try {
                    writer.textContent(typeConverter1.write(value.propertyName))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        if (value.inspectorName != null) {
            writer.beginElement("fn")
            if (value.inspectorName != null) {
                try {
                    writer.textContent(typeConverter1.write(value.inspectorName))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        // pit and cit text is written as it is, with no converter, matching how their binders read
        // it.
        if (value.productIndustryType != null) {
            writer.beginElement("pit")
            if (value.productIndustryType != null) {
                writer.textContent(value.productIndustryType)
            }
            writer.endElement()
        }

        if (value.companyIndustryType != null) {
            writer.beginElement("cit")
            if (value.companyIndustryType != null) {
                writer.textContent(value.companyIndustryType)
            }
            writer.endElement()
        }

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

        // A null startDate omits <end> entirely, and fromXml reads that back as null.
        if (value.startDate != null) {
            writer.beginElement("end")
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

        // Geo codes are written raw, just as their binders read them.
        if (value.startGeoCode != null) {
            writer.beginElement("engc")
            if (value.startGeoCode != null) {
                writer.textContent(value.startGeoCode)
            }
            writer.endElement()
        }

        // The same holds for departDate and <exd>.
        if (value.departDate != null) {
            writer.beginElement("exd")
            if (value.departDate != null) {
                try {
                    writer.textContent(typeConverter2.write(value.departDate))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        if (value.departGeoCode != null) {
            writer.beginElement("exgc")
            if (value.departGeoCode != null) {
                writer.textContent(value.departGeoCode)
            }
            writer.endElement()
        }

        // Closes the outer element, whether it was opened with the default or the overriding name.
        writer.endElement()
    }
}
