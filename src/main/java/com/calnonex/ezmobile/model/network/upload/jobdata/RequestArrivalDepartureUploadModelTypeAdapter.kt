/*
 * Reads and writes RequestArrivalDepartureUploadModel as XML with TikXml: a root (default "adg")
 * holding an "rps" wrapper of "rp" locations and an "ids" element. On read, tag-name binders fill
 * a mutable ValueHolder, which becomes the model once no elements or text remain. Nested types go
 * through the config's adapters for RequestUserLocations and RequestArrivalDepartures in both
 * directions.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `RequestArrivalDepartureUploadModel$$TypeAdapter` : TypeAdapter<RequestArrivalDepartureUploadModel> {

    /**
     * Maps top-level child tag names to binders; filled once in init, then only read by fromXml.
     */
    private var childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>>

    init {
        this.childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

        // The "rps" wrapper has its own binder map, so its "rp" children reach the location
        // binder, not this top-level table.
        childElementBinders!!["rps"] = object : NestedChildElementBinder<ValueHolder>(false) {
            // this is for nested node
            init {
                childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()

                this.childElementBinders!!["rp"] = object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, valueHolder: ValueHolder) {
                        // The list is created on the first "rp", so an "rps" with no "rp" children
                        // leaves locations null; <rps><rp/><rp/></rps> yields a list of two.
                        if(valueHolder.locations == null) valueHolder.locations = ArrayList()
                        valueHolder.locations!!.add(config.getTypeAdapter(RequestUserLocations::class.java)
                            .fromXml(reader, config, false))
                    }
                }
            }
        }

        childElementBinders!!["ids"]= object : ChildElementBinder<ValueHolder> {
            // this is for top-level node
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, valueHolder: ValueHolder) {
                // A repeated "ids" element overwrites the earlier value; the last one wins.
                valueHolder.arrivalDepartures = config.getTypeAdapter(RequestArrivalDepartures::class.java)
                    .fromXml(reader, config, false)
            }
        }
    }

    override fun fromXml(reader: XmlReader, config: TikXmlConfig, readAttributeAndElementsOnly: Boolean): RequestArrivalDepartureUploadModel {

        val valueHolder = ValueHolder()

        // Root attributes are never mapped: xmlns declarations are skipped, and others throw when
        // exceptionOnUnreadXml is on or are skipped otherwise.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName
                        + "' at path "
                        + reader.getPath()
                        + " to java class." + " Have you annotated such a field in your java class"
                        + " to map this xml attribute? Otherwise you can turn this error message off"
                        + " with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue() // skip values of unused attribute
        }

        // Alternates between child elements and text content; the loop only ends when the reader
        // finds neither.
        while (true) {
            while (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val childElementBinder = childElementBinders!![elementName]
                if (childElementBinder != null) {
                    childElementBinder!!.fromXml(reader, config, valueHolder)
                    // The binder reads the contents, so the end tag is closed here before the next
                    // sibling.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + elementName
                                + "> at path '"
                                + reader.getPath()
                                + "' to java class. Have you annotated such a field in your java class"
                                + " to map this xml attribute? Otherwise you can turn this error message off"
                                + " with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // Consumes the unknown element with its children so reading continues at
                        // the next sibling.
                        reader.skipRemainingElement()
                    }
                }
            }

            if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath()
                            + " to java class. Have you annotated such a field in your java class"
                            + " to map the xml element's text content? Otherwise"
                            + " you can turn this error message off"
                            + " with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // An "ids" element is required when reading: without one, arrivalDepartures is
                // still null and the !! throws a NullPointerException.
                return RequestArrivalDepartureUploadModel(valueHolder.locations, valueHolder.arrivalDepartures!!)
            }
        }
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestArrivalDepartureUploadModel?,
                       overrideTagName: String?) {

        // A null value writes nothing, not even an empty element.
        value?.let {
            if (null == overrideTagName) {
                // Matches the model's @Xml name, so default output reads back through fromXml.
                writer.beginElement("adg")
            } else {
                writer.beginElement(overrideTagName)
            }
            // Always written, so null or empty locations still give an empty "rps" element.
            writer.beginElement("rps")
            it.locations?.let {
                for(ribbonPoint in it) {
                    config.getTypeAdapter(RequestUserLocations::class.java).toXml(writer, config, ribbonPoint, "rp")
                }
            }
            writer.endElement()

            it.arrivalDepartures?.let {
                config.getTypeAdapter(RequestArrivalDepartures::class.java)
                    .toXml(writer, config, it, "ids")
            }
            writer.endElement()
        }
    }

    /**
     * Fresh per fromXml call; holds nullable, mutable copies of the model's fields while binders
     * fill them in document order.
     */
    internal class ValueHolder {
        var locations: MutableList<RequestUserLocations>? = null
        var arrivalDepartures: RequestArrivalDepartures? = null
    }
}
