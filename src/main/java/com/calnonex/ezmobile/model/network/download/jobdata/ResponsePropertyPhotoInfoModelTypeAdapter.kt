/*
 * Maps one `p` XML element to a ResponsePropertyPhotoInfoModel and back, using TikXml's XmlReader
 * and XmlWriter. On read, fromXml creates a mutable ValueHolder and walks the element's children.
 * It hands each child to the binder registered under that tag in childElementBinders, and builds
 * the immutable model from the holder only once no child element or text is left. The id and pid
 * texts are stored exactly as read, while fn, fd and sc pass through one shared
 * XMLEscapeStringConverter in both directions. On write, toXml emits the same five child tags in a
 * fixed order inside `p` or a caller-supplied tag.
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

class `ResponsePropertyPhotoInfoModel$$TypeAdapter` :
    TypeAdapter<ResponsePropertyPhotoInfoModel> {
    /**
     * Scratch state for one read. Every field starts null and is set by the binder for its tag, so
     * a tag that appears twice keeps only its last text.
     */
    internal class ValueHolder {
        var id: String? = null

        var propertyId: String? = null

        var fileName: String? = null

        var desc: String? = null

        var stageCode: String? = null
    }

    /**
     * Keyed by child tag name (id, pid, fn, fd, sc). It is filled once in init and afterwards only
     * read by fromXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    /**
     * One converter instance is shared by the fn, fd and sc binders and by the matching write
     * branches in toXml.
     */
    private val typeConverter = XMLEscapeStringConverter()

    /**
     * Each binder first drains the child's attributes and then consumes its text content. This
     * leaves the reader ready for the endElement call that fromXml makes after the binder returns.
     */
    init {
        this.childElementBinders.put(
            "id",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                public override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    // No attribute on a child is ever mapped. With exceptionOnUnreadXml on, any
                    // attribute whose name does not start with xmlns fails the read; otherwise its
                    // value is skipped so the text content can be reached.
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " +
                                        reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // The text is stored unconverted, unlike fn, fd and sc.
                    value.id = reader.nextTextContent()
                }
            })
        this.childElementBinders.put(
            "pid",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                public override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " +
                                        reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // The pid tag fills propertyId, raw like id.
                    value.propertyId = reader.nextTextContent()
                }
            })
        this.childElementBinders.put(
            "fn",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " +
                                        reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    // TypeConverterNotFoundException is rethrown unchanged. Any other failure from
                    // the converter is wrapped in an IOException, the only checked exception this
                    // method declares.
                    try {
                        value.fileName = typeConverter.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }


            })
        this.childElementBinders.put(
            "fd",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " +
                                        reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        // Same attribute drain and converter wrapping as fn, storing the result in
                        // desc.
                        value.desc = typeConverter.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }


            })
        this.childElementBinders.put(
            "sc",
            object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                    while (reader.hasAttribute()) {
                        val attributeName = reader.nextAttributeName()

                        if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                            throw IOException(
                                "Unread attribute '" + attributeName + "' at path " +
                                        reader.getPath()
                            )
                        } else {
                            reader.skipAttributeValue()
                        }
                    }

                    try {
                        // Same pattern again, storing the converted text in stageCode.
                        value.stageCode = typeConverter.read(reader.nextTextContent())
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }


            })
    }

    @Throws(IOException::class)
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponsePropertyPhotoInfoModel {
        // A fresh holder per call keeps separate reads on this adapter from sharing values.
        val childValueHolder = ValueHolder()

        // These are attributes on the `p` element itself. With exceptionOnUnreadXml on, any name
        // not starting with xmlns throws; otherwise the value is skipped.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()

            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName
                            + "' at path " + reader.getPath()
                            +
                            " to java class. Have you annotated such a field in your java class to map this " +
                            "xml attribute? Otherwise you can turn this error message off with TikXml.Builder()" +
                            ".exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }


        // Each pass consumes exactly one child element or one run of loose text. The loop
        // therefore ends only when neither is left, that is, at the element's closing tag.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val currentTag = reader.nextElementName()
                val binderFound: Boolean

                // Example: a child <pid>7</pid> finds the pid binder, which sets propertyId to
                // "7". An unknown child such as <x> finds no binder and falls to the branch below.
                val binder = this.childElementBinders[currentTag]
                if (binder != null) {
                    binderFound = true
                    binder.fromXml(reader, config, childValueHolder)
                } else {
                    binderFound = false
                }

                // endElement is called only after a binder has run. An unknown tag is instead
                // either rejected or consumed by skipRemainingElement.
                if (binderFound) {
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + currentTag
                                    + "> at path '" + reader.getPath()
                                    +
                                    "' to java class. Have you annotated such a field in your java class to map this " +
                                    "xml attribute? Otherwise you can turn this error message off with " +
                                    "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    }

                    reader.skipRemainingElement()
                }
            } else {
                // Loose text between children is never mapped. It throws when exceptionOnUnreadXml
                // is on and is skipped otherwise.
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element's text content at path '"
                                    + reader.getPath()
                                    +
                                    " to java class. Have you annotated such a field in your java class to map the " +
                                    "xml element's text content? Otherwise you can turn this error message off with " +
                                    "TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        reader.skipTextContent()
                    }
                } else {
                    // All five tags must have appeared. A missing tag leaves its holder field
                    // null, and the !! then throws NullPointerException rather than IOException.
                    return ResponsePropertyPhotoInfoModel(
                        childValueHolder.id!!,
                        childValueHolder.propertyId!!,
                        childValueHolder.fileName!!,
                        childValueHolder.desc!!,
                        childValueHolder.stageCode!!)
                }
            }
        }
    }

    /**
     * A null value writes nothing, not even an empty element.
     */
    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: ResponsePropertyPhotoInfoModel?,
        overridingXmlElementTagName: String?
    ) {
        if (value != null) {
            // A caller-supplied tag name replaces `p`. The list writer in
            // ResponsePropertyPhotoModel's adapter passes "p" explicitly.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("p")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // Children are written in the order id, pid, fn, fd, sc, using the same tag names
            // fromXml binds, so the output can be read back by this adapter.
            if (value.id != null) {
                writer.beginElement("id")
                if (value.id != null) {
                    writer.textContent(value.id)
                }

                writer.endElement()
            }

            if (value.propertyId != null) {
                writer.beginElement("pid")
                if (value.propertyId != null) {
                    writer.textContent(value.propertyId)
                }

                writer.endElement()
            }

            // For fn, fd and sc, the text goes through typeConverter.write before being written,
            // with the same exception wrapping as on read.
            if (value.fileName != null) {
                writer.beginElement("fn")
                if (value.fileName != null) {
                    try {
                        val converted = typeConverter.write(value.fileName)
                        writer.textContent(converted)
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }

                writer.endElement()
            }

            if (value.desc != null) {
                writer.beginElement("fd")
                if (value.desc != null) {
                    try {
                        val converted = typeConverter.write(value.desc)
                        writer.textContent(converted)
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }

                writer.endElement()
            }

            if (value.stageCode != null) {
                writer.beginElement("sc")
                if (value.stageCode != null) {
                    try {
                        val converted = typeConverter.write(value.stageCode)
                        writer.textContent(converted)
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }

                writer.endElement()
            }

            // Closes the `p` or overriding element opened at the start.
            writer.endElement()
        }
    }
}
