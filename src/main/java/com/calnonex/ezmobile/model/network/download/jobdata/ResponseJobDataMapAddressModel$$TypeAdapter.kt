/*
 * Converts between ResponseJobDataMapAddressModel and its XML element, reading the child elements
 * i, nad, ad, ci, st and zi and writing them back in that same order. fromXml collects values into
 * a fresh ValueHolder on each call, handing each child tag to the binder registered for it in
 * childElementBinders during construction, and builds the immutable model once no child element or
 * text remains. The five string fields pass through one shared XMLEscapeStringConverter in both
 * directions, while the integer id is read and written directly. The config's exceptionOnUnreadXml
 * flag decides whether unmapped attributes, elements or text raise an IOException or are skipped.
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

// TikXml finds this adapter by the "<model class name>$$TypeAdapter" naming convention.
class `ResponseJobDataMapAddressModel$$TypeAdapter` : TypeAdapter<ResponseJobDataMapAddressModel> {

    /**
     * Mutable scratch object filled in field by field while child elements arrive in any order;
     * the model's constructor takes all values at once, so they are gathered here first.
     */
    class ValueHolder {

        /**
         * Stays 0 when no i element is present, since an Int has no null to mark absence.
         */
        var inspectionId: Int = 0
        /**
         * The string fields stay null until their element is read; fromXml turns a remaining null
         * into an exception.
         */
        var newAddress: String? = null
        var address: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
    }

    /**
     * Maps a child tag name to the code that reads it into the holder; fromXml looks up each
     * incoming tag here, and a miss counts as unread XML.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = mutableMapOf()
    /**
     * A single converter instance serves all five string fields for both reading and writing.
     */
    private val typeConverter1 = XMLEscapeStringConverter()

    init {
        // Every binder first consumes the child's attributes, because the reader must move past
        // them before it can read the element's text content.
        childElementBinders.put("i", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, value: ValueHolder?) {
                while (reader!!.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    // Namespace declarations starting with xmlns are always tolerated; any other
                    // attribute, say id="1" on <i>, throws when the flag is on and is otherwise
                    // skipped.
                    if (config!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }

                // For <i>42</i> this stores 42; the value is parsed as an int directly, with no
                // converter.
                value!!.inspectionId = reader.nextTextContentAsInt()
            }
        })

        // Same attribute handling as the i binder, then the text is decoded by the converter.
        childElementBinders.put("nad", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, value: ValueHolder?) {
                while (reader!!.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }

                try {
                    // Any failure inside the converter other than a missing converter is wrapped
                    // in IOException, so callers only have to handle one checked exception type
                    // from parsing.
                    value!!.newAddress = typeConverter1.read(reader.nextTextContent())
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    // TypeConverterNotFoundException is rethrown unchanged so it is not hidden
                    // inside the generic IOException wrapper below.
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        // Identical pattern to nad, storing into address.
        childElementBinders.put("ad", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, value: ValueHolder?) {
                while (reader!!.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    value!!.address = typeConverter1.read(reader.nextTextContent())
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        // Identical pattern to nad, storing into city.
        childElementBinders.put("ci", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, value: ValueHolder?) {
                while (reader!!.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    value!!.city = typeConverter1.read(reader.nextTextContent())
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        // Identical pattern to nad, storing into state.
        childElementBinders.put("st", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, value: ValueHolder?) {
                while (reader!!.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }

                try {
                    value!!.state = typeConverter1.read(reader.nextTextContent())
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        // Identical pattern to nad, storing into zip.
        childElementBinders.put("zi", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader?, config: TikXmlConfig?, value: ValueHolder?) {
                while (reader!!.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }

                try {
                    value!!.zip = typeConverter1.read(reader.nextTextContent())
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
    }

    override fun fromXml(
        reader: XmlReader?,
        config: TikXmlConfig?,
        isGenericList: Boolean
    ): ResponseJobDataMapAddressModel {

        // A new holder per call keeps one parse from leaking values into the next, as the adapter
        // itself is reused.
        val valueHolder = ValueHolder()

        // Attributes on the root element itself are treated like those on children: namespace
        // declarations pass, others throw or are skipped depending on the flag.
        while (reader!!.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config!!.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. " +
                            "Have you annotated such a field in your java class to map this xml attribute? " +
                            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            reader.skipAttributeValue()
        }

        // Loops over the element's content until neither a child element nor text remains, which
        // marks the end of this element.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()

                val tagName = reader.nextElementName()
                val binder = childElementBinders[tagName]
                if (binder != null) {
                    binder.fromXml(reader, config, valueHolder)
                    // The binder only reads the text, so the child element is closed here after it
                    // returns.
                    reader.endElement()
                } else {
                    if (config!!.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. " +
                                    "Have you annotated such a field in your java class to map this xml attribute? " +
                                    "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        // In this branch no endElement is called; skipRemainingElement is relied
                        // on to consume the rest of the already opened child.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                if (config!!.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. " +
                        "Have you annotated such a field in your java class to map the xml element's text content? " +
                        "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Stray text directly inside the element is discarded when the flag is off.
                    reader.skipTextContent()
                }
            } else {
                // Nothing left to read, so the holder is complete and the loop ends.
                break
            }
        }

        // Each string element must have appeared during parsing: a missing one leaves its holder
        // field null and the !! throws NullPointerException, while a missing i simply yields
        // inspectionId 0.
        return ResponseJobDataMapAddressModel(
            inspectionId = valueHolder.inspectionId,
            newAddress = valueHolder.newAddress!!,
            address = valueHolder.address!!,
            city = valueHolder.city!!,
            state = valueHolder.state!!,
            zip = valueHolder.zip!!
        )
    }

    override fun toXml(
        writer: XmlWriter?,
        config: TikXmlConfig?,
        value: ResponseJobDataMapAddressModel?,
        overridingXmlElementTagName: String?
    ) {

        // A null model produces no element at all.
        if (value == null) return

        // The caller may rename the outer element; otherwise the default maa tag is used.
        if (overridingXmlElementTagName == null) {
            writer!!.beginElement("maa")
        } else {
            writer!!.beginElement(overridingXmlElementTagName)
        }

        // INSPETION ID

        writer.beginElement("i")
        // The id is always written, and written first, matching the order expected on the reading
        // side.
        writer.textContent(value.inspectionId)
        writer.endElement()

        // NEW ADDRESS
        if (value.newAddress != null) {
            writer.beginElement("nad")
            // Each present string is encoded by the same converter that decodes it in the matching
            // binder, so written output can be parsed back.
            if (value.newAddress != null) {
                try {
                    // Converter failures are handled as in parsing: a missing converter propagates
                    // unchanged, anything else becomes an IOException.
                    writer.textContent(typeConverter1.write(value.newAddress))
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()

        }

        // ADDRESS
        if (value.address != null) {
            writer.beginElement("ad")
            if (value.address != null) {
                try {
                    writer.textContent(typeConverter1.write(value.address))
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        // CITY
        if (value.city != null) {
            writer.beginElement("ci")
            if (value.city != null) {
                try {
                    writer.textContent(typeConverter1.write(value.city))
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()

        }

        // STATE
        if (value.state != null) {
            writer.beginElement("st")
            if (value.state != null) {
                try {
                    writer.textContent(typeConverter1.write(value.state))
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()

        }

        // ZIP
        if (value.zip != null) {
            writer.beginElement("zi")
            if (value.zip != null) {
                try {
                    writer.textContent(typeConverter1.write(value.zip))
                } catch (typeConverterException: TypeConverterNotFoundException) {
                    throw typeConverterException;
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()

        }

        // Closes the outer element opened with either the default or the overriding tag name.
        writer.endElement()
    }
}
