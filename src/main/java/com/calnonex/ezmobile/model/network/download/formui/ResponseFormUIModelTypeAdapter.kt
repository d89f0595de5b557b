/*
 * Reads and writes the <fuis> response that returns the requested form files. fromXml collects
 * every <fui> child, parsed by the ResponseFormUIFileModel adapter obtained from the config, into
 * a list held by a ValueHolder. It builds ResponseFormUIModel when the element has no content
 * left. toXml writes each held file back as <fui> under <fuis> or a caller-supplied tag. Unlike
 * the <dfuis> request adapter, this one leaves the list null when no file is present.
 */
package com.calnonex.ezmobile.model.network.download.formui

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <fuis> to ResponseFormUIModel: <fui>.
 */
class `ResponseFormUIModel$$TypeAdapter` : TypeAdapter<ResponseFormUIModel> {
    /**
     * files is created lazily by the <fui> binder, so it remains null for a <fuis> element with no
     * <fui> children.
     */
    class ValueHolder {
        var files: MutableList<ResponseFormUIFileModel>? = null
    }

    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()

    init {
        childElementBinders.put("fui", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                if (value.files == null) {
                    value.files = mutableListOf()
                }
                // Files are appended in the order they appear, with repeated names kept as
                // separate entries; the nested adapter stops before </fui> and the loop in fromXml
                // closes it.
                value.files!!.add(config.getTypeAdapter<ResponseFormUIFileModel>(ResponseFormUIFileModel::class.java).fromXml(reader, config, false))
            }
        })
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseFormUIModel {
        val valueHolder = ValueHolder()
        // Attributes on <fuis> are never mapped: with exceptionOnUnreadXml on, any non-xmlns
        // attribute throws IOException; otherwise each is skipped.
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
                // Only <fui> is known; other children throw when exceptionOnUnreadXml is on and
                // are skipped whole when it is off.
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
                // The list is passed as is, so an empty <fuis> gives files = null rather than an
                // empty list, and code reading the model must handle null.
                return ResponseFormUIModel(
                    files = valueHolder.files
                )
            }
        }
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseFormUIModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("fuis")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // A null list writes an empty <fuis></fuis>, which fromXml reads back as null again;
            // an empty non-null list writes the same empty element, so it also reads back as null.
            if (value.files != null) {
                for (item in value.files) {
                    config.getTypeAdapter<ResponseFormUIFileModel>(ResponseFormUIFileModel::class.java).toXml(writer, config, item, "fui")
                }
            }
            writer.endElement()
        }
    }
}
