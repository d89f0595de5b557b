/*
 * Converts between a <gs> element and RequestJobGroupListModel, collecting each <g> child into a
 * list of groups. fromXml skips or rejects attributes, then iterates the children and passes every
 * <g> to the RequestJobGroupModel adapter obtained from TikXmlConfig, appending the returned model
 * to a per-call ValueHolder. When no child element or text remains, the list is wrapped in the
 * model. toXml opens the wrapper and writes each group through the same adapter under the tag "g".
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <gs> to RequestJobGroupListModel: <g>.
 */
class `RequestJobGroupListModel$$TypeAdapter` : TypeAdapter<RequestJobGroupListModel> {
    /**
     * Holds partial results for one fromXml call only; each call starts with a fresh holder.
     */
    class ValueHolder {
        /**
         * Null until the first <g> is read, which is why an empty list is substituted at the end.
         */
        var groups: MutableList<RequestJobGroupModel>? = null
    }

    /**
     * Only "g" is registered, so every other child tag goes to the unread-XML handling.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()

    init {
        childElementBinders.put("g", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Created on the first <g>; two <g> children in the input produce a two-element
                // list in the same order.
                if (value.groups == null) {
                    value.groups = mutableListOf()
                }
                // The reader is positioned inside the open <g>; the group adapter reads its
                // contents, including nested <fs> and <n>, and the caller's loop closes the
                // element.
                value.groups!!.add(config.getTypeAdapter<RequestJobGroupModel>(RequestJobGroupModel::class.java).fromXml(reader, config, false))
            }
        })
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestJobGroupListModel {
        val valueHolder = ValueHolder()
        // Attributes are consumed first because children cannot be read until they are; xmlns
        // declarations are always ignored.
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        while (true) {
            if (reader.hasElement()) {
                // Entering the child before reading its name lets the binder read just that
                // child's contents.
                reader.beginElement()
                val tagName = reader.nextElementName()
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // Unknown children are skipped with all their nested content when
                    // exceptionOnUnreadXml is off; when it is on, the branch above throws instead.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // End of <gs>: a wrapper without any <g> yields an empty list rather than null.
                return RequestJobGroupListModel(
                    groups = valueHolder.groups ?: emptyList()
                )
            }
        }
    }

    /**
     * A null value emits no XML; the override tag, when given, replaces "gs" as the wrapper name.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestJobGroupListModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("gs")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // Groups are written in list order, each named "g"; an empty list still writes an
            // empty wrapper.
            for (item in value.groups) {
                config.getTypeAdapter<RequestJobGroupModel>(RequestJobGroupModel::class.java).toXml(writer, config, item, "g")
            }
            writer.endElement()
        }
    }
}
