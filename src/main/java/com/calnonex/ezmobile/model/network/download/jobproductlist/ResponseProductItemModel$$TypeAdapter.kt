/*
 * Converts one product entry between XML and ResponseProductItemModel for the TikXml library, in
 * both directions. Reading starts in fromXml, which skips or rejects the entry's own attributes
 * and then walks its child elements. Each child is handed, by tag name, to a binder from
 * childElementBinders, and every binder writes its parsed value into one shared ValueHolder. Only
 * when no child or text is left does fromXml build the immutable model from that holder. Writing
 * in toXml emits one child element per property under the tag p, or under a caller-given name.
 * Both directions use the same two converter instances, one for escaped strings and one for
 * booleans.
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

// TikXml finds this adapter by its "$$TypeAdapter" class name.
class `ResponseProductItemModel$$TypeAdapter` : TypeAdapter<ResponseProductItemModel> {
    /**
     * Keyed by child tag name and filled once in init, then only read. Because fromXml looks
     * binders up by name, the order of children in the input does not matter. It holds twelve
     * entries: i, c, n, id, si, ns, css, dis, dgs, sag, nj and favdo.
     */
    private val childElementBinders: HashMap<String, ChildElementBinder<ValueHolder>>
    /**
     * Used for the text of n and dis, both when reading and when writing; one instance serves
     * every call on this adapter.
     */
    private val typeConverter1 = XMLEscapeStringConverter()
    /**
     * Reads the text of si, ns, css, dgs, sag and nj into Boolean fields, and turns those Booleans
     * back into text in toXml.
     */
    private val typeConverter2 = XMLBooleanConverter()

    init {
        this.childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
        // Each binder runs after fromXml has begun the child element and read its name, so the
        // reader is at the child's attributes. The binder consumes the attributes and the text,
        // and fromXml closes the element afterwards.
        this.childElementBinders.put("i", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                // Attributes on a child are never mapped. In strict mode (exceptionOnUnreadXml)
                // any attribute throws, except names starting with xmlns, which are namespace
                // declarations and are always skipped. Otherwise each value is skipped so the
                // reader can reach the text.
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The text is parsed as Int, so <i>42</i> gives formCoId 42. If the element
                // appears twice, the later value overwrites the earlier one; the same last-wins
                // rule holds for every binder.
                holder.formCoId = reader.nextTextContentAsInt()
            }
        })

        this.childElementBinders.put("c", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Stored exactly as read, with no converter, unlike the text of n.
                holder.productCode = reader.nextTextContent()
            }
        })

        this.childElementBinders.put("n", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The converter may throw anything. TypeConverterNotFoundException passes through
                // unchanged, and every other exception is wrapped in IOException, the checked type
                // this adapter declares.
                try {
                    holder.productName = typeConverter1.read(reader.nextTextContent())
                } catch(e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        this.childElementBinders.put("id", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Plain text with no conversion, stored into industryType.
                holder.industryType = reader.nextTextContent()
            }
        })

        this.childElementBinders.put("si", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    // signature, needSignature and canSkipSignature all go through the same
                    // Boolean converter. An absent element leaves the holder's default of false.
                    holder.signature = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        this.childElementBinders.put("ns", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    holder.needSignature = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        this.childElementBinders.put("css", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    holder.canSkipSignature = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        this.childElementBinders.put("dis", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    // Uses the same escaped-string conversion as n, with the same rethrow-or-wrap
                    // handling of failures.
                    holder.disclosure = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        this.childElementBinders.put("dgs", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    holder.disableGroupSel = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        this.childElementBinders.put("sag", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    holder.selAllGroups = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        this.childElementBinders.put("nj", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                try {
                    // Every Boolean binder follows this pattern; only the holder field changes.
                    holder.newJobOnApp = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        })

        this.childElementBinders.put("favdo", object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, holder: ValueHolder) {
                var attributeName: String = ""
                while (reader.hasAttribute()) {
                    attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The favdo tag fills avdOption as plain text, with no converter.
                holder.avdOption = reader.nextTextContent()
            }
        })
    }

    /**
     * Called with the reader inside the opening tag of one product element. It returns once that
     * element has no more children or text, which leaves the closing tag to the caller.
     */
    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductItemModel {
        // A fresh holder for each call, so separate parses share no state and one adapter instance
        // can be reused.
        val holder = ValueHolder()

        var attributeName: String = ""
        // Attributes on the product element itself have no mapping. Strict mode throws on any name
        // not starting with xmlns; otherwise each one is skipped.
        while (reader.hasAttribute()) {
            attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }

        // Loops until the reader reports neither a child element nor text, which is how the end of
        // this element is detected.
        while (true) {
            if (reader.hasElement()) {
                // beginElement has to come before nextElementName. The binder then reads the body,
                // and endElement closes the child.
                reader.beginElement()
                val tagname = reader.nextElementName()

                val binder: ChildElementBinder<ValueHolder>?
                if (this.childElementBinders.containsKey(tagname)) {
                    binder = this.childElementBinders[tagname]
                } else {
                    binder = null
                }

                if (binder != null) {
                    binder.fromXml(reader, config, holder)
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + tagname + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // skipRemainingElement consumes the unknown child through its end tag, so no
                    // endElement call is made on this branch.
                    reader.skipRemainingElement()
                }

                continue
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
                continue
            } else {
                // Precondition: c, n, id, dis and favdo must each appear, because their holder
                // fields start as null and !! throws NullPointerException otherwise. i and the six
                // Boolean elements may be absent, and then give 0 and false. For example,
                // <p><i>7</i><c>A</c><n>B</n><id>D</id><dis>E</dis><favdo>F</favdo></p> yields
                // formCoId 7 and all Booleans false, with the n and dis text passed through
                // typeConverter1.
                return ResponseProductItemModel(
                        formCoId = holder.formCoId,
                        productName = holder.productName!!,
                        productCode = holder.productCode!!,
                        signature = holder.signature,
                        disclosure = holder.disclosure!!,
                        selAllGroups = holder.selAllGroups,
                        industryType = holder.industryType!!,
                        needSignature = holder.needSignature,
                        disableGroupSel = holder.disableGroupSel,
                        newJobOnApp = holder.newJobOnApp,
                        canSkipSignature = holder.canSkipSignature,
                        avdOption = holder.avdOption!!
                )
            }
        }
    }

    /**
     * Writes nothing for a null value. Otherwise it writes one element named p, or
     * overridingXmlElementTagName when that is given, containing up to twelve children in a fixed
     * order that the reader does not rely on.
     */
    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductItemModel?, overridingXmlElementTagName: String?) {
        if(value == null) return
        if (overridingXmlElementTagName == null) {
            writer.beginElement("p")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }

        writer.beginElement("i")
        // Uses the Int overload of textContent. The i element is always written, even when
        // formCoId is 0.
        writer.textContent(value.formCoId)
        writer.endElement()

        if (value.productCode != null) {
            // Written as plain text, matching the plain read in the c binder.
            writer.beginElement("c")
            if (value.productCode != null) {
                writer.textContent(value.productCode)
            }
            writer.endElement()
        }

        if (value.productName != null) {
            writer.beginElement("n")
            if (value.productName != null) {
                try {
                    // Converted by typeConverter1, the counterpart of the read in the n binder; a
                    // converter failure is rethrown or wrapped just as in reading.
                    writer.textContent(typeConverter1.write(value.productName))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        if (value.industryType != null) {
            writer.beginElement("id")
            if (value.industryType != null) {
                writer.textContent(value.industryType)
            }
            writer.endElement()
        }

        // Each Boolean element is always written, with its text produced by typeConverter2 and the
        // same rethrow-or-wrap handling.
        writer.beginElement("si")
        try {
            writer.textContent(typeConverter2.write(value.signature))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        writer.beginElement("ns")
        try {
            writer.textContent(typeConverter2.write(value.needSignature))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        writer.beginElement("css")
        try {
            writer.textContent(typeConverter2.write(value.canSkipSignature))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        if (value.disclosure != null) {
            writer.beginElement("dis")
            if (value.disclosure != null) {
                try {
                    // Written through typeConverter1 like n, because the dis binder also reads
                    // through that converter.
                    writer.textContent(typeConverter1.write(value.disclosure))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }

        writer.beginElement("dgs")
        try {
            writer.textContent(typeConverter2.write(value.disableGroupSel))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        writer.beginElement("sag")
        try {
            writer.textContent(typeConverter2.write(value.selAllGroups))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        writer.beginElement("nj")
        try {
            writer.textContent(typeConverter2.write(value.newJobOnApp))
        } catch (e: TypeConverterNotFoundException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e)
        }
        writer.endElement()

        if (value.avdOption != null) {
            writer.beginElement("favdo")
            if (value.avdOption != null) {
                // Written as plain text, matching the favdo binder, which reads without a
                // converter.
                writer.textContent(value.avdOption)
            }
            writer.endElement()
        }

        // Closes the outer element opened at the start, whether it was named p or given by the
        // override.
        writer.endElement()
    }

    /**
     * Mutable scratch state for one fromXml call. Binders fill its fields as children arrive, and
     * the constructor call at the end reads them all. The defaults are 0, false and null, and a
     * null left in a String field is what makes the final !! throw.
     */
    class ValueHolder {
        var formCoId: Int = 0
        var productName: String? = null
        var productCode: String? = null
        var signature: Boolean = false
        var disclosure: String? = null
        var selAllGroups: Boolean = false
        var industryType: String? = null
        var needSignature: Boolean = false
        var disableGroupSel: Boolean = false
        var newJobOnApp: Boolean = false
        var canSkipSignature: Boolean = false
        var avdOption: String? = null
    }
}
