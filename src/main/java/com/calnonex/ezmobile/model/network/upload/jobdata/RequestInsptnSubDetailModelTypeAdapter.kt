/*
 * Reads and writes RequestInsptnSubDetailModel as XML for TikXml. Reading goes through fromXml: a
 * fresh ValueHolder collects the values while each child tag is looked up in childElementBinders.
 * Each binder in that map is built once in init and parses its element's text into one holder
 * field, and the model is built from the holder at the end. Writing goes through toXml, which
 * emits the child elements in a fixed order and skips null fields. One converter instance is
 * shared by every binder and by toXml, and the binder map is filled in init and only read
 * afterwards.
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

// TikXml finds this adapter by the "$$TypeAdapter" class name suffix
class `RequestInsptnSubDetailModel$$TypeAdapter` :
    TypeAdapter<RequestInsptnSubDetailModel?> {
    /**
     * Maps a child tag name to the binder that fills the matching ValueHolder field; fromXml
     * treats a tag with no entry as an unmapped element. The keys are the same names that toXml
     * writes, so a written record reads back into the same fields.
     */
    private val childElementBinders: MutableMap<String?, ChildElementBinder<ValueHolder>> =
        HashMap()
    /**
     * A single converter instance, used for every escaped field both when the binders read text
     * and when toXml writes it.
     */
    private val typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter: XMLEscapeStringConverter =
        XMLEscapeStringConverter()

    /**
     * Mutable staging area for one record while its children arrive in any order. Fields start
     * null, so a missing element can be detected when the model is built. If a tag appears twice,
     * the later value overwrites the earlier one.
     */
    class ValueHolder {
        var id: Long? = null
        var inspectionId: Int? = null
        var type: String? = null
        var groupCode: String? = null
        var factorCode: String? = null
        var value: String? = null
        var name: String? = null
        var volume: String? = null
        var total: String? = null
        // Unlike the other fields this is a non-null Int, so a record without <cb> yields
        // createdBy 0 rather than failing.
        var createdBy: Int = 0
        var barCode : String? = null
    }

    /**
     * Registers one binder per tag, eleven in all, matching the eleven constructor parameters of
     * RequestInsptnSubDetailModel.
     */
    init {
        childElementBinders["id"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // Attributes on a child element carry no data here, so each one is skipped. With
                // exceptionOnUnreadXml enabled, any attribute whose name does not start with xmlns
                // aborts the read instead.
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The reader parses the text as a Long. The numeric reads for id, in and cb sit
                // outside any try block, so their failures propagate without the IOException
                // wrapping that the string binders add.
                value.id = (reader.nextTextContentAsLong())
            }
        }
        childElementBinders["in"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Same attribute handling as <id>; the text is parsed as an Int into inspectionId.
                value.inspectionId = (reader.nextTextContentAsInt())
            }
        }
        childElementBinders["t"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // <t> is the only string element stored as raw text without the converter, and it
                // must be present because fromXml asserts type non-null.
                value.type = (reader.nextTextContent())
            }
        }
        childElementBinders["fc"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The text is passed through the converter before being stored in groupCode, which
                // fromXml later requires to be non-null.
                try {
                    value.groupCode =
                        (typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.read(
                            reader.nextTextContent()
                        ))
                } catch (e: TypeConverterNotFoundException) {
                    // TypeConverterNotFoundException is rethrown unchanged so the next catch does
                    // not wrap it. Any other exception from the converter or the reader becomes an
                    // IOException with the original as its cause.
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["pc"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Same converter path as <fc>, stored in factorCode, which is also required when
                // the model is built.
                try {
                    value.factorCode =
                        (typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.read(
                            reader.nextTextContent()
                        ))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["va"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // The converted text goes to value. This field is nullable in the model, so a
                // record without <va> is accepted.
                try {
                    value.value =
                        typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.read(
                            reader.nextTextContent()
                        )
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["na"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Converted into name, which is nullable like value.
                try {
                    value.name =
                        typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.read(
                            reader.nextTextContent()
                        )
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["vol"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Converted into volume, which is required, so a record lacking <vol> fails when
                // the model is constructed.
                try {
                    value.volume =
                        (typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.read(
                            reader.nextTextContent()
                        ))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["to"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Converted into total, which is required like volume.
                try {
                    value.total =
                        (typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.read(
                            reader.nextTextContent()
                        ))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        childElementBinders["cb"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Parsed as an Int into createdBy; if no <cb> arrives, the field keeps its default
                // of 0.
                value.createdBy = (reader.nextTextContentAsInt())
            }
        }
        childElementBinders["bc"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '$attributeName' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Converted into barCode, the last of the nullable fields.
                try {
                    value.barCode =
                        typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.read(
                            reader.nextTextContent()
                        )
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }



    }

    /**
     * Runs with the reader inside the record's element. It reads that element's attributes, then
     * its children, and leaves the closing tag to the caller, the same way the child loop calls
     * reader.endElement() after each binder.
     */
    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        isGenericList: Boolean,
    ): RequestInsptnSubDetailModel {
        // A new holder is made on each call, so the adapter keeps no per-record state between
        // reads.
        val holder: ValueHolder = ValueHolder()

        // Attributes on the record element itself are never mapped. With exceptionOnUnreadXml set,
        // each non-xmlns attribute throws; otherwise it is skipped.
        while (reader.hasAttribute()) {
            val attributeName: String = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '$attributeName' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipAttributeValue()
            }
        }
        // Loops until the element has neither another child nor text content. Each child either
        // goes to its binder, is skipped, or aborts the read.
        while (true) {
            var hasTextContent = true

            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                // Lookup by exact tag name: for example, <vol> finds the volume binder, while an
                // unregistered tag such as <extra> gives null.
                val childElementBinder = childElementBinders[tagName]
                if (childElementBinder != null) {
                    // The binder reads only the element's attributes and text. endElement then
                    // consumes the closing tag, and continue returns to look for the next child.
                    childElementBinder.fromXml(reader, config, holder)
                    reader.endElement()
                    continue
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <$tagName> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    // skipRemainingElement consumes the element through its end, so no endElement
                    // follows here.
                    reader.skipRemainingElement()
                    continue
                }
            } else {
                // Reached only when no child element comes next; hasTextContent decides whether
                // loose text remains or the record is finished.
                hasTextContent = reader.hasTextContent()
            }
            // No child and no text means the record's children are used up, which ends the loop.
            if (!hasTextContent) {
                break
            } else if (config.exceptionOnUnreadXml()) {
                throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                // When unread XML is tolerated, loose text between children is discarded and the
                // loop looks for children again.
                reader.skipTextContent()
            }
        }

        // The !! on type, groupCode, factorCode, volume and total throws a NullPointerException if
        // the matching element never appeared. id, inspectionId, value, name and barCode pass
        // through as null. For example, a record with only <t>, <fc>, <pc>, <vol> and <to> builds
        // with createdBy 0 and those five fields null.
        return RequestInsptnSubDetailModel(
            holder.id,
            holder.inspectionId,
            holder.type!!,
            holder.groupCode!!,
            holder.factorCode!!,
            holder.value,
            holder.name,
            holder.volume!!,
            holder.total!!,
            holder.createdBy,
            holder.barCode
        )
    }

    /**
     * Writes one record as an element whose children follow the fixed order id, in, t, fc, pc, va,
     * na, vol, to, cb, bc, while fromXml accepts them in any order.
     */
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: RequestInsptnSubDetailModel?,
        overridingXmlElementTagName: String?,
    ) {
        // A null model writes nothing at all, not even an empty element.
        if (value != null) {
            // The caller may supply another name for the outer element; otherwise it is <it>,
            // matching the @Xml name on the model.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("it")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // A null id is left out, and reading such output leaves id null, so the round trip
            // keeps it.
            if (value.id != null) {
                writer.beginElement("id")
                // The inner check repeats the outer one, so this element is never written empty.
                if (value.id != null) {
                    writer.textContent(value.id!!)
                }
                writer.endElement()
            }

            // inspectionId is a var, so it may have changed after construction; whatever value it
            // holds at write time is what is emitted.
            if (value.inspectionId != null) {
                writer.beginElement("in")
                if (value.inspectionId != null) {
                    writer.textContent(value.inspectionId!!)
                }
                writer.endElement()
            }

            // type is non-null in the model, so this guard always passes and <t> is always
            // written, as plain text without the converter.
            if (value.type != null) {
                writer.beginElement("t")
                if (value.type != null) {
                    writer.textContent(value.type!!)
                }
                writer.endElement()
            }

            // Written through the same converter instance the reader binders use. A failure inside
            // the try becomes an IOException after <fc> has already been opened on the writer.
            if (value.groupCode != null) {
                writer.beginElement("fc")
                if (value.groupCode != null) {
                    try {
                        writer.textContent(
                            typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.write(
                                value.groupCode
                            )
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            if (value.factorCode != null) {
                writer.beginElement("pc")
                if (value.factorCode != null) {
                    try {
                        writer.textContent(
                            typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.write(
                                value.factorCode
                            )
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // value is nullable, so it is emitted only when set; otherwise no <va> element
            // appears.
            if (value.value != null) {
                writer.beginElement("va")
                if (value.value != null) {
                    try {
                        writer.textContent(
                            typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.write(
                                value.value
                            )
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            if (value.name != null) {
                writer.beginElement("na")
                if (value.name != null) {
                    try {
                        writer.textContent(
                            typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.write(
                                value.name
                            )
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // volume and total are non-null in the model, so <vol> and <to> are always emitted.
            if (value.volume != null) {
                writer.beginElement("vol")
                if (value.volume != null) {
                    try {
                        writer.textContent(
                            typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.write(
                                value.volume
                            )
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            if (value.total != null) {
                writer.beginElement("to")
                if (value.total != null) {
                    try {
                        writer.textContent(
                            typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.write(
                                value.total
                            )
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // createdBy is a non-null Int with no guard, so it is always written, even when it is
            // 0.
            writer.beginElement("cb")
                writer.textContent(value.createdBy)
            writer.endElement()

            // barCode comes last and, like the other nullable strings, is left out when null.
            if (value.barCode != null) {
                writer.beginElement("bc")
                if (value.barCode != null) {
                    try {
                        writer.textContent(
                            typeConverter_com_calnonex_ezmobile_model_network_converter_XMLEscapeStringConverter.write(
                                value.barCode
                            )
                        )
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // Closes the outer element opened above, whichever tag name was used for it.
            writer.endElement()
        }
    }
}
