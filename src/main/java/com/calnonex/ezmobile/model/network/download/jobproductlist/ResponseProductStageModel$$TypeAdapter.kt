/*
 * Converts ResponseProductStageModel to and from an XML element whose children c, t, d and n hold
 * stageCode, type, desc and priorityNum. To read, fromXml first skips or rejects the element's own
 * attributes. It then passes each child element to a binder looked up by tag name in
 * childElementBinders, and that binder stores the child's text in a mutable ValueHolder. When no
 * child or text is left, the holder is turned into the immutable model. To write, toXml emits the
 * same tag names, so fromXml can read its output back, and both directions pass desc through one
 * shared XMLEscapeStringConverter.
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
class `ResponseProductStageModel$$TypeAdapter` : TypeAdapter<ResponseProductStageModel>  {
    /**
     * One converter instance serves both the d binder in fromXml and the desc write in toXml, so
     * reading and writing use the same conversion.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()
    /**
     * Keyed by child tag name, this map is filled once in init and afterwards only read in
     * fromXml. A new model field therefore needs an entry here and a matching write in toXml, or
     * strict mode will reject its tag.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        // Each binder is called after the child's start tag has been opened. It must drain the
        // child's attributes before reading text. An attribute is rejected only in strict mode and
        // only when its name does not start with xmlns, so xmlns:a is skipped even in strict mode.
        childElementBinders.put("c", object : ChildElementBinder<ValueHolder> {
            override 
fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val xmlAttributeName:String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.path)
                }
                    reader.skipAttributeValue()
                }
                // If c appears twice, the later text overwrites the earlier one, so the last
                // occurrence wins.
                value.stageCode = reader.nextTextContent()
            }
        })

        childElementBinders.put("t", object : ChildElementBinder<ValueHolder> {
            override 
fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val xmlAttributeName:String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.path)
                }
                    reader.skipAttributeValue()
                }
                value.type = reader.nextTextContent()
            }
        })

        childElementBinders.put("d", object : ChildElementBinder<ValueHolder> {
            override 
fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val xmlAttributeName:String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.path)
                }
                    reader.skipAttributeValue()
                }
                // A TypeConverterNotFoundException passes through unchanged, and any other
                // converter failure is wrapped in an IOException. Callers of fromXml therefore
                // only see those two kinds from this step.
                try {
                    value.desc = typeConverter1.read(reader.nextTextContent())
                } catch ( e:TypeConverterNotFoundException) {
                    throw e
                } catch (e:Exception) {
                    throw IOException(e)
                }
            }
        })

        childElementBinders.put("n", object : ChildElementBinder<ValueHolder> {
            override 
fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val xmlAttributeName:String = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.path)
                }
                    reader.skipAttributeValue()
                }
                // The text is read as an Int. If no n child appears, priorityNum keeps the
                // ValueHolder default of 0 instead of failing.
                value.priorityNum = reader.nextTextContentAsInt()
            }
        })
    }

    override
    fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseProductStageModel {
        // Values are collected here because the model takes every field in its constructor and the
        // children may arrive in any order.
        var valueHolder:ValueHolder = ValueHolder()
        // No attribute of the model element itself maps to a field. Each one is skipped, unless
        // strict mode is on and its name does not start with xmlns, in which case it throws.
        while (reader.hasAttribute()) {
            val xmlAttributeName:String = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
                    throw IOException("Could not map the xml attribute with the name '" + xmlAttributeName + "' at path " + reader.path +
                            " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you " +
                            "can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
            reader.skipAttributeValue()
        }
        // Each branch either consumes input and continues, or throws, or returns. The return
        // happens once the reader reports neither a child element nor text, that is, at the end of
        // the model element.
        while(true) {
            if (reader.hasElement()) {
                // beginElement has to come before nextElementName. A child handled by a binder is
                // then closed with endElement before the next one is examined.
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
                // In lenient mode an unknown child is dropped with skipRemainingElement rather
                // than closed with endElement, and its contents are ignored.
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
                // The !! operators turn a missing c, t or d child into a NullPointerException
                // rather than an IOException. For example, <st><t>X</t><d>Y</d><n>2</n></st> fails
                // because stageCode was never set. <st><c>A</c><t>X</t><d>Y</d></st> succeeds with
                // priorityNum 0.
                return ResponseProductStageModel(
                    stageCode = valueHolder.stageCode!!,
                type = valueHolder.type!!,
                desc = valueHolder.desc!!,
                priorityNum = valueHolder.priorityNum
                )
            }
        }
    }

    override
    fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseProductStageModel?, overridingXmlElementTagName: String?) {
        // A null value writes nothing at all, not even an empty element.
        if (value != null) {
            // Without an overriding name the element is st, the same name the model declares in
            // @Xml. A non-null overridingXmlElementTagName replaces it.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("st");
            }  else {
                writer.beginElement(overridingXmlElementTagName);
            }
            // Children are written in the order c, t, d, n. fromXml accepts them in any order, so
            // this order matters only for the output's appearance.
            if (value.stageCode != null) {
                // Append property stageCode only if its not null else tag is removed
                writer.beginElement("c")
                if (value.stageCode != null) {
                    writer.textContent(value.stageCode);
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
            if (value.desc != null) {
                // Append property desc only if its not null else tag is removed
                writer.beginElement("d")
                if (value.desc != null) {
                    try {
                        // desc passes through the converter's write before being emitted. Failures
                        // follow the same pass-through-or-wrap rule as in the d binder.
                        writer.textContent(typeConverter1.write(value.desc))
                    } catch ( e:TypeConverterNotFoundException) {
                        throw e
                    } catch (e:Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement();
            }
            // priorityNum is a plain Int and is always written, so a value of 0 still produces
            // <n>0</n>.
            writer.beginElement("n");
            writer.textContent(value.priorityNum);
            writer.endElement();


            // Closes the st element, or the overriding tag, opened at the start of toXml.
            writer.endElement()
        }
    }


    /**
     * A mutable mirror of the model's fields that one fromXml call fills. Any string left null
     * fails the final construction, while priorityNum starts at 0 and so is optional on input.
     */
    class ValueHolder {
        var stageCode : String? = null;
        var type : String? = null;
        var desc : String? = null;
        var priorityNum : Int = 0;
    }
}
