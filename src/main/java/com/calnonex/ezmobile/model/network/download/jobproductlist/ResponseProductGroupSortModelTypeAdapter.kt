/*
 * Converts one group ordering record (property id, form id, product code, group code and priority)
 * between XML and ResponseProductGroupSortModel. Each of the five child tags has its own binder,
 * which consumes the child's attributes and stores its text in a ValueHolder created per parse.
 * <i> and <p> are stored as Int and the rest as String. The model is built only when the element's
 * content runs out, so children may come in any order, but toXml always writes them as pid, i, c,
 * g, p. Required strings that never appeared fail at construction.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <ft> to ResponseProductGroupSortModel: <pid>, <i>, <c>, <g>, <p>.
 */
class `ResponseProductGroupSortModel$$TypeAdapter` : TypeAdapter<ResponseProductGroupSortModel> {
    /**
     * Holds partial results while the children are read. Ints default to 0 and Strings to null.
     */
    class ValueHolder {
        var propertyId: String? = null
        var formCoId: Int = 0
        var productCode: String? = null
        var groupCode: String? = null
        /**
         * A missing <p> leaves priorityNum at 0, which cannot be told apart from an explicit
         * <p>0</p>.
         */
        var priorityNum: Int = 0
    }

    /**
     * Holds five entries after init: pid, i, c, g and p.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()

    init {
        childElementBinders.put("pid", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Stored as read. Unlike formCoId, propertyId is not converted to Int.
                value.propertyId = reader.nextTextContent()
            }
        })
        childElementBinders.put("i", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // nextTextContentAsInt parses the child's text as an Int.
                value.formCoId = reader.nextTextContentAsInt()
            }
        })
        childElementBinders.put("c", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.productCode = reader.nextTextContent()
            }
        })
        childElementBinders.put("g", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.groupCode = reader.nextTextContent()
            }
        })
        // Here "p" is this record's priority child, not a product item as in RequestProductModel.
        // Each adapter has its own map, so the same tag name does not clash.
        childElementBinders.put("p", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.priorityNum = reader.nextTextContentAsInt()
            }
        })
    }

    /**
     * Example: <ft><pid>P1</pid><i>7</i><c>X</c><g>G</g><p>2</p></ft> gives propertyId "P1",
     * formCoId 7, productCode "X", groupCode "G" and priorityNum 2.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductGroupSortModel {
        val valueHolder = ValueHolder()
        // Attributes on <ft> itself map to nothing. With exceptionOnUnreadXml on, any attribute
        // not starting with xmlns aborts the parse.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    // Strict mode stops at the first unknown child, before any later known
                    // children are read.
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // propertyId, productCode and groupCode use !!, so a record lacking any of them
                // throws NullPointerException. formCoId and priorityNum fall back to 0.
                return ResponseProductGroupSortModel(
                    propertyId = valueHolder.propertyId!!,
                    formCoId = valueHolder.formCoId,
                    productCode = valueHolder.productCode!!,
                    groupCode = valueHolder.groupCode!!,
                    priorityNum = valueHolder.priorityNum
                )
            }
        }
    }

    /**
     * Writing always emits all five children, so a record parsed without <i> or <p> is written
     * back with 0.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductGroupSortModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("ft")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            writer.beginElement("pid")
            writer.textContent(value.propertyId)
            writer.endElement()
            writer.beginElement("i")
            writer.textContent(value.formCoId)
            writer.endElement()
            writer.beginElement("c")
            writer.textContent(value.productCode)
            writer.endElement()
            writer.beginElement("g")
            writer.textContent(value.groupCode)
            writer.endElement()
            writer.beginElement("p")
            // Uses the Int overload of textContent, which matches nextTextContentAsInt on reading.
            writer.textContent(value.priorityNum)
            writer.endElement()
            writer.endElement()
        }
    }
}
