/*
 * Reads and writes the dataList element of ResponseJobProductXmlListModel through TikXml. The init
 * block builds a map from each wrapper tag (ins, fuis, pls) to a nested binder. Each nested binder
 * maps its repeated child tag (in, fui, pl) to a binder that appends one entry, parsed by that
 * entry type's adapter, to a list in a ValueHolder. fromXml fills a fresh ValueHolder by
 * dispatching every child element through that map, and only then builds the immutable model, so
 * the holder is the only state the loop and the binders share. toXml writes the same tags in a
 * fixed order, so the tag names it emits are the ones the reader expects.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * The binder map is built once per adapter instance, while each fromXml call works on its own
 * local ValueHolder, so no parse state carries over from one call to the next.
 */
class `ResponseJobProductXmlListModel$$TypeAdapter` :
    TypeAdapter<ResponseJobProductXmlListModel> {
    /**
     * Keys are the direct child tag names of dataList; fromXml treats any tag missing from this
     * map as unread XML.
     */
    private var childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> =
        HashMap()

    init {
        // Inside this anonymous object, childElementBinders resolves to the nested binder's own
        // map, not the adapter's. The in binder below is therefore reachable only from within an
        // ins wrapper.
        childElementBinders["ins"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["in"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        // The list is created on the first in entry, so a missing ins, or an ins
                        // with no in children, leaves inspectionList null rather than empty.
                        // Repeated ins wrappers append to the same list in document order.
                        if (value.inspectionList == null) {
                            value.inspectionList = ArrayList()
                        }
                        value.inspectionList!!.add(
                            config.getTypeAdapter<ResponseJobIdListModel>(
                                ResponseJobIdListModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
        // Same pattern as ins: fui entries inside fuis are parsed by the ResponseFormUIListModel
        // adapter and appended in order.
        childElementBinders["fuis"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["fui"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        // Stays null when no fui child appears, which makes the non-null assertion
                        // in fromXml fail.
                        if (value.formUIList == null) {
                            value.formUIList = ArrayList()
                        }
                        value.formUIList!!.add(
                            config.getTypeAdapter<ResponseFormUIListModel>(
                                ResponseFormUIListModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
        // pl entries inside pls are parsed by the ResponseProductListModel adapter; a missing or
        // childless pls leaves productList null.
        childElementBinders["pls"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["pl"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        if (value.productList == null) {
                            value.productList = ArrayList()
                        }
                        value.productList!!.add(
                            config.getTypeAdapter<ResponseProductListModel>(
                                ResponseProductListModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
    }

    /**
     * Called with the element already opened, the same way this adapter opens each child before
     * calling its binder. It consumes the attributes and children but leaves closing the element
     * itself to the caller.
     */
    @Throws(IOException::class)
    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        isGenericList: Boolean
    ): ResponseJobProductXmlListModel {
        // Children can arrive in any order and the model's constructor needs all values at once,
        // so they are collected in mutable, nullable slots first.
        val theInstance = ValueHolder()

        // parse attributes
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Attributes starting with xmlns are always skipped. Since dataList maps no
            // attributes, any other attribute aborts parsing when exceptionOnUnreadXml is on and
            // is skipped otherwise.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path "
                        + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }

        // parse child elements
        while (true) {
            // Reads siblings until the reader reports neither a child element nor text, which
            // marks the end of this element's content.
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                // Lookup is by exact tag name: <pls> hits the products binder, while a <pl>
                // directly under dataList has no entry.
                val elementBinder: ChildElementBinder<ValueHolder>? = childElementBinders[elementName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, theInstance)
                    // Closes the child opened by beginElement once its binder has consumed the
                    // content. Only the matched path needs this, because skipRemainingElement
                    // consumes the unmatched element itself.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + elementName + "> at path '"
                                    + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        // Discards the unknown element and everything nested in it, so the loop
                        // resumes at the next sibling.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                // parse text content
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.getPath()
                                + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    // Text directly inside dataList has no field to go to, so it is dropped when
                    // unread-XML errors are off.
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }
        // Worked case: if fuis holds one fui and pls is absent or empty, productList is still null
        // and its !! throws NullPointerException. A null inspectionList, by contrast, passes
        // straight through.
        val result = ResponseJobProductXmlListModel(
            theInstance.inspectionList,
            theInstance.formUIList!!,
            theInstance.productList!!
        )
        return result
    }

    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: ResponseJobProductXmlListModel?,
        overridingXmlElementTagName: String?
    ) {
        // A null value writes nothing at all, not even an empty element.
        if (value == null) {
            return
        }

        // The default tag matches the @Xml name, so the output reads back through fromXml; callers
        // nesting this model under another tag pass their own.
        if (overridingXmlElementTagName == null) {
            writer.beginElement("dataList")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }

        // write child elements
        writer.beginElement("ins")
        // The ins wrapper is written even when inspectionList is null, so a null list and an empty
        // list both become an empty ins element, which fromXml reads back as null.
        if (value.inspectionList != null) {
            val inspectionListListSize = value.inspectionList.size
            for (i in 0 until inspectionListListSize) {
                val inspectionListEntryValue = value.inspectionList[i]
                // Each entry is written with the tag in, the key the reader's nested binder
                // expects; a two-item list yields <ins><in>…</in><in>…</in></ins>.
                config.getTypeAdapter<ResponseJobIdListModel>(ResponseJobIdListModel::class.java)
                    .toXml(
                        writer,
                        config,
                        inspectionListEntryValue,
                        "in"
                    )
            }
        }
        // Closes ins. Each wrapper's begin and end calls must stay paired, or later siblings would
        // be written inside it.
        writer.endElement()
        writer.beginElement("fuis")
        if (value.formUIList != null) {
            val formUIListListSize = value.formUIList.size
            for (i in 0 until formUIListListSize) {
                val formUIListEntryValue = value.formUIList[i]
                // Each form UI entry is written as fui, matching the key of the fuis binder.
                config.getTypeAdapter<ResponseFormUIListModel>(ResponseFormUIListModel::class.java)
                    .toXml(
                        writer,
                        config,
                        formUIListEntryValue,
                        "fui"
                    )
            }
        }
        writer.endElement()
        writer.beginElement("pls")
        if (value.productList != null) {
            val productListListSize = value.productList.size
            for (i in 0 until productListListSize) {
                val productListEntryValue = value.productList[i]
                // Each product entry is written as pl, matching the key of the pls binder.
                config.getTypeAdapter<ResponseProductListModel>(ResponseProductListModel::class.java)
                    .toXml(
                        writer,
                        config,
                        productListEntryValue,
                        "pl"
                    )
            }
        }
        // Closes pls; the next endElement closes dataList, or the override tag opened above.
        writer.endElement()
        // end element
        writer.endElement()
    }

    /**
     * Scratch state for one fromXml call, shared by all binders. Every slot starts null and is
     * filled only when its element appears.
     */
    class ValueHolder {
        var inspectionList: MutableList<ResponseJobIdListModel>? = null
        var formUIList: MutableList<ResponseFormUIListModel>? = null
        var productList: MutableList<ResponseProductListModel>? = null
    }
}
