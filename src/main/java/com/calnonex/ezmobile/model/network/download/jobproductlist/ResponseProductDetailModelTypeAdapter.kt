/*
 * Parses and writes ResponseProductDetailModel XML with TikXml. The init block maps each child tag
 * to a binder: c and p read text into a ValueHolder, and each list wrapper gets a nested binder
 * whose own map handles one repeated child tag, appending entries parsed by that entry type's
 * adapter. fromXml opens every child, dispatches it by name into a fresh ValueHolder, and builds
 * the model once all children are consumed. toXml emits the same tags in a fixed order, so its
 * output maps back through the same binders.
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
 * The only state an instance keeps is the binder map built in init; each parse uses a local
 * holder, so one instance can serve repeated fromXml calls.
 */
class `ResponseProductDetailModel$$TypeAdapter` :
    TypeAdapter<ResponseProductDetailModel> {
    /**
     * Keys are the direct child tags of the product element: c and p map to text binders, and the
     * rest map to list wrappers.
     */
    private var childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> =
        HashMap()

    init {
        // Runs after fromXml has opened <c> and read its name. This binder reads only attributes
        // and text; the closing tag is left to fromXml's endElement.
        childElementBinders["c"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // parse attributes
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    // xmlns attributes are always skipped. Because c carries only text, any other
                    // attribute on it aborts parsing when exceptionOnUnreadXml is enabled.
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The text must parse as an int, so <c>42</c> sets formCoId to 42. A repeated <c>
                // overwrites the earlier value, and if <c> never appears the holder keeps its
                // default of 0.
                value.formCoId = reader.nextTextContentAsInt()
            }
        }
        // Same attribute handling as c, but the text is kept as a string.
        childElementBinders["p"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // parse attributes
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // A repeated <p> overwrites the earlier value, so only the last one reaches the
                // model.
                value.productCode = reader.nextTextContent()
            }
        }

        // Inside this object, childElementBinders names the nested binder's own map. The g binder
        // therefore applies only to children of a gs wrapper, not to tags directly under the
        // product element.
        childElementBinders["gs"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["g"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        // Created lazily on the first g, so an absent gs or an empty <gs/> leaves
                        // groupList null, and several gs wrappers append into one list in document
                        // order. Every list below follows the same rule.
                        if (value.groupList == null) {
                            value.groupList = ArrayList()
                        }
                        value.groupList!!.add(
                            config.getTypeAdapter<ResponseProductGroupInfoModel>(
                                ResponseProductGroupInfoModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
        // f entries inside fs are parsed by the ResponseProductFactorInfoModel adapter.
        childElementBinders["fs"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["f"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        if (value.factorList == null) {
                            value.factorList = ArrayList()
                        }
                        value.factorList!!.add(
                            config.getTypeAdapter<ResponseProductFactorInfoModel>(
                                ResponseProductFactorInfoModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
        // e entries inside es are parsed by the ResponseProductEtdataInfoModel adapter.
        childElementBinders["es"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["e"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        if (value.etdataList == null) {
                            value.etdataList = ArrayList()
                        }
                        value.etdataList!!.add(
                            config.getTypeAdapter<ResponseProductEtdataInfoModel>(
                                ResponseProductEtdataInfoModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
        // st entries inside sts are parsed by the ResponseProductStageModel adapter.
        childElementBinders["sts"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["st"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        if (value.stageList == null) {
                            value.stageList = ArrayList()
                        }
                        value.stageList!!.add(
                            config.getTypeAdapter<ResponseProductStageModel>(
                                ResponseProductStageModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
        // sst entries inside ssts go to a separate list, so the distinct tag keeps them apart from
        // the stage entries.
        childElementBinders["ssts"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["sst"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        if (value.subStageList == null) {
                            value.subStageList = ArrayList()
                        }
                        value.subStageList!!.add(
                            config.getTypeAdapter<ResponseProductSubStageModel>(
                                ResponseProductSubStageModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
        // Example photo entries use the tag att, not a name derived from eps. The writer also uses
        // att, so the two must change together.
        childElementBinders["eps"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["att"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        if (value.examplePhotoList == null) {
                            value.examplePhotoList = ArrayList()
                        }
                        value.examplePhotoList!!.add(
                            config.getTypeAdapter<ResponseProductExPhotoModel>(
                                ResponseProductExPhotoModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
        // rank entries inside ranks are parsed by the ResponseProductFactorRankModel adapter.
        childElementBinders["ranks"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                childElementBinders = HashMap()
                childElementBinders["rank"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(
                        reader: XmlReader,
                        config: TikXmlConfig,
                        value: ValueHolder
                    ) {
                        if (value.ranks == null) {
                            value.ranks = ArrayList()
                        }
                        value.ranks!!.add(
                            config.getTypeAdapter<ResponseProductFactorRankModel>(
                                ResponseProductFactorRankModel::class.java
                            )
                                .fromXml(reader, config, false))
                    }
                }
            }
        }
    }

    /**
     * Expects the product element already opened by the caller. It reads the element's attributes
     * and children and leaves closing it to the caller, the same contract this adapter follows
     * when it opens each child before invoking a binder.
     */
    @Throws(IOException::class)
    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        isGenericList: Boolean
    ): ResponseProductDetailModel {
        // A fresh holder per call; binders write into it in whatever order the children arrive.
        val theInstance = ValueHolder()

        // parse attributes
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // The product element maps no attributes. Apart from xmlns declarations, every
            // attribute either aborts parsing or is skipped, depending on exceptionOnUnreadXml.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path "
                        + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }

        // parse child elements
        while (true) {
            // Keeps reading siblings until neither an element nor text remains inside the product
            // element.
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                // Lookup is by exact name: a <g> directly under the product has no entry and is
                // handled as unread XML, because g is known only to the gs binder.
                val elementBinder: ChildElementBinder<ValueHolder>? = childElementBinders[elementName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, theInstance)
                    // Closes the child after its binder has consumed the content, for example
                    // after c's text or after all g entries in gs.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + elementName + "> at path '"
                                    + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        // Skips the unknown element, including its nested content and its end tag,
                        // so no endElement is called on this path.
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
                    // Text directly inside the product element has no field, so it is dropped when
                    // unread-XML errors are off.
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }
        // Worked case: children <c>7</c><p>X</p><gs/> yield formCoId 7, productCode X and every
        // list null, since the empty gs added no entry. Without <p>, productCode stays null and
        // its !! throws NullPointerException, while a missing c silently gives 0.
        val result = ResponseProductDetailModel(
            theInstance.formCoId,
            theInstance.productCode!!,
            theInstance.groupList,
            theInstance.factorList,
            theInstance.etdataList,
            theInstance.stageList,
            theInstance.subStageList,
            theInstance.examplePhotoList,
            theInstance.ranks,
        )
        return result
    }

    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: ResponseProductDetailModel?,
        overridingXmlElementTagName: String?
    ) {
        // A null value writes nothing, not even an empty element.
        if (value == null) {
            return
        }
        // Defaults to a, the @Xml name; callers nesting this model under another tag pass that
        // tag.
        if (overridingXmlElementTagName == null) {
            writer.beginElement("a")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }

        // write child elements
        writer.beginElement("c")
        // Written unconditionally, so a parsed model that lacked <c> is written back with
        // <c>0</c>.
        writer.textContent(value.formCoId)
        writer.endElement()
        // Reading this output back requires <p> to be present, since fromXml asserts that
        // productCode is non-null.
        if (value.productCode != null) {
            writer.beginElement("p")
            if (value.productCode != null) {
                writer.textContent(value.productCode)
            }
            writer.endElement()
        }
        // Each wrapper is written even for a null list, and an empty <gs/> reads back as null, so
        // null and empty lists are not told apart after a round trip.
        writer.beginElement("gs")
        if (value.groupList != null) {
            val groupListSize = value.groupList.size
            for (i in 0 until groupListSize) {
                val groupListEntryValue = value.groupList[i]
                // Entries are written under g, the key the gs binder reads; two groups give
                // <gs><g>…</g><g>…</g></gs>.
                config.getTypeAdapter<ResponseProductGroupInfoModel>(
                    ResponseProductGroupInfoModel::class.java
                ).toXml(
                    writer,
                    config,
                    groupListEntryValue,
                    "g"
                )
            }
        }
        // Every wrapper's begin and end calls must stay paired, or later siblings would nest
        // inside it.
        writer.endElement()
        writer.beginElement("fs")
        if (value.factorList != null) {
            val factorListSize = value.factorList.size
            for (i in 0 until factorListSize) {
                val factorListEntryValue = value.factorList[i]
                config.getTypeAdapter<ResponseProductFactorInfoModel>(
                    ResponseProductFactorInfoModel::class.java
                ).toXml(
                    writer,
                    config,
                    factorListEntryValue,
                    "f"
                )
            }
        }
        writer.endElement()
        writer.beginElement("es")
        if (value.etdataList != null) {
            val etdataListSize = value.etdataList.size
            for (i in 0 until etdataListSize) {
                val etdataListEntryValue = value.etdataList[i]
                // Each etdata entry is written as e, matching the key of the es binder.
                config.getTypeAdapter<ResponseProductEtdataInfoModel>(
                    ResponseProductEtdataInfoModel::class.java
                ).toXml(
                    writer,
                    config,
                    etdataListEntryValue,
                    "e"
                )
            }
        }
        writer.endElement()
        writer.beginElement("sts")
        if (value.stageList != null) {
            val stageListSize = value.stageList.size
            for (i in 0 until stageListSize) {
                val stageListEntryValue = value.stageList[i]
                // Each stage entry is written as st, matching the key of the sts binder.
                config.getTypeAdapter<ResponseProductStageModel>(
                    ResponseProductStageModel::class.java
                ).toXml(
                    writer,
                    config,
                    stageListEntryValue,
                    "st"
                )
            }
        }
        writer.endElement()
        writer.beginElement("ssts")
        if (value.subStageList != null) {
            val subStageListSize = value.subStageList.size
            for (i in 0 until subStageListSize) {
                val subStageListEntryValue = value.subStageList[i]
                // Each sub-stage entry is written as sst, matching the key of the ssts binder.
                config.getTypeAdapter<ResponseProductSubStageModel>(
                    ResponseProductSubStageModel::class.java
                ).toXml(
                    writer,
                    config,
                    subStageListEntryValue,
                    "sst"
                )
            }
        }
        writer.endElement()
        writer.beginElement("eps")
        if (value.examplePhotoList != null) {
            val examplePhotoListSize = value.examplePhotoList.size
            for (i in 0 until examplePhotoListSize) {
                val examplePhotoListEntryValue = value.examplePhotoList[i]
                // Each example photo is written under att, the tag the eps binder reads.
                config.getTypeAdapter<ResponseProductExPhotoModel>(
                    ResponseProductExPhotoModel::class.java
                ).toXml(
                    writer,
                    config,
                    examplePhotoListEntryValue,
                    "att"
                )
            }
        }
        writer.endElement()
        writer.beginElement("ranks")
        if (value.ranks != null) {
            val ranksSize = value.ranks.size
            for (i in 0 until ranksSize) {
                val ranksEntryValue = value.ranks[i]
                // Each rank entry is written as rank, matching the key of the ranks binder.
                config.getTypeAdapter<ResponseProductFactorRankModel>(
                    ResponseProductFactorRankModel::class.java
                ).toXml(
                    writer,
                    config,
                    ranksEntryValue,
                    "rank"
                )
            }
        }
        // Closes ranks; the following endElement closes the product element opened at the top.
        writer.endElement()
        // end element
        writer.endElement()
    }

    /**
     * Scratch state for one fromXml call. Lists stay null until their first entry, and productCode
     * stays null until <p> is read.
     */
    class ValueHolder {
        /**
         * Stays 0 when no <c> arrives, and the model cannot tell that apart from a real 0.
         */
        var formCoId: Int = 0
        var productCode: String? = null
        var groupList: MutableList<ResponseProductGroupInfoModel>? = null
        var factorList: MutableList<ResponseProductFactorInfoModel>? = null
        var etdataList: MutableList<ResponseProductEtdataInfoModel>? = null
        var stageList: MutableList<ResponseProductStageModel>? = null
        var subStageList: MutableList<ResponseProductSubStageModel>? = null
        var examplePhotoList: MutableList<ResponseProductExPhotoModel>? = null
        var ranks: MutableList<ResponseProductFactorRankModel>? = null
    }
}
