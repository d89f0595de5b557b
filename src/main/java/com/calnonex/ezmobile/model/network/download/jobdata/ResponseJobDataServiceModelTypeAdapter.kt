/*
 * Reads and writes ResponseJobDataServiceModel as XML through TikXml. On read, fromXml collects
 * values into a ValueHolder, sending each child element to a binder chosen by tag name from a map
 * that is filled once in init. The model is built only after all children have been read. On
 * write, toXml emits the same three child tags under <data> or an overriding tag name. The binders
 * and toXml share one converter instance, and config.exceptionOnUnreadXml() decides whether
 * unexpected attributes, tags or text throw IOException or are skipped.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

class `ResponseJobDataServiceModel$$TypeAdapter` : TypeAdapter<ResponseJobDataServiceModel> {

    /**
     * Nullable holder, so that fields can arrive in any order, or not at all, before the model is
     * built.
     */
    class ValueHolder {

        var serviceType: String? = null
        var instructions: String? = null
        var priority: String? = null
    }

    /**
     * The keys are the child tag names that fromXml looks up; any tag not in this map counts as
     * unread XML.
     */
    private var childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    /**
     * A single converter instance serves all three fields, both when reading and when writing.
     */
    private var typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    init {
        // Binder for <st>. It first deals with any attributes on the child, then converts the
        // child's text into serviceType.
        childElementBinders["st"] = object : ChildElementBinder<ValueHolder> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()

                    // In strict mode only attributes whose names start with "xmlns" are allowed.
                    // For example, "xmlns:x" is skipped and "lang" throws. In lenient mode every
                    // attribute is skipped.
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                        )
                    }

                    reader.skipAttributeValue()
                }

                // TypeConverterNotFoundException is rethrown unchanged, and any other converter
                // failure is wrapped in IOException. Callers therefore see only these two kinds of
                // failure.
                try {
                    value.serviceType = typeConverter1.read(reader.nextTextContent())
                }
                catch (e: TypeConverterNotFoundException) {
                    throw e
                }
                catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        // Binder for <inst>. It follows the same attribute and conversion steps as <st> and fills
        // instructions.
        childElementBinders["inst"] = object : ChildElementBinder<ValueHolder> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()

                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                        )
                    }

                    reader.skipAttributeValue()
                }

                try {
                    value.instructions = typeConverter1.read(reader.nextTextContent())
                }
                catch (e: TypeConverterNotFoundException) {
                    throw e
                }
                catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
        // Binder for <pri>. It follows the same steps and fills priority.
        childElementBinders["pri"] = object : ChildElementBinder<ValueHolder> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()

                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '" + attributeName + "' at path " + reader.getPath()
                        )
                    }

                    reader.skipAttributeValue()
                }

                try {
                    value.priority = typeConverter1.read(reader.nextTextContent())
                }
                catch (e: TypeConverterNotFoundException) {
                    throw e
                }
                catch (e: Exception) {
                    throw IOException(e)
                }

            }
        }
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseJobDataServiceModel {
        val value = ValueHolder()

        // These are attributes on the <data> element itself. The model maps none of them, so
        // strict mode rejects each one that does not start with "xmlns".
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()

            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path "
                            + reader.getPath() + " to java class. "
                            + "Have you annotated such a field in your java class to map this xml attribute? "
                            + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }

            reader.skipAttributeValue()
        }

        // Repeats until the reader reports neither a child element nor text inside <data>.
        while (true) {
            if (reader.hasElement()) {
                // The child must be opened before its name is read. Each binder reads only the
                // child's content, so endElement afterwards closes that child.
                reader.beginElement()
                val childName = reader.nextElementName()
                // A repeated tag runs its binder again and overwrites the earlier value. For
                // example, with two <pri> children the last one wins.
                val childElementBinder = childElementBinders[childName]

                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, value)
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + childName
                                    + "> at path '" + reader.getPath() + "' to java class. "
                                    + "Have you annotated such a field in your java class to map this xml attribute? "
                                    + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        // skipRemainingElement consumes the whole unknown child, including its
                        // end, which is why endElement is not called on this path.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                // This is text placed directly inside <data> rather than inside a child. No field
                // takes it.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.getPath()
                                + " to java class. "
                                + "Have you annotated such a field in your java class to map the xml element's text content? "
                                + "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Leaves the loop without consuming the closing tag of <data>.
                break
            }
        }

        // Every field must have been seen. For example, <data><st>A</st><inst>B</inst></data> has
        // no <pri>, so the !! on priority throws NullPointerException.
        return ResponseJobDataServiceModel(
            serviceType = value.serviceType!!,
            instructions = value.instructions!!,
            priority = value.priority!!
        )
    }

    /**
     * A null value writes nothing at all. Otherwise the element is named "data" unless the caller
     * gives an overriding tag name.
     */
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: ResponseJobDataServiceModel?,
        overridingXmlElementTagName: String?,
    ) {
        if (value != null) {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("data")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // Children are written in the fixed order st, inst, pri, and each text goes through
            // the converter's write method.
            if (value.serviceType != null) {
                writer.beginElement("st")
                if (value.serviceType != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.serviceType))
                    } catch (e: TypeConverterNotFoundException) {
                        // Converter failures are rethrown or wrapped in the same way as when
                        // reading.
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            if (value.instructions != null) {
                writer.beginElement("inst")
                if (value.instructions != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.instructions))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            if (value.priority != null) {
                writer.beginElement("pri")
                if (value.priority != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.priority))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // Closes the outer element opened at the start, after all three children.
            writer.endElement()
        }
    }
}
