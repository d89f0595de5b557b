/*
 * Converts ResponseProductFactorInfoModel to and from XML for TikXml. Reading starts a fresh
 * ValueHolder and rejects or skips the element's own attributes. It then loops over the child
 * elements, looking up each tag in childElementBinders so that the matching binder fills one
 * holder field, and builds the model once no child or text remains. Writing emits the fourteen
 * children in constructor order inside an "f" element or the tag the caller supplies. The escaping
 * and boolean converters are single instances shared by every read and write through this adapter.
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

/**
 * The nullable type parameter lets toXml accept null and turn it into no output; fromXml never
 * returns null, since it either builds a model or throws.
 */
class `ResponseProductFactorInfoModel$$TypeAdapter`
    : TypeAdapter<ResponseProductFactorInfoModel?> {
    // Maps each child tag name to the binder that reads it into a ValueHolder; it is filled once
    // in init and only read afterwards, and a tag absent from this map is treated as unknown by
    // fromXml.
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    // Shared by the "d", "hl" and "fl" fields in both directions.
    private val typeConverter1 = XMLEscapeStringConverter()
    // Shared by the "r", "en" and "y" fields in both directions.
    private val typeConverter2 = XMLBooleanConverter()

    // Registers one binder per model property. Each binder first drains the child element's
    // attributes, then consumes its text and stores it, so a repeated tag overwrites the earlier
    // value in the holder.
    init {
        val childBinder1: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Attributes must be consumed before the text can be read; with
                // exceptionOnUnreadXml on, any attribute not starting with "xmlns" fails, e.g. <g
                // id="1">A</g> throws, while <g xmlns:x="u">A</g> is skipped and yields "A".
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Stored directly, with no converter step.
                value.groupCode = reader.nextTextContent()
            }
        }
        // The key must equal the model's @PropertyElement name, because fromXml finds this binder
        // only through it.
        childElementBinders["g"] = childBinder1
        val childBinder2: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.factorCode = reader.nextTextContent()
            }
        }
        childElementBinders["c"] = childBinder2
        val childBinder3: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.status = reader.nextTextContent()
            }
        }
        childElementBinders["s"] = childBinder3
        val childBinder4: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.type = reader.nextTextContent()
            }
        }
        childElementBinders["t"] = childBinder4
        val childBinder5: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                value.dataType = reader.nextTextContent()
            }
        }
        childElementBinders["dt"] = childBinder5
        val childBinder6: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Converter failures are normalised: TypeConverterNotFoundException passes through
                // unchanged, and any other exception is wrapped in an IOException that keeps it as
                // the cause, matching the @Throws(IOException) contract.
                try {
                    // The raw element text goes through typeConverter1.read, and the converter's
                    // result, not the raw text, becomes desc.
                    value.desc = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["d"] = childBinder6
        val childBinder7: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Parsing is left to the reader's nextTextContentAsInt rather than a converter.
                value.priorityNum = reader.nextTextContentAsInt()
            }
        }
        childElementBinders["p"] = childBinder7
        val childBinder8: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    // The same converter instance also reads "en" and "y", so all three flags
                    // share one text-to-Boolean rule.
                    value.required = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["r"] = childBinder8
        val childBinder9: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Unlike desc, highlight and formula, avdOption is stored raw.
                value.avdOption = reader.nextTextContent()
            }
        }
        childElementBinders["avdo"] = childBinder9
        val childBinder10: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    // Same converter as desc, so highlight holds the converter's output.
                    value.highlight = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["hl"] = childBinder10
        val childBinder11: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.formula = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["fl"] = childBinder11
        val childBinder12: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // As with priorityNum, an absent "m" element leaves this at the holder's default 0
                // instead of failing.
                value.maxLength = reader.nextTextContentAsInt()
            }
        }
        childElementBinders["m"] = childBinder12
        val childBinder13: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.encrypt = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["en"] = childBinder13
        val childBinder14: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    value.isSynced = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        // There is one binder for each ValueHolder field; a property without an entry here could
        // never be set from XML.
        childElementBinders["y"] = childBinder14
    }

    // Runs with the reader inside an already opened "f" (or renamed) element and reads children
    // until its content is exhausted; this method never closes that outer element itself.
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductFactorInfoModel? {
        // A new holder per call keeps the results of separate parses apart.
        val value = ValueHolder()
        // Attributes on the outer element are never mapped to fields, so they are either rejected
        // or skipped.
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // Child order in the XML does not matter because each child is dispatched by name, e.g.
        // <p> before <g> fills the same holder fields as the reverse order.
        while (true) {
            if (reader.hasElement()) {
                // The element must be entered before nextElementName can report its tag, and the
                // binder lookup depends on that tag.
                reader.beginElement()
                val elementTagName: String = reader.nextElementName()
                val childElementBinder = childElementBinders[elementTagName]
                if (childElementBinder != null) {
                    // The binder consumes the child's attributes and text, and endElement then
                    // closes that child so the loop can move on to the next sibling.
                    childElementBinder.fromXml(reader, config, value)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + elementTagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // An unknown child is dropped without touching the holder; its remainder is
                    // skipped instead of being closed with endElement.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Loose text between children, outside any known tag, is rejected or discarded
                // under the same flag.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Reached when neither a child nor text remains. Each String field is forced with
                // !!, so a missing "g", "c", "s", "t", "dt", "d", "avdo", "hl" or "fl" element
                // throws here. A missing "p", "m", "r", "en" or "y" instead keeps 0 or false; e.g.
                // an "f" with all nine text children but no "p" yields priorityNum 0.
                return ResponseProductFactorInfoModel(
                    value.groupCode!!,
                    value.factorCode!!,
                    value.status!!,
                    value.type!!,
                    value.dataType!!,
                    value.desc!!,
                    value.priorityNum,
                    value.required,
                    value.avdOption!!,
                    value.highlight!!,
                    value.formula!!,
                    value.maxLength,
                    value.encrypt,
                    value.isSynced
                )
            }
        }
    }

    // Writes the model as one element with its fourteen children in constructor order; fromXml
    // accepts that order as well as any other.
    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: ResponseProductFactorInfoModel?,
        tagName: String?
    ) {
        // A null model produces no element at all, not an empty one.
        if (value == null) {
            return
        }
        // A non-null tagName overrides "f", e.g. tagName "item" writes <item>…</item> around the
        // same children.
        if (tagName == null) {
            writer.beginElement("f")
        } else {
            writer.beginElement(tagName)
        }
        // Every string child follows the same begin, text, end pattern, and desc, highlight and
        // formula go through typeConverter1.write before being written.
        if (value.groupCode != null) {
            writer.beginElement("g")
            if (value.groupCode != null) {
                writer.textContent(value.groupCode)
            }
            writer.endElement()
        }
        if (value.factorCode != null) {
            writer.beginElement("c")
            if (value.factorCode != null) {
                writer.textContent(value.factorCode)
            }
            writer.endElement()
        }
        if (value.status != null) {
            writer.beginElement("s")
            if (value.status != null) {
                writer.textContent(value.status)
            }
            writer.endElement()
        }
        if (value.type != null) {
            writer.beginElement("t")
            if (value.type != null) {
                writer.textContent(value.type)
            }
            writer.endElement()
        }
        if (value.dataType != null) {
            writer.beginElement("dt")
            if (value.dataType != null) {
                writer.textContent(value.dataType)
            }
            writer.endElement()
        }
        if (value.desc != null) {
            writer.beginElement("d")
            if (value.desc != null) {
                // Exceptions are wrapped the same way as in the read binders.
                try {
                    writer.textContent(typeConverter1.write(value.desc))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        // Int and Boolean children are written unconditionally, so 0 and false still appear in the
        // output, e.g. priorityNum 0 writes <p>0</p>.
        writer.beginElement("p")
        writer.textContent(value.priorityNum)
        writer.endElement()
        writer.beginElement("r")
        try {
            // The flag is written as whatever text typeConverter2.write returns, and fromXml
            // passes that text back through typeConverter2.read.
            writer.textContent(typeConverter2.write(value.required))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()
        if (value.avdOption != null) {
            writer.beginElement("avdo")
            if (value.avdOption != null) {
                writer.textContent(value.avdOption)
            }
            writer.endElement()
        }
        if (value.highlight != null) {
            writer.beginElement("hl")
            if (value.highlight != null) {
                try {
                    writer.textContent(typeConverter1.write(value.highlight))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.formula != null) {
            writer.beginElement("fl")
            if (value.formula != null) {
                try {
                    writer.textContent(typeConverter1.write(value.formula))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        // Written as an Int with no converter, mirroring nextTextContentAsInt on the read side.
        writer.beginElement("m")
        writer.textContent(value.maxLength)
        writer.endElement()
        writer.beginElement("en")
        try {
            writer.textContent(typeConverter2.write(value.encrypt))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()
        writer.beginElement("y")
        try {
            writer.textContent(typeConverter2.write(value.isSynced))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()
        // Closes the "f" (or tagName) element opened at the start; every child above is already
        // closed, so the begin and end calls balance.
        writer.endElement()
    }

    // Mutable scratch copy of the model, filled as children arrive one at a time, which lets
    // fields stay unset until the final constructor call.
    class ValueHolder {
        /**
         * Strings start as null, so a missing element is detected, and fails, when the model is
         * built.
         */
        var groupCode: String? = null
        var factorCode: String? = null
        var status: String? = null
        var type: String? = null
        var dataType: String? = null
        var desc: String? = null
        /**
         * Primitives start at 0 or false, and those defaults become the model values when their
         * elements are absent.
         */
        var priorityNum = 0
        var required = false
        var avdOption: String? = null
        var highlight: String? = null
        var formula: String? = null
        var maxLength = 0
        var encrypt = false
        var isSynced = false
    }
}
