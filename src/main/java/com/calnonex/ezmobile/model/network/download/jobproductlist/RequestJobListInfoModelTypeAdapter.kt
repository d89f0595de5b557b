/*
 * Converts RequestJobListInfoModel to and from its <aids> XML element. The constructor fills a map
 * from child tag name to binder. fromXml skips or rejects the element's attributes, then walks its
 * children and hands each known tag to its binder. Each binder writes into a mutable ValueHolder,
 * and the immutable model is built from that holder at the end. Entries under <ids> go to the
 * adapter registered for RequestJobListIdsModel in the TikXmlConfig, so that adapter must be
 * available. toXml writes the same structure back out: <ids> with one <id> per entry, then <tm>.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

public open class `RequestJobListInfoModel$$TypeAdapter` : TypeAdapter<RequestJobListInfoModel> {

    /**
     * Maps each direct child tag of <aids> to the binder that reads it; it is filled once in the
     * constructor and only read afterwards.
     */
    private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>()

    public constructor() : super() {
        // The <ids> wrapper has no field of its own, so a nested binder is registered for it, and
        // its inner map handles the <id> children beneath it.
        childElementBinders.put("ids", object : NestedChildElementBinder<ValueHolder>(false) {
            init {
                // the nested binder starts without a map of its own
                childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
                childElementBinders.put("id", object : ChildElementBinder<ValueHolder> {
                    override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig, value: ValueHolder): Unit {
                        // The list is created only on the first <id>. An <ids> with no <id>
                        // children, or no <ids> at all, therefore leaves the field null rather
                        // than empty, and repeated <ids> wrappers all append to the same list.
                        if (value.existingInspectionIds == null) {
                            value.existingInspectionIds = ArrayList<RequestJobListIdsModel>()
                        }
                        // Each <id> is parsed by the configured RequestJobListIdsModel adapter and
                        // appended in document order; for example, three <id> children give a list
                        // of size 3.
                        value.existingInspectionIds!!.add(typeConverterProvider.getTypeAdapter(RequestJobListIdsModel::class.java).fromXml(reader, typeConverterProvider, false))
                    }
                })
            }
        })

        childElementBinders.put("tm", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig, value: ValueHolder): Unit {
                // Attributes on <tm> are not mapped: each is skipped, or causes an IOException
                // when exceptionOnUnreadXml is on, unless its name starts with xmlns.
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    reader.skipAttributeValue()
                }
                // Overwrites any earlier value, so if <tm> appears twice the last one wins; if it
                // never appears, onTeam keeps the holder default of 0.
                value.onTeam = reader.nextTextContentAsInt()
            }
        })
    }

    /**
     * Reads the attributes and children of the current element. The caller has already consumed
     * its start tag and name and closes it afterwards, as the loop below does for its own
     * children.
     */
    public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig, beginElement: Boolean): RequestJobListInfoModel {

        val value: ValueHolder = ValueHolder()

        // Attributes must be drained before child content can be read; none are mapped, so each is
        // skipped unless strict mode rejects it.
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()
            if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) throw IOException("Could not map the xml attribute with the name '$attributeName' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            reader.skipAttributeValue()
        }

        //Consume element until its end or there is no text content anymore
        while (true) {
            // Each pass handles one child element or one run of text; the loop ends when the
            // reader reports neither, which is the end of this element's content.
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName: String = reader.nextElementName()
                val childBinder: ChildElementBinder<ValueHolder>? = childElementBinders.get(elementName)
                if (childBinder != null) {
                    childBinder.fromXml(reader, typeConverterProvider, value)
                    // endElement closes the child that beginElement opened above, so a binder
                    // reads only the child's inner content.
                    reader.endElement()
                } else {
                    if (typeConverterProvider.exceptionOnUnreadXml()) throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    // With strict mode off, an unknown tag is discarded whole, including its
                    // nested children.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (typeConverterProvider.exceptionOnUnreadXml()) throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                // Stray text directly inside <aids> is ignored or rejected in the same way.
                reader.skipTextContent()
            } else {
                break
            }
        }

        // A missing <ids> gives null and a missing <tm> gives 0, taken from the holder's defaults.
        return RequestJobListInfoModel(value.existingInspectionIds, value.onTeam)
    }

    public override fun toXml(writer: XmlWriter, typeConverterProvider: TikXmlConfig, value: RequestJobListInfoModel?, elementTagName: String?): Unit {
        // A null model produces no output at all, not even an empty element.
        if (value == null) return
        // The caller's tag name takes precedence; without one, the model's own <aids> name is
        // used.
        if (elementTagName == null) {
            writer.beginElement("aids")
        } else {
            writer.beginElement(elementTagName)
        }
        // <ids> is always written, so a null or empty list is sent as an empty <ids> element,
        // which reads back as null.
        writer.beginElement("ids")
        if (value.existingInspectionIds != null) {
            val len: Int = value.existingInspectionIds.size
            for (i in 0 until len) {
                val exModel = value.existingInspectionIds[i]
                // Each entry is written with the explicit tag id, the name the reader's inner
                // binder expects.
                typeConverterProvider.getTypeAdapter(RequestJobListIdsModel::class.java).toXml(writer, typeConverterProvider, exModel, "id")
            }
        }
        writer.endElement()
        // <tm> is always written because onTeam is a plain Int; for example, 0 becomes <tm>0</tm>.
        writer.beginElement("tm")
        writer.textContent(value.onTeam)
        writer.endElement()
        writer.endElement()
    }

    /**
     * Mutable scratch copy that the binders fill while parsing. A new one is created per fromXml
     * call, so separate parses do not share state.
     */
    class ValueHolder {
        var existingInspectionIds: MutableList<RequestJobListIdsModel>? = null
        var onTeam: Int = 0
    }
}
