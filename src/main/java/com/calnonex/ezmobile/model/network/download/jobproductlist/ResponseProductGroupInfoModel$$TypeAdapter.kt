/*
 * Converts between a <g> XML element and ResponseProductGroupInfoModel through TikXml's XmlReader
 * and XmlWriter. On reading, each child tag is looked up in childElementBinders, and its binder
 * stores the text into a mutable ValueHolder. The immutable model is built only once no child
 * element or text remains. The n text goes through XMLEscapeStringConverter, and h, r, i and y go
 * through XMLBooleanConverter, in both directions. Whether unmapped attributes, elements and text
 * throw IOException or are skipped depends on TikXmlConfig.exceptionOnUnreadXml.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

// TikXml resolves this adapter by the name "<model class>$$TypeAdapter"
class `ResponseProductGroupInfoModel$$TypeAdapter`: TypeAdapter<ResponseProductGroupInfoModel> {

    /**
     * Collects the children of one <g> element in whatever order they arrive. Strings start null,
     * priorityNum starts at 0, and the four flags start false, so an absent p, h, r, i or y child
     * leaves that default in the model. A repeated tag overwrites the earlier value.
     */
    class ValueHolder { var groupCode: String? = null
        var fctGrpName: String? = null
        var status: String? = null
        var priorityNum: Int = 0
        var hasNote: Boolean = false
        var required: Boolean = false
        var avdOption: String? = null
        var instanceType: Boolean = false
        var isSynced: Boolean = false
    }

    /**
     * Keyed by the nine child tags c, n, s, p, h, r, avdo, i and y; filled once in init and only
     * read afterwards.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    /**
     * Both converters are single instances shared by every binder and by toXml.
     */
    private val stringConverter: XMLEscapeStringConverter = XMLEscapeStringConverter()
    private val booleanConverter = XMLBooleanConverter()

    /**
     * Every binder first consumes the child's attributes, since none are mapped. A name starting
     * with xmlns is always skipped; any other name throws when exceptionOnUnreadXml is on and is
     * skipped otherwise. Only after that is the text content read.
     */
    init { childElementBinders.put("c", object : ChildElementBinder<ValueHolder> {
        @Throws(IOException::class)
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
            }
            value.groupCode = reader.nextTextContent()
        }
    })
        childElementBinders.put("n", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                // nextTextContent runs inside the try, so any exception from it or from the
                // converter, other than TypeConverterNotFoundException, is rethrown wrapped in a
                // new IOException. The h, r, i and y binders follow the same pattern.
                try {
                    value.fctGrpName = stringConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        childElementBinders.put("s", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                value.status = reader.nextTextContent()
            }
        }) // Type: String, null: false
        childElementBinders.put("p", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                // Read as Int directly, with no converter.
                value.priorityNum = reader.nextTextContentAsInt()
            }
        }) // Type: Integer, null: false
        // The flag's text is passed to XMLBooleanConverter.read, and its result is stored as-is.
        childElementBinders.put("h", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                try {
                    value.hasNote = booleanConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        childElementBinders.put("r", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                try {
                    value.required = booleanConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        childElementBinders.put("avdo", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                value.avdOption = reader.nextTextContent()
            }
        }) // Type: String, null: false
        childElementBinders.put("i", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                try {
                    value.instanceType = booleanConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
        childElementBinders.put("y", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Unread attribute '" + _n + "' at path " + reader.getPath()) };reader.skipAttributeValue()
                }
                try {
                    value.isSynced = booleanConverter.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })
    } // XmlElement: g, childElementBinders: 9

    /**
     * Consumes the element's attributes, then loops over its content without calling endElement
     * for the element itself. With <g><p>2</p><c>A</c><n>x</n><s>B</s><avdo>C</avdo></g>, children
     * are matched by name regardless of order, so priorityNum becomes 2. The four flags stay false
     * because their tags never appear.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductGroupInfoModel {
        var value = ValueHolder()

        while (reader.hasAttribute()) { val _n = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !_n.startsWith("xmlns")) { throw IOException("Could not map the xml attribute with the name '" + _n + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().") };reader.skipAttributeValue()
        }

        while(true) {

            if(reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()

                // A known tag is read by its binder and then closed. An unknown tag throws when
                // exceptionOnUnreadXml is on; otherwise it is dropped with skipRemainingElement in
                // place of endElement.
                val childElementBinder = childElementBinders.get(elementName)
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, value)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else if(reader.hasTextContent()) {
                // Text directly inside <g> has no target field.
                if(config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                break
            }
        }

        // The !! operators throw NullPointerException when c, n, s or avdo never appeared, after
        // the whole element has already been consumed. A missing number or flag passes through as
        // its default instead.
        return ResponseProductGroupInfoModel(
            value.groupCode!!,
            value.fctGrpName!!,
            value.status!!,
            value.priorityNum,
            value.hasNote,
            value.required,
            value.avdOption!!,
            value.instanceType,
            value.isSynced
        )
    }
    /**
     * A null model writes nothing. Otherwise the children are written in the fixed order c, n, s,
     * p, h, r, avdo, i, y inside <g>, or inside the supplied tag name.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductGroupInfoModel?, overridingXmlElementTagName: String?) {
        if (value == null) return

        if (overridingXmlElementTagName == null) { writer.beginElement("g") } else { writer.beginElement(overridingXmlElementTagName) }

        if(value.groupCode != null) {
            writer.beginElement("c")
            if (value.groupCode != null) {
                writer.textContent(value.groupCode)
            }
            writer.endElement()
        }

        if(value.fctGrpName != null) {
            writer.beginElement("n")
            if (value.fctGrpName != null) {
                try {
                    writer.textContent(stringConverter.write(value.fctGrpName))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        if(value.status != null) {
            writer.beginElement("s")
            if (value.status != null) {
                writer.textContent(value.status!!)
            }
            writer.endElement()
        }

        // The number and the four flags are written unconditionally, because their properties are
        // non-null primitives.
        writer.beginElement("p")
        writer.textContent(value.priorityNum)
        writer.endElement()

        // Each flag's text is produced by XMLBooleanConverter.write, with the same exception
        // wrapping used on reading.
        writer.beginElement("h")
        try {
            writer.textContent(booleanConverter.write(value.hasNote))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        writer.beginElement("r")
        try {
            writer.textContent(booleanConverter.write(value.required))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        if(value.avdOption != null) {
            writer.beginElement("avdo")
            if (value.avdOption != null) {
                writer.textContent(value.avdOption!!)
            }
            writer.endElement()
        }

        writer.beginElement("i")
        try {
            writer.textContent(booleanConverter.write(value.instanceType))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        writer.beginElement("y")
        try {
            writer.textContent(booleanConverter.write(value.isSynced))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        // Closes the outer element opened at the start of the method.
        writer.endElement()
    }

}
