/*
 * Converts a ResponseIssueModel to and from an XML element whose child elements id, i and idl hold
 * its three values. To read, fromXml walks the element's content and hands each known child to the
 * binder stored under its tag. That binder writes a value into a fresh ValueHolder, and the
 * immutable model is built after the last child. To write, toXml emits the same tags in a fixed
 * order. config.exceptionOnUnreadXml() decides whether an unmapped attribute, element or text run
 * raises an IOException or is skipped.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

/** A type adapter that is generated for each annotated class by a TikXml annotation processor */
class `ResponseIssueModel$$TypeAdapter` : TypeAdapter<ResponseIssueModel> {
    companion object {
        /** Name of the current POJO class that represents the xml element **/
        const val PARENT_ELEMENT_NAME = "in"
    }

    /** Generated object container class to hold all values of a read object */
    private class ValueHolder {
        /**
         * Stays 0 when no id child is read, and that 0 goes into the model unchanged.
         */
        var id: Long = 0

        /**
         * Stays 0 when no i child is read, just like id.
         */
        var newInspectionId: Int = 0

        /**
         * Null until an idl child is read; fromXml requires it to be set before it builds the
         * model.
         */
        var issueIdList: String? = null

    }

    /**
     * Keyed by child tag name and filled once in init, then only read. A lookup for any tag not
     * registered here returns null and sends fromXml down the unmapped-element path.
     */
    private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>()

    init {
        // When a binder runs, the child has already been begun and its name consumed. The binder
        // drains the child's own attributes and reads its text, and fromXml then closes the child
        // with endElement.
        childElementBinders["id"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    // Attributes that start with xmlns are namespace declarations and are skipped
                    // even in strict mode.
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // If id appears more than once, each later value overwrites the earlier one, so
                // the last one wins.
                value.id = reader.nextTextContentAsLong()

            }
        }
        childElementBinders["i"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.newInspectionId = reader.nextTextContentAsInt()

            }
        }
        childElementBinders["idl"] = object: ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Stored as the raw text content, with no splitting or parsing here.
                value.issueIdList = reader.nextTextContent()

            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseIssueModel {
        // Each call gets a new holder, so no parse state is kept on the adapter and one instance
        // can serve many parses.
        val valueHolder = ValueHolder()
        // No attribute of the root element maps to a field, so strict mode rejects every attribute
        // except xmlns ones.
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
        // Each pass handles one child element or one run of text. The loop ends when neither comes
        // next, which is the end of this element.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val childElementBinder = childElementBinders[elementName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    // Closes the child here because the binder reads only its attributes and text.
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path " + '\''.toString() + reader.getPath() +
                                "' to java class. Have you annotated " +
                                "such a field in your java class to map this xml attribute? Otherwise you can turn " +
                                "this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // In lenient mode, drops the whole unknown child together with any nested
                        // content.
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
                    // Text lying directly between children maps to no field and is discarded in
                    // lenient mode.
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }
        // Example: <in><id>7</id><i>3</i></in> yields id 7 and newInspectionId 3 but leaves
        // issueIdList null, so the !! below throws a NullPointerException. In effect idl is
        // required, while a missing id or i simply gives 0.
        return ResponseIssueModel(
          valueHolder.id,
            valueHolder.newInspectionId,
            valueHolder.issueIdList!!
            )
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseIssueModel?, overridingXmlElementTagName: String?) {
        // A null model writes nothing at all, not even an empty element.
        if (value == null) return
        // A caller that nests this model under another tag passes that tag's name here instead of
        // in.
        if (overridingXmlElementTagName == null) {
            writer.beginElement(PARENT_ELEMENT_NAME)
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        run {
            writer.beginElement("id")
            writer.textContent(value.id)
            writer.endElement()
        }
        run {
            writer.beginElement("i")
            writer.textContent(value.newInspectionId)
            writer.endElement()
        }
        if (value.issueIdList != null) {
            writer.beginElement("idl")
            if (value.issueIdList != null) {
                writer.textContent(value.issueIdList)
            }
            writer.endElement()
        }
        writer.endElement()
    }
}
