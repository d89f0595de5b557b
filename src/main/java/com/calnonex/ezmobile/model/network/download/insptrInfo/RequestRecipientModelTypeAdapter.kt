/*
 * Converts the <requestRecipientModel> element, whose single <t> child holds the type string, to
 * and from RequestRecipientModel. Reading stores the <t> text in a ValueHolder while scanning
 * children, then builds the model when the end tag is next. Writing emits the outer tag around one
 * <t>. The type is carried as a string and is not checked here, so any text in <t> is accepted.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <requestRecipientModel> to RequestRecipientModel: <t>.
 */
class `RequestRecipientModel$$TypeAdapter` : TypeAdapter<RequestRecipientModel> {
    /**
     * type stays null until a <t> child is read; it is the only state one fromXml call keeps.
     */
    class ValueHolder {
        var type: String? = null
    }

    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()

    init {
        // The <t> binder drains attributes on <t> first, throwing a short IOException for
        // non-xmlns ones when exceptionOnUnreadXml is on.
        childElementBinders.put("t", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // The text is stored with no check of its value; a repeated <t> overwrites, so
                // <t>1</t><t>2</t> yields type 2.
                value.type = reader.nextTextContent()
            }
        })
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestRecipientModel {
        val valueHolder = ValueHolder()
        // Attributes on the outer element are never mapped: non-xmlns ones throw under
        // exceptionOnUnreadXml and are skipped otherwise.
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
                // Only <t> is bound; any other child throws under exceptionOnUnreadXml and is
                // otherwise skipped with its content.
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text placed directly inside the outer element, outside <t>, is never used: it
                // throws with exceptionOnUnreadXml on and is skipped otherwise.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // A missing <t> leaves type null, and the !! then throws NullPointerException
                // rather than returning a model.
                return RequestRecipientModel(
                    type = valueHolder.type!!
                )
            }
        }
    }

    /**
     * Nothing is written for null; the default outer tag matches the one fromXml reads, while
     * overridingXmlElementTagName lets a parent nest the element under another name.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestRecipientModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("requestRecipientModel")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // type is written as one <t> text child, so the output reads back to an equal type
            // value.
            writer.beginElement("t")
            writer.textContent(value.type)
            writer.endElement()
            writer.endElement()
        }
    }
}
