/*
 * Converts a ResponseJobNoteUploadModel to and from a ujn element that holds two wrapper elements,
 * tns and jns. Their repeated tn and jn children are parsed by the adapters that config supplies
 * for ResponseTopicModel and ResponseJobNoteModel. Reading passes from the outer loop in fromXml
 * to a nested binder for each wrapper, and then to an inner binder per item, which appends to a
 * list in the ValueHolder. Writing always emits both wrappers and hands each item to the same item
 * adapter under the tn or jn tag.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `ResponseJobNoteUploadModel$$TypeAdapter` : TypeAdapter<ResponseJobNoteUploadModel> {
    companion object {
        /** Name of the current POJO class that represents the xml element **/
        const val PARENT_ELEMENT_NAME = "ujn"
    }

    /** Generated object container class to hold all values of a read object */
    private class ValueHolder {
        /**
         * Created by the first tn item, so it stays null when tns is missing or contains no tn
         * children.
         */
        var topicList: MutableList<ResponseTopicModel>? = null

        var jobNoteList: MutableList<ResponseJobNoteModel>? = null

    }

    private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>()

    init {
        // Matches the tns wrapper. Its own inner map, not the outer one, decides which children of
        // the wrapper get read.
        childElementBinders["tns"] = object: NestedChildElementBinder<ValueHolder>(false) {
            init {
                // inherited map of the nested binder, looked up per child element name
                childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
                childElementBinders["tn"] = object: ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        // Because the list is created only when an item arrives, a wrapper with no
                        // items gives a null list rather than an empty one.
                        if (value.topicList == null) {
                            value.topicList = mutableListOf<ResponseTopicModel>()
                        }
                        // Fetched from config for every item. That adapter then reads the whole tn
                        // element itself.
                        val typeAdapter = config.getTypeAdapter<ResponseTopicModel>(ResponseTopicModel::class.java)
                        // Items are appended in document order, and every tn child adds one entry,
                        // duplicates included.
                        value.topicList!!.add(typeAdapter.fromXml(reader, config, false))
                    }
                }
            }
        }
        // Works the same way as tns, filling jobNoteList from jn children.
        childElementBinders["jns"] = object: NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
                childElementBinders["jn"] = object: ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        if (value.jobNoteList == null) {
                            value.jobNoteList = mutableListOf<ResponseJobNoteModel>()
                        }
                        val typeAdapter = config.getTypeAdapter<ResponseJobNoteModel>(ResponseJobNoteModel::class.java)
                        value.jobNoteList!!.add(typeAdapter.fromXml(reader, config, false))
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseJobNoteUploadModel {
        val valueHolder = ValueHolder()
        // No root attribute maps to a field, so strict mode rejects every attribute except xmlns
        // ones.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " +
                        reader.getPath() + " to java class. Have you annotated " +
                        "such a field in your java class to map this xml attribute? Otherwise you can turn " +
                        "this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Each pass handles one child or one text run and stops at the end of the ujn element.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val childElementBinder = childElementBinders[elementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    // Closes the wrapper element after its nested binder has read the items inside
                    // it.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path " + '\''.toString() + reader.getPath() +
                                "' to java class. Have you annotated " +
                                "such a field in your java class to map this xml attribute? Otherwise you can turn " +
                                "this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // In lenient mode, drops an unknown child, including any items it holds.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated " +
                            "such a field in your java class to map the xml element's" +
                            " text content? Otherwise you can turn " +
                            "this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }
        // Both lists pass through as they are. Example: a response containing only
        // <tns><tn>…</tn></tns> gives a one-item topicList and a null jobNoteList.
        return ResponseJobNoteUploadModel(
          valueHolder.topicList,
            valueHolder.jobNoteList
            )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseJobNoteUploadModel?, overridingXmlElementTagName: String?) {
        if (value == null) return
        if (overridingXmlElementTagName == null) {
            writer.beginElement(PARENT_ELEMENT_NAME)
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        // The tns wrapper is written even when topicList is null. So a null list is written as an
        // empty <tns/>, which reading turns back into null.
        run {
            writer.beginElement("tns")
            if (value.topicList != null) {
                val iteratedItem1 = value.topicList
                val size1 = iteratedItem1.size
                for (k in 0 until size1) {
                    val item1 = iteratedItem1[k]
                    // Passing tn overrides the item adapter's own root tag, so each entry carries
                    // the name the reader's inner binder looks up.
                    config.getTypeAdapter<ResponseTopicModel>(ResponseTopicModel::class.java).toXml(writer, config, item1, "tn")
                }
            }
            writer.endElement()
        }
        run {
            // Written unconditionally like tns, with each job note tagged jn.
            writer.beginElement("jns")
            if (value.jobNoteList != null) {
                val iteratedItem = value.jobNoteList
                val size = iteratedItem.size
                for (j in 0 until size) {
                    val item = iteratedItem[j]
                    config.getTypeAdapter<ResponseJobNoteModel>(ResponseJobNoteModel::class.java).toXml(writer, config, item, "jn")
                }
            }
            writer.endElement()
        }
        writer.endElement()
    }
}
