/*
 * Maps an <rrs> element to a ResponseRecipientModel whose list gathers every <in> child. Each <in>
 * is handed to the ResponseRecipientItemModel adapter obtained from the TikXmlConfig, and the
 * result is appended to a list held in a ValueHolder. When writing, each item is delegated back to
 * that adapter under the tag "in". The list stays null unless at least one <in> came.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <rrs> to ResponseRecipientModel: <in>.
 */
class `ResponseRecipientModel$$TypeAdapter` : TypeAdapter<ResponseRecipientModel> {
    /**
     * Remains null until the first <in> is read. This is how an element with no recipients is told
     * apart in the model.
     */
    class ValueHolder {
        var list: MutableList<ResponseRecipientItemModel>? = null
    }

    /**
     * Only "in" is bound here. Other child tags throw or are skipped, depending on
     * exceptionOnUnreadXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()

    init {
        // Creates the list on the first <in> only. Later items are appended, so document order is
        // kept and duplicates are kept as well.
        childElementBinders.put("in", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                if (value.list == null) {
                    value.list = mutableListOf()
                }
                // The item adapter reads from just after the <in> tag name, and the loop in
                // fromXml closes the element afterwards with endElement.
                value.list!!.add(config.getTypeAdapter<ResponseRecipientItemModel>(ResponseRecipientItemModel::class.java).fromXml(reader, config, false))
            }
        })
    }

    /**
     * Attributes on <rrs> are drained before its children are walked.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseRecipientModel {
        val valueHolder = ValueHolder()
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
                // The list is passed on as it stands, so zero <in> children give a null list,
                // never an empty one.
                return ResponseRecipientModel(
                    list = valueHolder.list
                )
            }
        }
    }

    /**
     * A null model writes nothing. A non-null one always writes the outer element, with "rrs" or
     * the overriding tag.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseRecipientModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("rrs")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // A null list and an empty list both produce an <rrs> with no children.
            if (value.list != null) {
                for (item in value.list) {
                    // Each item is written under "in", whatever default tag the item adapter uses,
                    // so the output reads back through the "in" binder.
                    config.getTypeAdapter<ResponseRecipientItemModel>(ResponseRecipientItemModel::class.java).toXml(writer, config, item, "in")
                }
            }
            writer.endElement()
        }
    }
}
