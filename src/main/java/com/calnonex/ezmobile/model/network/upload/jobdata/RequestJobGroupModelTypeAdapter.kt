/*
 * Converts a <g> element to RequestJobGroupModel and back. Two text children, <c> and <rg>, pass
 * through the shared XMLEscapeStringConverter, while the nested <fs> and <n> elements are handed
 * to the RequestJobGroupFieldListModel and RequestJobGroupNoteModel adapters taken from
 * TikXmlConfig. fromXml collects the four parts in a ValueHolder as children arrive in any order
 * and constructs the model only when the element ends, so each part is required. toXml writes c,
 * rg, fs and n in that order, naming the nested elements itself through the override tag.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/**
 * Maps <g> to RequestJobGroupModel: <c>, <rg>, <fs>, <n>.
 */
class `RequestJobGroupModel$$TypeAdapter` : TypeAdapter<RequestJobGroupModel> {
    /**
     * Nullable slots for the four model fields; null means that child has not yet been seen in the
     * current <g>.
     */
    class ValueHolder {
        var groupCode: String? = null
        var realGroupCode: String? = null
        /**
         * Filled with a complete nested model rather than text, since <fs> is parsed by its own
         * adapter.
         */
        var inspectionFieldGroup: RequestJobGroupFieldListModel? = null
        var noteAndNa: RequestJobGroupNoteModel? = null
    }

    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()
    /**
     * Shared by the <c> and <rg> binders and by toXml, so both codes use the same conversion in
     * each direction.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    init {
        childElementBinders.put("c", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Attributes on the child must be drained before its text can be read.
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // A repeated <c> overwrites the earlier value; converter failures other than a
                    // missing converter are wrapped in IOException.
                    value.groupCode = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        childElementBinders.put("rg", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // Same conversion and error handling as <c>, stored separately as the real
                    // group code.
                    value.realGroupCode = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        childElementBinders.put("fs", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // The reader is already inside <fs>; the list adapter reads up to its end, and
                // this adapter's loop then calls endElement to close it.
                value.inspectionFieldGroup = config.getTypeAdapter<RequestJobGroupFieldListModel>(RequestJobGroupFieldListModel::class.java).fromXml(reader, config, false)
            }
        })
        childElementBinders.put("n", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Parsed by the note adapter, which requires its own <c> child; a missing note
                // text fails there before this group is built.
                value.noteAndNa = config.getTypeAdapter<RequestJobGroupNoteModel>(RequestJobGroupNoteModel::class.java).fromXml(reader, config, false)
            }
        })
    }

    /**
     * Attributes on <g> itself are skipped, or rejected when exceptionOnUnreadXml is on, apart
     * from xmlns declarations.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestJobGroupModel {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        while (true) {
            // Each pass consumes one child or one text run; exit is only through the return or an
            // exception.
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                val elementBinder = childElementBinders[tagName]
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // With exceptionOnUnreadXml off, unrecognised children are skipped whole, so
                    // extra tags inside <g> do not break reading.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            } else {
                // All four parts are required: a <g> lacking, say, <n> leaves noteAndNa null and
                // the !! throws NullPointerException.
                return RequestJobGroupModel(
                    groupCode = valueHolder.groupCode!!,
                    realGroupCode = valueHolder.realGroupCode!!,
                    inspectionFieldGroup = valueHolder.inspectionFieldGroup!!,
                    noteAndNa = valueHolder.noteAndNa!!
                )
            }
        }
    }

    /**
     * A null group writes nothing; list parents pass "g" as the override tag.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestJobGroupModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("g")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // Output order is c, rg, fs, n, while fromXml matches children by name and accepts any
            // order.
            writer.beginElement("c")
            try {
                writer.textContent(typeConverter1.write(value.groupCode))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            writer.beginElement("rg")
            try {
                writer.textContent(typeConverter1.write(value.realGroupCode))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            // Passing "fs" and "n" as overrides fixes the nested tag names here rather than
            // relying on the child adapters' defaults.
            config.getTypeAdapter<RequestJobGroupFieldListModel>(RequestJobGroupFieldListModel::class.java).toXml(writer, config, value.inspectionFieldGroup, "fs")
            config.getTypeAdapter<RequestJobGroupNoteModel>(RequestJobGroupNoteModel::class.java).toXml(writer, config, value.noteAndNa, "n")
            // Closes the group wrapper; the nested adapters closed their own elements.
            writer.endElement()
        }
    }
}
