/*
 * Reads and writes the forms root for TikXml. Each of the four lists sits under its own wrapper
 * element, so the map holds one nested binder per wrapper (ps, as, fts, cs). Each nested binder
 * holds a binder for its item tag (p, a, ft, c) that hands the item to the adapter registered in
 * config for that model class. fromXml fills a ValueHolder through these binders and builds
 * ResponseProductModel when the content ends. toXml writes the four wrappers in a fixed order and
 * hands each item back to the same adapters.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml finds the adapter of a model class by the "$$TypeAdapter" name suffix.
class `ResponseProductModel$$TypeAdapter` : TypeAdapter<ResponseProductModel> {

    /**
     * Lists start null and are created only when the first item arrives. A missing or empty
     * wrapper therefore leaves its field null rather than an empty list.
     */
    class ValueHolder {
        @JvmField var productList: MutableList<ResponseProductItemModel>? = null

        @JvmField var productDetails: MutableList<ResponseProductDetailModel>? = null

        @JvmField var groupSort: MutableList<ResponseProductGroupSortModel>? = null

        @JvmField var companyRelation: MutableList<ResponseCompanyRelationModel>? = null
    }

    /**
     * Keyed only by wrapper tags; item tags live in the nested maps. A p placed directly under
     * forms is therefore treated as an unknown tag.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // Nested binder for <ps>. Each p child goes to the inner binder, which appends one item.
        // Repeated ps wrappers add to the same list, because the list is created only when it is
        // null.
        this.childElementBinders["ps"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                this.childElementBinders = HashMap()
                this.childElementBinders["p"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, element: ValueHolder) {
                        if (element.productList == null) element.productList = ArrayList()
                        // The item's fields are parsed by the adapter registered for
                        // ResponseProductItemModel, not here; the cast gives the result its model
                        // type.
                        element.productList!!.add(config.getTypeAdapter<ResponseProductItemModel>(ResponseProductItemModel::class.java).fromXml(reader, config, false) as ResponseProductItemModel)
                    }
                }
            }
        }

        // Same pattern for <as>: each a element adds one ResponseProductDetailModel to
        // productDetails.
        this.childElementBinders["as"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                this.childElementBinders = HashMap()
                this.childElementBinders["a"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, element: ValueHolder) {
                        if (element.productDetails == null) element.productDetails = ArrayList()
                        element.productDetails!!.add(config.getTypeAdapter<ResponseProductDetailModel>(ResponseProductDetailModel::class.java).fromXml(reader, config, false) as ResponseProductDetailModel)
                    }
                }
            }
        }

        // Same pattern for <fts>: each ft element adds one ResponseProductGroupSortModel to
        // groupSort.
        this.childElementBinders["fts"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                this.childElementBinders = HashMap()
                this.childElementBinders["ft"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, element: ValueHolder) {
                        if (element.groupSort == null) element.groupSort = ArrayList()
                        element.groupSort!!.add(config.getTypeAdapter<ResponseProductGroupSortModel>(ResponseProductGroupSortModel::class.java).fromXml(reader, config, false) as ResponseProductGroupSortModel)
                    }
                }
            }
        }

        // Same pattern for <cs>. Its item tag c is separate from the c in the pl adapter, because
        // each adapter keeps its own maps.
        this.childElementBinders["cs"] = object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                this.childElementBinders = HashMap()
                this.childElementBinders["c"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, element: ValueHolder) {
                        if (element.companyRelation == null) element.companyRelation = ArrayList()
                        element.companyRelation!!.add(config.getTypeAdapter<ResponseCompanyRelationModel>(ResponseCompanyRelationModel::class.java).fromXml(reader, config, false) as ResponseCompanyRelationModel)
                    }
                }
            }
        }
    }

    /**
     * Attributes come first, then wrappers until the content ends; defaultInstance is not read. No
     * field is required, so an empty <forms/> returns a model with four null lists.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, defaultInstance: Boolean): ResponseProductModel {
        val holder = ValueHolder()

        // forms maps no attributes, so strict mode rejects any attribute whose name does not start
        // with xmlns.
        while (reader.hasAttribute()) {
            val unreadAttributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !unreadAttributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + unreadAttributeName + "' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }

        // Stray text between wrappers throws in strict mode and is skipped otherwise. When neither
        // an element nor text remains, the collected lists are returned as they stand.
        while (true) {
            while (!reader.hasElement()) {
                if (!reader.hasTextContent()) {
                    return ResponseProductModel(holder.productList, holder.productDetails, holder.groupSort, holder.companyRelation)
                }

                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }

                reader.skipTextContent()
            }

            // A known wrapper tag goes to its nested binder and is then closed here. An unknown
            // wrapper throws in strict mode; otherwise it is skipped with all its content.
            reader.beginElement()
            val elementTag = reader.nextElementName()
            val childElementBinder = childElementBinders[elementTag]
            if (childElementBinder != null) {
                childElementBinder.fromXml(reader, config, holder)
                reader.endElement()
            } else if (config.exceptionOnUnreadXml()) {
                throw IOException("Could not map the xml element with the tag name <" + elementTag + "> at path '" + reader.path + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipRemainingElement()
            }
        }
    }

    /**
     * Every wrapper is written even when its list is null, so a null productList becomes an empty
     * ps element. Reading that back gives null, and an empty list also reads back as null.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductModel?, tagName: String?) {
        if (value == null) {
            return
        } else {
            if (tagName == null) {
                writer.beginElement("forms")
            } else {
                writer.beginElement(tagName)
            }

            writer.beginElement("ps")
            if (value!!.productList != null) {
                // Each item is written by its registered adapter under the tag p, which is the
                // item tag the reader expects inside ps.
                val products: Iterator<ResponseProductItemModel> = value!!.productList!!.iterator()

                while (products.hasNext()) {
                    val productList = products.next()
                    config.getTypeAdapter<ResponseProductItemModel>(ResponseProductItemModel::class.java).toXml(writer, config, productList, "p")
                }
            }

            // Closes ps. Each wrapper's begin and end pair up, so the next wrapper starts at the
            // forms level.
            writer.endElement()

            writer.beginElement("as")
            if (value!!.productDetails != null) {
                val details: Iterator<ResponseProductDetailModel> = value!!.productDetails!!.iterator()

                while (details.hasNext()) {
                    val productDetails = details.next()
                    config.getTypeAdapter<ResponseProductDetailModel>(ResponseProductDetailModel::class.java).toXml(writer, config, productDetails, "a")
                }
            }

            writer.endElement()

            // groupSort items are written under ft, matching the inner key the fts binder reads.
            writer.beginElement("fts")
            if (value!!.groupSort != null) {
                val groupSort: Iterator<ResponseProductGroupSortModel> = value!!.groupSort!!.iterator()

                while (groupSort.hasNext()) {
                    val sort = groupSort.next()
                    config.getTypeAdapter<ResponseProductGroupSortModel>(ResponseProductGroupSortModel::class.java).toXml(writer, config, sort, "ft")
                }
            }

            writer.endElement()

            // Company items are written under c inside cs, which is where the reader's cs binder
            // looks for them.
            writer.beginElement("cs")
            if (value!!.companyRelation != null) {
                val index: Iterator<ResponseCompanyRelationModel> = value!!.companyRelation!!.iterator()

                while (index.hasNext()) {
                    val relation = index.next()
                    config.getTypeAdapter<ResponseCompanyRelationModel>(ResponseCompanyRelationModel::class.java).toXml(writer, config, relation, "c")
                }
            }

            writer.endElement()

            // Closes the root element, which was opened as forms or under the caller's tagName.
            writer.endElement()
        }
    }
}
