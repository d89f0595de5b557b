/*
 * Reads and writes one job-list id entry as XML through the TikXml reader and writer. fromXml
 * collects child text into a fresh ValueHolder by looking up each child tag in
 * childElementBinders. Once the element has no more children or text, it builds the immutable
 * model. toXml writes the two children back in a fixed order. The binder map is filled once in
 * init and only read afterwards, so one adapter instance serves every parse. The caller opens the
 * element and reads its name before fromXml, and closes it afterwards.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <id> to RequestJobListIdsModel: <i>, <s>.
 */
class `RequestJobListIdsModel$$TypeAdapter` : TypeAdapter<RequestJobListIdsModel> {
    /**
     * Scratch state for one parse. inspectionId starts at 0, so a missing <i> yields 0, while
     * status stays null until an <s> child is seen.
     */
    class ValueHolder {
        var inspectionId: Int = 0
        var status: String? = null
    }

    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()

    init {
        // Child binders run after the outer loop has opened the child and read its name. They only
        // consume the child's attributes and text, and the outer loop closes the child.
        childElementBinders.put("i", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Namespace declarations (names starting with "xmlns") are always skipped. Any
                // other attribute on a child throws only when exceptionOnUnreadXml is on, and is
                // otherwise dropped.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // A repeated <i> overwrites the earlier value, so the last one wins.
                value.inspectionId = reader.nextTextContentAsInt()
            }
        })
        childElementBinders.put("s", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.status = reader.nextTextContent()
            }
        })
    }

    /**
     * Example: <id><i>42</i><s>OK</s></id> gives inspectionId 42 and status "OK". Child order in
     * the input does not matter, because tags are matched by name.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestJobListIdsModel {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Loops until the reader reports neither a child element nor text, which marks the end of
        // this element's content. The closing tag is left for the caller.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // skipRemainingElement consumes the unknown child, which is why no endElement
                    // follows here.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // An input without <s> makes status!! throw NullPointerException here, after all
                // children have been read.
                return RequestJobListIdsModel(
                    inspectionId = valueHolder.inspectionId,
                    status = valueHolder.status!!
                )
            }
        }
    }

    /**
     * A null value writes nothing. A parent adapter can pass overridingXmlElementTagName to wrap
     * the content in its own tag instead of <id>.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestJobListIdsModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("id")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            writer.beginElement("i")
            // The Int overload writes the number as text, the form nextTextContentAsInt reads
            // back.
            writer.textContent(value.inspectionId)
            writer.endElement()
            writer.beginElement("s")
            writer.textContent(value.status)
            writer.endElement()
            writer.endElement()
        }
    }
}
