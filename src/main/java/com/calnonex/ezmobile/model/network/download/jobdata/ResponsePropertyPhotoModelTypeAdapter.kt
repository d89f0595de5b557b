/*
 * Reads and writes the `ppis` XML element as a ResponsePropertyPhotoModel holding two optional
 * lists. The pns and pps children each get a NestedChildElementBinder with its own binder map.
 * That map sends every pn or p entry to the TikXml adapter looked up from config for
 * ResponsePropertyInfoModel or ResponsePropertyPhotoInfoModel. Each parsed entry is appended to a
 * list in a ValueHolder shared for the call. fromXml walks the top-level children with these
 * binders and builds the model once the element is exhausted, while toXml always writes both
 * wrapper elements and fills them from whichever lists are present.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class `ResponsePropertyPhotoModel$$TypeAdapter` : TypeAdapter<ResponsePropertyPhotoModel> {
    /**
     * Both lists stay null until the first matching entry is read. A missing wrapper, or one with
     * no pn or p entries, therefore yields null rather than an empty list.
     */
    internal class ValueHolder {
        var infoList: MutableList<ResponsePropertyInfoModel>? = null
        var photoList: MutableList<ResponsePropertyPhotoInfoModel>? = null
    }

    /**
     * Top-level map keyed by the two wrapper tags. Each wrapper's binder holds its own inner map
     * for the entry tag.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // The inner map is keyed by entry tag. For example, <pns><pn>…</pn><pn>…</pn></pns>
        // appends two models to infoList in document order.
        this.childElementBinders.put("pns", object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                this.childElementBinders =
                    HashMap<String, ChildElementBinder<ValueHolder>>()
                this.childElementBinders.put(
                    "pn",
                    object : ChildElementBinder<ValueHolder> {
                        @Throws(IOException::class)
                        public override fun fromXml(
                            reader: XmlReader,
                            config: TikXmlConfig,
                            value: ValueHolder
                        ) {
                            if (value.infoList == null) {
                                value.infoList = ArrayList()
                            }

                            // The entry adapter is fetched from config for each pn and parses that
                            // entry from the current reader. Its result is appended after the list
                            // has been created on first use.
                            value.infoList!!.add(
                                config.getTypeAdapter<ResponsePropertyInfoModel>(ResponsePropertyInfoModel::class.java)
                                    .fromXml(reader, config, false)
                            )
                        }
                    })
            }
        })

        // Same structure as pns, binding each p entry under pps into photoList.
        this.childElementBinders.put("pps", object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                this.childElementBinders =
                    HashMap()
                this.childElementBinders.put(
                    "p",
                    object : ChildElementBinder<ValueHolder> {
                        @Throws(IOException::class)
                        public override fun fromXml(
                            reader: XmlReader,
                            config: TikXmlConfig,
                            value: ValueHolder
                        ) {
                            if (value.photoList == null) {
                                value.photoList = ArrayList()
                            }

                            // How each p entry is parsed, and how it fails on bad input, depends
                            // on the adapter config returns for ResponsePropertyPhotoInfoModel.
                            value.photoList!!.add(
                                config.getTypeAdapter<ResponsePropertyPhotoInfoModel>(ResponsePropertyPhotoInfoModel::class.java)
                                    .fromXml(reader, config, false)
                            )
                        }
                    })
            }
        })
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponsePropertyPhotoModel {
        // Lists accumulate into this per-call holder and are handed to the model unchanged at the
        // end.
        val childValueHolder = ValueHolder()

        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()

            // Unlike the entry adapter, the skip follows the check rather than sitting in an else
            // branch. The outcome is the same, because the throw leaves the method.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }

            reader.skipAttributeValue()
        }

        // Each pass consumes one child element or one run of loose text, ending at the `ppis`
        // closing tag.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val currentTag = reader.nextElementName()
                val binderFound: Boolean

                val binder = this.childElementBinders[currentTag]
                if (binder != null) {
                    binderFound = true
                    binder.fromXml(reader, config, childValueHolder)
                } else {
                    binderFound = false
                }

                // The wrapper's binder has consumed its entries, so endElement closes pns or pps.
                // Unknown tags are rejected or skipped whole instead.
                if (binderFound) {
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + currentTag + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }

                    reader.skipRemainingElement()
                }
            } else {
                // Text directly inside `ppis` is never mapped. It throws with exceptionOnUnreadXml
                // on and is skipped otherwise.
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }

                    reader.skipTextContent()
                } else {
                    // No null checks are made here. Either list may be null when its wrapper or
                    // entries were absent.
                    return ResponsePropertyPhotoModel(
                        childValueHolder.infoList,
                        childValueHolder.photoList
                    )
                }
            }
        }
    }

    /**
     * A null value writes nothing at all.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponsePropertyPhotoModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("ppis")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            var index: Int
            var size: Int
            var photoIndex: Int

            // pns is written even when infoList is null, producing an empty wrapper. Reading that
            // back gives a null infoList again.
            writer.beginElement("pns")
            if (value.infoList != null) {
                val infoList = value.infoList
                index = 0
                size = infoList!!.size

                // Example: with two info entries the output is <pns><pn>…</pn><pn>…</pn></pns>.
                // The tag "pn" is passed as the overriding name, so the entry adapter writes pn
                // rather than its own default tag.
                while (index < size) {
                    val model = infoList[index]
                    config.getTypeAdapter<ResponsePropertyInfoModel>(ResponsePropertyInfoModel::class.java)
                        .toXml(writer, config, model, "pn")
                    ++index
                }
            }
            writer.endElement()

            // Same shape for photos. size is reassigned from photoList, and each entry is written
            // under the tag "p".
            writer.beginElement("pps")
            if (value.photoList != null) {
                val photoList = value.photoList
                photoIndex = 0
                size = photoList!!.size

                while (photoIndex < size) {
                    val model = photoList[photoIndex]
                    config.getTypeAdapter<ResponsePropertyPhotoInfoModel>(ResponsePropertyPhotoInfoModel::class.java)
                        .toXml(writer, config, model, "p")
                    ++photoIndex
                }
            }

            // The first endElement closes pps and the second closes the `ppis` or overriding root
            // element.
            writer.endElement()
            writer.endElement()
        }
    }
}
