/*
 * Reads and writes one <in> recipient element for ResponseRecipientItemModel with hand-written
 * TikXml code. fromXml drains the element's attributes, then loops over its child elements and
 * sends each tag name through childElementBinders, whose binders write into a fresh ValueHolder.
 * The model is built once no child element or text remains. Names go through a single
 * XMLEscapeStringConverter instance and the temp flag through XMLBooleanConverter, on both the
 * read and the write side.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

import java.io.IOException

/**
 * Only the binder map and the two converters live in the adapter; state for each parse sits in a
 * new ValueHolder.
 */
class `ResponseRecipientItemModel$$TypeAdapter` : TypeAdapter<ResponseRecipientItemModel> {
    /**
     * Collects fields while children arrive in any order; inspectorId and tempUser fall back to 0
     * and false when their tags are absent, while the three strings stay null until set.
     */
    class ValueHolder {
        var inspectorId: Int = 0
        var firstName: String? = null
        var lastName: String? = null
        var role: String? = null
        var tempUser: Boolean = false
    }

    /**
     * Keyed by child tag name (i, f, l, r, t); filled once in init and only read afterwards.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = hashMapOf()
    /**
     * Shared by the f and l binders and by toXml, for unescaping on read and escaping on write.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()
    private val typeConverter2: XMLBooleanConverter = XMLBooleanConverter()

    /**
     * Every binder first drains the child's own attributes by the same rule as the root element
     * (xmlns names skipped, others throw in strict mode), then reads the child's text; a repeated
     * tag overwrites the earlier value, so <f>A</f><f>B</f> leaves B.
     */
    init {
        childElementBinders.put("i", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Reads the text as an Int, so <i>42</i> sets 42.
                value.inspectorId = reader.nextTextContentAsInt()
            }
        })
        childElementBinders.put("f", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // TypeConverterNotFoundException passes through unchanged; any other failure while
                // reading or converting is wrapped, so it reaches the caller as IOException.
                try {
                    value.firstName = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        this.childElementBinders.put("l", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.lastName = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        this.childElementBinders.put("r", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The role gets no converter: the text is stored exactly as nextTextContent
                // returns it.
                value.role = reader.nextTextContent()
            }
        })
        this.childElementBinders.put("t", object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attrName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attrName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    // Only the text 1 yields true; 0, true or an empty element all yield false.
                    value.tempUser = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
    }

    /**
     * Expects the reader just inside the <in> start tag with attributes unread, and returns with
     * the reader still inside, leaving endElement to the caller as the fri adapter's binders do.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseRecipientItemModel {
        val valueHolder = ValueHolder()
        while (reader.hasAttribute()) {
            val attrName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attrName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attrName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // Each pass consumes one child element or one run of text; the loop ends only by returning
        // or throwing.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                // An unknown tag throws under a strict config and is otherwise discarded by
                // skipRemainingElement; endElement runs only after a matched binder.
                val elementBinder = childElementBinders.get(tagName)
                if (elementBinder != null) {
                    elementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else {
                // No child and no text left means the element's content is done. The !! on
                // firstName, lastName and role throws NullPointerException if any of f, l or r
                // never came, while a missing i or t just gives 0 or false.
                if (!reader.hasTextContent()) {
                    return ResponseRecipientItemModel(
                        inspectorId = valueHolder.inspectorId,
                        firstName = valueHolder.firstName!!,
                        lastName = valueHolder.lastName!!,
                        role = valueHolder.role!!,
                        tempUser = valueHolder.tempUser
                    )
                }
                // Stray text between children throws in strict mode; otherwise it is skipped and
                // the loop goes on.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                reader.skipTextContent()
            }
        }
    }

    /**
     * A null value writes nothing; otherwise it emits <in>, or the override tag, with children in
     * the order i, f, l, r, t.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseRecipientItemModel?, overridingXmlElementTagName: String?) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("in")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }
            // i and t are written unconditionally, while f, l and r are each written only inside a
            // null check.
            writer.beginElement("i")
            writer.textContent(value.inspectorId)
            writer.endElement()
            if (value.firstName != null) {
                writer.beginElement("f")
                if (value.firstName != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.firstName))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }
            if (value.lastName != null) {
                writer.beginElement("l")
                if (value.lastName != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.lastName))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }
            if (value.role != null) {
                writer.beginElement("r")
                if (value.role != null) {
                    writer.textContent(value.role)
                }
                writer.endElement()
            }
            writer.beginElement("t")
            try {
                // true writes 1 and false writes 0, which the read side turns back into the same
                // Boolean.
                writer.textContent(typeConverter2.write(value.tempUser))
            } catch (e: TypeConverterNotFoundException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
            writer.endElement()
            // Closes the root element opened at the start of this method.
            writer.endElement()
        }
    }
}
