/*
 * Maps the "inr" XML element to ResponseInsptrInfoDataModel and back for the TikXml library. On
 * read, fromXml rejects or skips the root's attributes, then hands each child element to the
 * binder registered under its tag name in childElementBinders. Each binder fills one field of a
 * fresh ValueHolder, and once no child element or text is left, the holder's fields go to the
 * model's constructor. On write, toXml emits the same tags in one fixed order, passing most string
 * fields through the shared typeConverter1. The binder map is filled once in init and only read
 * afterwards, so the state of a parse lives only in its local ValueHolder.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml looks this adapter up by the name "<model class>$$TypeAdapter"
class `ResponseInsptrInfoDataModel$$TypeAdapter`:
    TypeAdapter<ResponseInsptrInfoDataModel>
{
    /**
     * Keyed by the exact child tag name, e.g. "cp" leads to the binder that sets companyPhone. A
     * tag with no entry here is treated by fromXml as unmapped XML.
     */
    private val childElementBinders: MutableMap<String,ChildElementBinder<ValueHolder>>
    /**
     * A single converter instance shared by every converting binder and by toXml. It is used only
     * for the tags whose model property declares XMLEscapeStringConverter: f, l, t, p, cp, cc,
     * abc, e, cou and u.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    /**
     * Mutable scratch object filled one field at a time while reading, because the model's
     * properties can only be set through its constructor. The Int fields start at 0, so a missing
     * <i>, <c>, <tm> or <ectW> yields 0. The lateinit strings have no default, so one that no
     * element set throws UninitializedPropertyAccessException when fromXml builds the model.
     */
    class ValueHolder {
        var inspectorId: Int = 0
        var companyId: Int = 0
        lateinit var firstName: String
        lateinit var lastName: String
        lateinit var title: String
        lateinit var role: String
        lateinit var phone: String
        lateinit var companyPhone: String
        lateinit var contractorCode: String
        lateinit var abcCode: String
        lateinit var signature: String
        lateinit var email: String
        lateinit var plan: String
        var onTeam: Int = 0
        var ectWCount: Int = 0
        lateinit var country: String
        lateinit var syncUrl: String
    }

    init {
        // All seventeen binders share one shape: consume the child element's attributes, then read
        // its text content into exactly one ValueHolder field.
        this.childElementBinders = HashMap()
        this.childElementBinders.put("i",
            object : com.tickaroo.tikxml.typeadapter.ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    // Attributes on a child element are never mapped. With exceptionOnUnreadXml
                    // on, any name not starting with "xmlns" aborts the parse, so <i
                    // type="x">7</i> throws. In lax mode, or for an xmlns declaration, the
                    // attribute value is skipped and 7 is still stored.
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            // getPath puts the reader's current location into the message, so the
                            // error points at the child that carried the attribute.
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // The reader parses the text as an Int. A repeated <i> simply overwrites the
                    // earlier value, so <i>3</i><i>5</i> leaves inspectorId at 5.
                    value.inspectorId = reader.nextTextContentAsInt()

                }

            })

        this.childElementBinders.put("c",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // The closing </c> is not consumed here; fromXml calls endElement after this
                    // binder returns.
                    value.companyId = reader.nextTextContentAsInt()

                }

            })

        this.childElementBinders.put("f",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // The raw text passes through typeConverter1 before it is stored. A
                    // TypeConverterNotFoundException is rethrown unchanged, while any other
                    // failure from the reader or converter is wrapped in IOException, so callers
                    // see one checked error type.
                    try {
                        value.firstName = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        // Rethrown as is so that this error keeps its own type instead of being
                        // caught and wrapped by the generic handler below.
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

        this.childElementBinders.put("l",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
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

        this.childElementBinders.put("t",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        value.title = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

        this.childElementBinders.put("r",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // Role is stored exactly as read, without typeConverter1, matching the model's
                    // "r" property, which declares no converter.
                    value.role = reader.nextTextContent()

                }

            })

        this.childElementBinders.put("p",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        value.phone = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

        // Tags are matched as whole strings, so <cp> reaches only this binder and never the "c"
        // (companyId) or "p" (phone) binders.
        this.childElementBinders.put("cp",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        value.companyPhone = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

        this.childElementBinders.put("cc",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        value.contractorCode = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

        this.childElementBinders.put("abc",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        value.abcCode = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

        this.childElementBinders.put("sig",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // Signature text is also stored unconverted, like role and plan.
                    value.signature = reader.nextTextContent()

                }

            })

        this.childElementBinders.put("e",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        value.email = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

        this.childElementBinders.put("plan",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    value.plan = reader.nextTextContent()

                }

            })

        this.childElementBinders.put("tm",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // Kept as a plain Int with no range check, so any integer the reader accepts
                    // is stored.
                    value.onTeam = reader.nextTextContentAsInt()

                }

            })

        this.childElementBinders.put("ectW",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // HashMap keys compare case-sensitively, so <ectw> would not match here and
                    // would be handled as an unknown element.
                    value.ectWCount = reader.nextTextContentAsInt()

                }

            })

        this.childElementBinders.put("cou",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        value.country = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

        this.childElementBinders.put("u",
            object : ChildElementBinder<ValueHolder> {
                override fun fromXml(reader: XmlReader, config: com.tickaroo.tikxml.TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName: String = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath())
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        // Registration order is irrelevant because every lookup goes by tag name.
                        value.syncUrl = typeConverter1.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }

                }

            })

    }

    /**
     * Each call builds its own ValueHolder, so a single adapter instance carries no data from one
     * parse to the next. The model is returned only after the current element's content is used
     * up.
     */
    override fun fromXml(
        reader: XmlReader,
        config: com.tickaroo.tikxml.TikXmlConfig,
        isGenericList: Boolean
    ): ResponseInsptrInfoDataModel {

        val result: ValueHolder = ValueHolder()

        // Root attributes are handled like child attributes: strict mode rejects any name that
        // does not start with "xmlns", and lax mode drops it.
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()

            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with " + "the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class " +
                        "to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }


        // Runs until neither a child element nor text content comes next. That state marks the end
        // of this element's content and is the only path that returns a model.
        while (true) {
            if (reader.hasElement()) {
                // beginElement has to come before nextElementName, so that the tag name of the
                // child just entered can be read.
                reader.beginElement()
                val elementName: String = reader.nextElementName()

                val elementAdapter: ChildElementBinder<ValueHolder>? =

                    this.childElementBinders.get(elementName)

                // A null lookup means the tag has no registered binder.
                if (elementAdapter != null) {
                    // The binder consumes the child's attributes and text, and endElement then
                    // closes the child so the next pass sees its sibling.
                    elementAdapter.fromXml(reader, config, result)
                    reader.endElement()
                } else {
                    // In strict mode an unknown child such as <zip> aborts the whole parse. In lax
                    // mode it is dropped and reading continues with the next sibling.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.getPath() + "' to java class. " + "Have you annotated such a field in your java class " + "to map this xml attribute? Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }

                    // skipRemainingElement consumes the unknown child up to and including its end
                    // tag, which is why endElement is not called on this branch.
                    reader.skipRemainingElement()
                }
            } else if (reader.hasTextContent()) {
                // Text sitting directly between the children belongs to no property, so strict
                // mode rejects it.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. " + "Have you annotated such a field in your java class " + "to map the xml element's text content? Otherwise you can turn this error message off with " + "TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }

                reader.skipTextContent()
            } else {
                // Every lateinit string must be set by this point. A body without, for example,
                // <sig> fails here instead of producing a model with a missing field.
                return ResponseInsptrInfoDataModel(
                    result.inspectorId,
                    result.companyId,
                    result.firstName,
                    result.lastName,
                    result.title,
                    result.role,
                    result.phone,
                    result.companyPhone,
                    result.contractorCode,
                    result.abcCode,
                    result.signature,
                    result.email,
                    result.plan,
                    result.onTeam,
                    result.ectWCount,
                    result.country,
                    result.syncUrl)
            }
        }
    }

    /**
     * Writes nothing at all when value is null. Otherwise it opens one element and writes one
     * child per property in the order i, c, f, l, t, r, p, cp, cc, abc, sig, e, plan, tm, ectW,
     * cou, u. fromXml does not depend on that order, because it dispatches by tag name.
     */
    override fun toXml(
        writer: XmlWriter,
        config: com.tickaroo.tikxml.TikXmlConfig,
        value: ResponseInsptrInfoDataModel?,
        overridingXmlElementTagName: String?
    ) {
        if (value != null) {
            // With no override the tag is "inr", the same name the model's @Xml annotation
            // declares. A caller can supply a different tag through overridingXmlElementTagName.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("inr")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // Int properties are written unconditionally. For example, a companyId of 0 still
            // produces <c>0</c>, which fromXml reads back as 0.
            writer.beginElement("i")
            writer.textContent(value.inspectorId)
            writer.endElement()

            writer.beginElement("c")
            writer.textContent(value.companyId)
            writer.endElement()

            if (value.firstName != null) {
                writer.beginElement("f")
                if (value.firstName != null) {
                    try {
                        // typeConverter1.write is the counterpart of the read used by the "f"
                        // binder, and its failures are wrapped the same way: a missing converter
                        // is rethrown as is, and anything else becomes an IOException.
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

            if (value.title != null) {
                writer.beginElement("t")
                if (value.title != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.title))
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
                    // Written without conversion, mirroring how the "r" binder reads it.
                    writer.textContent(value.role)
                }
                writer.endElement()
            }

            if (value.phone != null) {
                writer.beginElement("p")
                if (value.phone != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.phone))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)

                    }

                }
                writer.endElement()
            }

            if (value.companyPhone != null) {
                writer.beginElement("cp")
                if (value.companyPhone != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.companyPhone))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)

                    }

                }
                writer.endElement()
            }

            if (value.contractorCode != null) {
                writer.beginElement("cc")
                if (value.contractorCode != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.contractorCode))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)

                    }

                }
                writer.endElement()
            }

            if (value.abcCode != null) {
                writer.beginElement("abc")
                if (value.abcCode != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.abcCode))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)

                    }

                }
                writer.endElement()
            }

            if (value.signature != null) {
                writer.beginElement("sig")
                if (value.signature != null) {
                    // The signature is written raw, matching the unconverted read of "sig".
                    writer.textContent(value.signature)
                }
                writer.endElement()
            }

            if (value.email != null) {
                writer.beginElement("e")
                if (value.email != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.email))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)

                    }

                }
                writer.endElement()
            }

            if (value.plan != null) {
                writer.beginElement("plan")
                if (value.plan != null) {
                    writer.textContent(value.plan)
                }
                writer.endElement()
            }

            // tm and ectW come between plan and cou, so the output follows the order of the
            // model's constructor parameters.
            writer.beginElement("tm")
            writer.textContent(value.onTeam)
            writer.endElement()

            writer.beginElement("ectW")
            writer.textContent(value.ectWCount)
            writer.endElement()

            if (value.country != null) {
                writer.beginElement("cou")
                if (value.country != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.country))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)

                    }

                }
                writer.endElement()
            }

            if (value.syncUrl != null) {
                writer.beginElement("u")
                if (value.syncUrl != null) {
                    try {
                        // The last converted field. Its text goes through the same shared
                        // converter as the other escaped strings.
                        writer.textContent(typeConverter1.write(value.syncUrl))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)

                    }

                }
                writer.endElement()
            }

            // Closes the root element opened above, whichever tag name it was given.
            writer.endElement()
        }
    }
}
