/*
 * Converts between a <rank> XML element and ResponseProductFactorRankModel using TikXml's
 * streaming XmlReader and XmlWriter. Reading collects child values into a mutable ValueHolder,
 * dispatching each child tag through childElementBinders, and builds the immutable model only
 * after the element's content is used up. Writing emits the model's properties in a fixed order.
 * The v text passes through XMLEscapeStringConverter in both directions. Unmapped attributes,
 * elements and text either throw IOException or are skipped, depending on
 * TikXmlConfig.exceptionOnUnreadXml.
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
import java.util.HashMap

// TikXml resolves this adapter by the name "<model class>$$TypeAdapter"
class `ResponseProductFactorRankModel$$TypeAdapter`: TypeAdapter<ResponseProductFactorRankModel> {

    /**
     * Staging area for one element being read. Children may arrive in any order or be absent, so
     * fields start as null or 0 and are filled as their tags are met. A repeated child tag
     * overwrites the earlier value.
     */
    class ValueHolder { var groupCode: String? = null
        var factorCode: String? = null
        var value: String? = null
        var rank: Int = 0
    }

    /**
     * Maps each child tag name (g, f, v, r) to the binder that reads that child into the
     * ValueHolder; it is filled once in init and only looked up afterwards.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    private val stringConverter: XMLEscapeStringConverter = XMLEscapeStringConverter()

    /**
     * Each binder first drains the child's attributes, since none are mapped. A name starting with
     * xmlns is always skipped; any other name throws when exceptionOnUnreadXml is on and is
     * skipped otherwise. Only then is the text read.
     */
    init { childElementBinders.put("g", object : ChildElementBinder<ValueHolder> {
        @Throws(IOException::class)
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
            }
            value.groupCode = reader.nextTextContent()
        }
    })
        childElementBinders.put("f", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                value.factorCode = reader.nextTextContent()
            }
        }) // Type: String, null: false
        childElementBinders.put("v", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                // Because nextTextContent is inside the try, any exception it or the converter
                // throws, other than TypeConverterNotFoundException, is wrapped in a new
                // IOException.
                try {
                    value.value = stringConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }) // Type: String, null: false
        childElementBinders.put("r", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                // If no r child appears, rank keeps its default of 0 instead of failing as the
                // string fields do.
                value.rank = reader.nextTextContentAsInt()
            }
        }) // Type: Integer, null: false
    } // XmlElement: rank, childElementBinders: 4

    /**
     * Reads the element's own attributes, then loops until the reader reports neither a child
     * element nor text, without ending the element itself. For
     * <rank><f>B</f><g>A</g><r>3</r></rank> each child is dispatched by name regardless of order,
     * giving factorCode B, groupCode A and rank 3.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductFactorRankModel {
        var value = ValueHolder()

        while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Could not map the xml attribute with the name '" + _n + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().") };reader.skipAttributeValue()
        }

        while(true) {

            if(reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()

                // A known tag is read by its binder and closed with endElement. An unknown tag
                // throws when exceptionOnUnreadXml is on; otherwise skipRemainingElement is called
                // in place of endElement.
                val childElementBinder = childElementBinders.get(elementName)
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, value)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if(reader.hasTextContent()) {
                if(config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        // The !! operators throw NullPointerException when g, f or v never appeared, so a missing
        // string child fails only after the whole element has been consumed.
        return ResponseProductFactorRankModel(value.groupCode!!, value.factorCode!!, value.value!!, value.rank)
    }
    /**
     * Writes nothing for a null model. Otherwise it opens rank, or the supplied tag name, writes
     * g, f, v and then an unconditional r, and closes the outer element last.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductFactorRankModel?, overridingXmlElementTagName: String?) {
        if (value == null) return

        if (overridingXmlElementTagName == null) { writer.beginElement("rank") } else { writer.beginElement(overridingXmlElementTagName) }

        if(value.groupCode != null) {
            writer.beginElement("g")
            if (value.groupCode != null) {
                writer.textContent(value.groupCode!!)
            }
            writer.endElement()
        }

        if(value.factorCode != null) {
            writer.beginElement("f")
            if (value.factorCode != null) {
                writer.textContent(value.factorCode!!)
            }
            writer.endElement()
        }

        if(value.value != null) {
            writer.beginElement("v")
            if (value.value != null) {
                try {
                    writer.textContent(stringConverter.write(value.value!!))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        writer.beginElement("r")
        writer.textContent(value.rank)
        writer.endElement()
        writer.endElement()
    }

}
