/*
 * Turns a <fri> element into ResponseInsptrDataModel and back, using hand-written TikXml code.
 * fromXml drains the root's attributes, then loops over child elements and looks up each tag name
 * in childElementBinders; the matching binder stores its result into a ValueHolder made for that
 * call. <inr> is handed to the adapter registered for ResponseInsptrInfoDataModel, and <ops> is a
 * nested binder whose own map sends each <op> to the ResponseInsptrOptionModel adapter. toXml
 * writes the same shape back: the root, then <inr>, then <ops> holding one <op> per option.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException
import java.util.HashMap

class `ResponseInsptrDataModel$$TypeAdapter` : TypeAdapter<ResponseInsptrDataModel> {
    /**
     * Both fields start null; insptrInfo must be set by an <inr> before the model is built, and
     * optionList is created by the first <op>.
     */
    class ValueHolder {
        var insptrInfo: ResponseInsptrInfoDataModel? = null
        var optionList: MutableList<ResponseInsptrOptionModel>? = null
    }

    /**
     * Holds only the two top-level keys, inr and ops; the op key lives in the nested binder's map,
     * so an <op> placed directly under <fri> counts as an unknown tag.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()

    init {
        childElementBinders.put("inr", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                val insptrInfoTypeAdapter = config.getTypeAdapter<ResponseInsptrInfoDataModel>(ResponseInsptrInfoDataModel::class.java)
                value.insptrInfo = insptrInfoTypeAdapter.fromXml(reader, config, false)
            }
        })
        childElementBinders.put("ops", object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                // the nested binder's own map starts out null
                childElementBinders = HashMap()
                childElementBinders.put("op", object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        // The list is created lazily and then reused, so every <op> is appended to
                        // the same list in document order, including those under a second <ops> if
                        // one appears.
                        if(value.optionList == null){
                            value.optionList = mutableListOf()
                        }
                        val optionTypeAdapter = config.getTypeAdapter<ResponseInsptrOptionModel>(ResponseInsptrOptionModel::class.java)

                        value.optionList?.add(optionTypeAdapter.fromXml(reader, config, false))
                    }
                })
            }
        })
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseInsptrDataModel {
        var valueHolder: ValueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            // Names starting with xmlns are always skipped; any other attribute throws only when
            // the config is strict, so <fri id="3"> fails strict parsing and is silently skipped
            // otherwise.
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // Each pass consumes either one child element or one run of text; the loop is left only by
        // returning or throwing.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                // An unknown tag throws under a strict config and is otherwise dropped by
                // skipRemainingElement; endElement is called only after a matched binder has read
                // the child.
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else {
                if (!reader.hasTextContent()) {
                    // A response without <inr> throws NullPointerException here; one without any
                    // <op> gets an empty option list.
                    return ResponseInsptrDataModel(
                        insptrInfo = valueHolder.insptrInfo!!,
                        optionList = valueHolder.optionList ?: mutableListOf()
                    )
                }
                // Stray text between children throws in strict mode; otherwise it is skipped and
                // the loop goes on.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            }
        }
    }

    /**
     * A null value writes nothing; the root tag is fri unless the caller passes an override.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseInsptrDataModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("fri")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            if(value.insptrInfo != null){
                val insptrInfoTypeAdapter = config.getTypeAdapter<ResponseInsptrInfoDataModel>(ResponseInsptrInfoDataModel::class.java)
                // Written under the tag inr, the same key fromXml reads it from.
                insptrInfoTypeAdapter.toXml(writer, config, value.insptrInfo, "inr")
            }
            // <ops> is always written, even for an empty list, and fromXml reads that back as an
            // empty option list.
            writer.beginElement("ops")
            if(value.optionList != null){
                val optionList = value.optionList
                val length = optionList.size
                // Writes one <op> per option in list order; 0..length-1 is an empty range when
                // length is 0, so nothing is written then.
                for (i in 0..length-1) {
                    val optionValue = optionList.get(i)
                    val optionTypeAdapter = config.getTypeAdapter<ResponseInsptrOptionModel>(ResponseInsptrOptionModel::class.java)
                    optionTypeAdapter.toXml(writer, config, optionValue, "op")
                }
            }
            // The first call closes <ops>, the second closes the root element.
            writer.endElement()
            writer.endElement()
        }
    }
}
