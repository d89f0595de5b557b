/*
 * Reads and writes ResponseProductListModel as XML for TikXml. When reading, fromXml looks up each
 * child tag in a map of binders. Each binder parses one of i, c or t into a mutable ValueHolder,
 * and the immutable model is built once the element has no more content. When writing, toXml emits
 * the same three tags in a fixed order. A single XMLDateConverter, created with the adapter,
 * serves both directions for t.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.Date

// TikXml finds the adapter of a model class by the "$$TypeAdapter" name suffix.
class `ResponseProductListModel$$TypeAdapter` : TypeAdapter<ResponseProductListModel> {

    /**
     * Mutable staging area that is filled tag by tag, because the model's constructor needs every
     * value at once. formCoId starts at 0, so a pl without an i element yields formCoId 0; the
     * other two fields start null.
     */
    class ValueHolder {
        @JvmField var formCoId: Int = 0

        @JvmField var productCode: String? = null

        @JvmField var timeStamp: Date? = null
    }

    /**
     * Keyed by child tag name. fromXml looks each child tag up here, and a tag with no entry is
     * rejected or skipped depending on exceptionOnUnreadXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>>
    /**
     * Created once per adapter instance and used both for parsing and for writing the t element.
     */
    private val typeConverter: XMLDateConverter

    init {
        this.childElementBinders = HashMap()
        this.typeConverter = XMLDateConverter()
        // Binder for <i>. It parses the text as an Int, so <i>12</i> sets formCoId to 12. If i
        // appears twice, the later value overwrites the earlier one.
        this.childElementBinders["i"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, element: ValueHolder) {
                // No child attribute is mapped. In strict mode, any attribute whose name does not
                // start with xmlns throws: <i id="1"> fails, while an xmlns declaration is
                // skipped. Otherwise each attribute value is skipped so the reader reaches the
                // text content.
                while (reader.hasAttribute()) {
                    val unreadAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '"
                                + unreadAttributeName
                                + "' at path "
                                + reader.path
                        )
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                element.formCoId = reader.nextTextContentAsInt()
            }
        }

        this.childElementBinders["c"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, element: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '"
                                + unreadAttributeName
                                + "' at path "
                                + reader.path
                        )
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                // Stores the text unchanged. A missing c element leaves productCode null, which
                // makes the final construction in fromXml fail.
                element.productCode = reader.nextTextContent()
            }
        }

        this.childElementBinders["t"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, element: ValueHolder) {
                while (reader.hasAttribute()) {
                    val unreadAttributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !unreadAttributeName.startsWith("xmlns")) {
                        throw IOException(
                            "Unread attribute '"
                                + unreadAttributeName
                                + "' at path "
                                + reader.path
                        )
                    } else {
                        reader.skipAttributeValue()
                    }
                }

                // Any converter exception, such as an unparseable date, is wrapped in IOException,
                // so callers see a single failure type. TypeConverterNotFoundException needs its
                // own earlier catch so that it passes through unwrapped, because the general
                // Exception clause would catch it too.
                try {
                    element.timeStamp = (typeConverter.read(reader.nextTextContent()))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
    }

    /**
     * Called after the element's name has been read. It consumes the attributes, then the
     * children, and returns at the end of the content, leaving the close to the caller, just as
     * this method closes each child after its binder runs. defaultInstance is not read.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, defaultInstance: Boolean): ResponseProductListModel {
        val holder = ValueHolder()

        // Attributes must be consumed before any child content. pl maps no attributes, so in
        // strict mode any attribute not starting with xmlns throws.
        while (reader.hasAttribute()) {
            val unreadAttributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !unreadAttributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '"
                        + unreadAttributeName
                        + "' at path "
                        + reader.path
                        + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }

        // Loops until the content is used up. Stray text between children throws in strict mode
        // and is skipped otherwise. The method returns only when neither an element nor text
        // remains.
        while (true) {
            while (!reader.hasElement()) {
                if (!reader.hasTextContent()) {
                    // The !! makes c and t required even when strict mode is off: a missing one
                    // throws NullPointerException, while a missing i falls back to 0. Example:
                    // <pl><i>7</i><c>AB</c><t>…</t></pl> gives formCoId 7 and productCode AB.
                    return ResponseProductListModel(
                        holder.formCoId,
                        holder.productCode!!,
                        holder.timeStamp!!
                    )
                }

                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }

                reader.skipTextContent()
            }

            // Each child is opened and named here. A known tag is parsed by its binder and then
            // closed. An unknown tag throws in strict mode; otherwise it is skipped whole,
            // including any nested content.
            reader.beginElement()
            val elementTag = reader.nextElementName()
            val childElementBinder = childElementBinders[elementTag]
            if (childElementBinder != null) {
                childElementBinder.fromXml(reader, config, holder)
                reader.endElement()
            } else if (config.exceptionOnUnreadXml()) {
                throw IOException("Could not map the xml element with the tag name <" + elementTag + "> at path '" + reader.path + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipRemainingElement()
            }
        }
    }

    /**
     * Writes nothing for null. It uses pl as the tag unless the caller passes tagName, and writes
     * i, c and t in that order, each as a child element holding text. The final endElement must
     * pair with this opening call.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductListModel?, tagName: String?) {
        if (value == null) {
            return
        } else {
            if (tagName == null) {
                writer.beginElement("pl")
            } else {
                writer.beginElement(tagName)
            }

            // formCoId is always written, so a default of 0 is emitted as <i>0</i>.
            writer.beginElement("i")
            writer.textContent(value!!.formCoId)
            writer.endElement()
            if (value.productCode != null) {
                writer.beginElement("c")
                if (value.productCode != null) {
                    writer.textContent(value.productCode)
                }
                writer.endElement()
            }

            if (value.timeStamp != null) {
                writer.beginElement("t")
                if (value.timeStamp != null) {
                    try {
                        // Follows the same wrapping rule as reading: converter failures become
                        // IOException, and TypeConverterNotFoundException is rethrown unchanged.
                        writer.textContent(typeConverter.write(value.timeStamp))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }

                writer.endElement()
            }

            writer.endElement()
        }
    }
}
