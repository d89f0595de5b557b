/*
 * Converts a ResponseJobModel to and from an in element whose i, ss and msg children carry the
 * inspection id, sync status and message. fromXml sends each known child to the binder registered
 * under its tag. The binder stores the value in a per-call ValueHolder, and the model is built
 * after the last child. toXml writes the same three tags in order under the chosen root name.
 * config.exceptionOnUnreadXml() decides whether unmapped attributes, elements and text raise an
 * IOException or are skipped.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/** A type adapter that is generated for each annotated class by a TikXml annotation processor */
class `ResponseJobModel$$TypeAdapter` : TypeAdapter<ResponseJobModel> {
    companion object {
        /** Name of the current POJO class that represents the xml element **/
        const val PARENT_ELEMENT_NAME = "in"
    }

    /** Generated object container class to hold all values of a read object */
    private class ValueHolder {
        /**
         * Defaults to 0 when no i child is present, and that 0 reaches the model.
         */
        var inspectionId: Int = 0

        /**
         * Null until an ss child is read; fromXml needs both this field and message to be set.
         */
        var syncStatus: String? = null

        var message: String? = null

    }

    /**
     * Maps each child tag to its binder. It is built once in init, and a tag with no entry goes
     * down the unmapped-element path in fromXml.
     */
    private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>()

    init {
        // When this runs, the reader is inside the i child. The binder consumes the attributes and
        // text but leaves closing the child to fromXml.
        childElementBinders["i"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    // Namespace declarations, which start with xmlns, are skipped even in strict
                    // mode.
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.inspectionId = reader.nextTextContentAsInt()

            }
        }
        childElementBinders["ss"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // If ss appears twice, the later text replaces the earlier one.
                value.syncStatus = reader.nextTextContent()

            }
        }
        childElementBinders["msg"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.message = reader.nextTextContent()

            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseJobModel {
        // State lives in a new holder for each call, not in the adapter, so one adapter instance
        // can serve every parse.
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
        // Each pass handles one child element or one run of text. The loop stops when neither
        // comes next, which is the end of this element.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val childElementBinder = childElementBinders[elementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    // Matches the beginElement above, because binders never close their own
                    // element.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path " + '\''.toString() + reader.getPath() +
                                "' to java class. Have you annotated " +
                                "such a field in your java class to map this xml attribute? Otherwise you can turn " +
                                "this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // In lenient mode, drops the unknown child along with all of its content.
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
                    // Stray text between children is discarded in lenient mode.
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }
        // Example: <in><i>5</i><ss>x</ss></in> leaves message null, so its !! throws a
        // NullPointerException. ss and msg are both required, while a missing i just gives
        // inspectionId 0.
        return ResponseJobModel(
          valueHolder.inspectionId,
            valueHolder.syncStatus!!,
            valueHolder.message!!
            )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseJobModel?, overridingXmlElementTagName: String?) {
        // A null value produces no output.
        if (value == null) return
        if (overridingXmlElementTagName == null) {
            writer.beginElement(PARENT_ELEMENT_NAME)
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        run {
            writer.beginElement("i")
            writer.textContent(value.inspectionId)
            writer.endElement()
        }
        if (value.syncStatus != null) {
            writer.beginElement("ss")
            if (value.syncStatus != null) {
                writer.textContent(value.syncStatus)
            }
            writer.endElement()
        }
        if (value.message != null) {
            writer.beginElement("msg")
            if (value.message != null) {
                writer.textContent(value.message)
            }
            writer.endElement()
        }
        writer.endElement()
    }
}
