/*
 * Converts ResponseProductSubStageModel to and from an XML element whose children c, sc, d and t
 * hold stageCode, subStageCode, desc and type, all strings. fromXml rejects or skips the element's
 * own attributes. It then sends each child, by tag name, to a binder in childElementBinders that
 * stores its text in a ValueHolder, and builds the immutable model once the element has no more
 * content. toXml writes the same four tag names in the order c, sc, d, t, and desc passes through
 * one shared XMLEscapeStringConverter in both directions.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

// TikXml looks this adapter up by the model's class name plus "$$TypeAdapter"
class `ResponseProductSubStageModel$$TypeAdapter` : TypeAdapter<ResponseProductSubStageModel>  {
    /**
     * Shared by the d binder on read and by toXml on write, so the same converter applies
     * whichever way desc travels.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()
    /**
     * Maps each known child tag to the code that fills one ValueHolder field. It is populated only
     * in init. A field added to the model needs an entry here and a write in toXml, or strict mode
     * will reject its tag.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // A binder runs after the child's start tag has been opened. It first drains attributes
        // and only then reads text. A child attribute throws only in strict mode and only when its
        // name does not start with xmlns; otherwise it is skipped.
        childElementBinders.put("c", object : ChildElementBinder<`ResponseProductSubStageModel$$TypeAdapter`.ValueHolder> {
            override 
fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val xmlAttributeName:String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.path)
                }
                    reader.skipAttributeValue()
                }
                // A repeated c child overwrites the earlier value, so the last one read is kept.
                value.stageCode = reader.nextTextContent()
            }
        })

        childElementBinders.put("sc", object : ChildElementBinder<`ResponseProductSubStageModel$$TypeAdapter`.ValueHolder> {
            override 
fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val xmlAttributeName:String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.path)
                }
                    reader.skipAttributeValue()
                }
                // The sc text becomes subStageCode unchanged. Unlike d, it is not passed through
                // the converter.
                value.subStageCode = reader.nextTextContent()
            }
        })

        childElementBinders.put("d", object : ChildElementBinder<`ResponseProductSubStageModel$$TypeAdapter`.ValueHolder> {
            override 
fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val xmlAttributeName:String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.path)
                }
                    reader.skipAttributeValue()
                }
                // Errors from the converter other than TypeConverterNotFoundException are rethrown
                // as IOException, so fromXml callers only handle those two kinds here.
                try {
                    value.desc = typeConverter1.read(reader.nextTextContent())
                } catch ( e:TypeConverterNotFoundException) {
                    throw e
                } catch (e:Exception) {
                    throw IOException(e)
                }
            }
        })

        childElementBinders.put("t", object : ChildElementBinder<`ResponseProductSubStageModel$$TypeAdapter`.ValueHolder> {
            override 
fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val xmlAttributeName:String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.path)
                }
                    reader.skipAttributeValue()
                }
                // Like the other plain string binders, the text is stored exactly as
                // nextTextContent returns it.
                value.type = reader.nextTextContent()
            }
        })
    }

    override
    fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductSubStageModel {
        // A fresh holder is made for each call. The model's constructor needs all four values at
        // once, while the children may come in any order.
        var valueHolder:ValueHolder = ValueHolder()
        // Attributes on the sst element itself never map to a field. In strict mode any name not
        // starting with xmlns throws; otherwise each one is skipped.
        while (reader.hasAttribute()) {
            val xmlAttributeName:String = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Could not map the xml attribute with the name '" + xmlAttributeName + "' at path " + reader.path +
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you " +
                            "can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
            reader.skipAttributeValue()
        }
        // The loop ends only by returning or throwing. Each continuing branch consumes a child
        // element or a run of text, and the return comes once neither is left, at the end of the
        // model element.
        while(true) {
            if (reader.hasElement()) {
                // beginElement must precede nextElementName. A bound child is then closed with
                // endElement so the reader is positioned at the next sibling.
                reader.beginElement()
                val xmlElementName:String  = reader.nextElementName()
                var childElementBinder:ChildElementBinder<ValueHolder>? = childElementBinders.get(xmlElementName)
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, valueHolder)
                    reader.endElement()
                    continue
                }
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + xmlElementName + "> at path '" + reader.path +
                            "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you " +
                            "can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
                // In lenient mode an unrecognised child is discarded with skipRemainingElement
                // instead of endElement, without reading anything inside it.
                reader.skipRemainingElement();
                continue
            } else if(reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" + reader.path +  " to java class. Have you " +
                            "annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this " +
                            "error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                    continue
                }
            } else {
                // All four values use !!, so every child is required. For example,
                // <sst><c>S1</c><sc>S1a</sc><d>x</d><t>P</t></sst> builds a model, but leaving out
                // <t> ends in a NullPointerException rather than an IOException.
                return ResponseProductSubStageModel(
                    stageCode = valueHolder.stageCode!!,
                    subStageCode = valueHolder.subStageCode!!,
                    desc = valueHolder.desc!!,
                    type = valueHolder.type!!
                )
            }
        }
    }

    override
    fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductSubStageModel?, overridingXmlElementTagName: String?) {
        // Writing a null value emits nothing, not even an empty element.
        if (value != null) {
            // The default tag sst is the name the model declares in @Xml. A non-null
            // overridingXmlElementTagName replaces it.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("sst");
            }  else {
                writer.beginElement(overridingXmlElementTagName);
            }
            // Output order is c, sc, d, t. fromXml reads children in any order, so this order is
            // not needed for reading the output back.
            if (value.stageCode != null) {
                // Append property stageCode only if its not null else tag is removed
                writer.beginElement("c")
                if (value.stageCode != null) {
                    writer.textContent(value.stageCode);
                }
                writer.endElement();
            }
            if (value.subStageCode != null) {
                // Append property subStageCode only if its not null else tag is removed
                writer.beginElement("sc")
                if (value.subStageCode != null) {
                    writer.textContent(value.subStageCode);
                }
                writer.endElement();
            }
            if (value.desc != null) {
                // Append property desc only if its not null else tag is removed
                writer.beginElement("d")
                if (value.desc != null) {
                    try {
                        // desc is converted by the shared converter before being written. Errors
                        // other than TypeConverterNotFoundException are wrapped in IOException,
                        // matching the read side.
                        writer.textContent(typeConverter1.write(value.desc))
                    } catch ( e:TypeConverterNotFoundException) {
                        throw e
                    } catch (e:Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement();
            }
            if (value.type != null) {
                // Append property type only if its not null else tag is removed
                writer.beginElement("t")
                if (value.type != null) {
                    writer.textContent(value.type);
                }
                writer.endElement();
            }


            // Closes the sst element, or the overriding tag, opened at the top of toXml.
            writer.endElement()
        }
    }


    /**
     * Per-call mutable mirror of the model's four string fields. Each field stays null until its
     * child has been read, and any field still null makes the final construction in fromXml fail.
     */
    class ValueHolder {
        var stageCode : String? = null;
        var subStageCode : String? = null;
        var desc : String? = null;
        var type : String? = null;
    }
}
