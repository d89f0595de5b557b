/*
 * Reads and writes RequestJobNotesModel as XML through TikXml. fromXml checks the element's own
 * attributes, then walks its children. It sends <jid> and <rn> to binders that fill a ValueHolder,
 * and constructs the model when no child or text is left. toXml opens <js> or a tag chosen by the
 * caller, always writes <jid>, and writes <rn> through the converter. With
 * config.exceptionOnUnreadXml() on, unknown attributes other than xmlns, unknown children and
 * stray text throw IOException; with it off, they are skipped.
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

class `RequestJobNotesModel$$TypeAdapter` : TypeAdapter<RequestJobNotesModel> {
  /**
   * Maps each child tag to its binder; it is filled once in init.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> =
      HashMap()

  private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

  init {
    childElementBinders.put("jid", object : ChildElementBinder<ValueHolder> {
          override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            while (reader.hasAttribute()) {
              val name = reader.nextAttributeName()
              if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Unread attribute '${name}' at path ${reader.getPath()}")
              } else {
                reader.skipAttributeValue()
              }
            }
            // The reader parses the text as an Int, and nothing wraps this call. A non-numeric
            // value therefore fails with whatever the reader throws, not with the IOException
            // wrapping used for rn. Example: <jid>42</jid> sets 42.
            value.inspectionId = reader.nextTextContentAsInt()
          }
        })

    childElementBinders.put("rn", object : ChildElementBinder<ValueHolder> {
          override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            while (reader.hasAttribute()) {
              val name = reader.nextAttributeName()
              if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Unread attribute '${name}' at path ${reader.getPath()}")
              } else {
                reader.skipAttributeValue()
              }
            }
            // TypeConverterNotFoundException is rethrown as is; any other converter error becomes
            // an IOException.
            try {
              value.reservationNo = typeConverter1.read(reader.nextTextContent())
            } catch (e: TypeConverterNotFoundException) {
              throw e
            } catch (e: Exception) {
              throw IOException(e)
            }

          }
        })

  }

  override fun fromXml(reader: XmlReader, config: TikXmlConfig,
      isGenericList: Boolean): RequestJobNotesModel {
    val _value: ValueHolder = ValueHolder()

    while (reader.hasAttribute()) {
      val name = reader.nextAttributeName()
      if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name '${name}' at path ${reader.getPath()} to java class. " +
            "Have you annotated such a field in your java class to map this xml attribute? " +
            "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      } else {
        reader.skipAttributeValue()
      }
    }

    // Children are matched by name in any order, and a repeated child overwrites the earlier
    // value. The loop ends when neither an element nor text remains.
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val elementName = reader.nextElementName()
        val elementBinder = childElementBinders.get(elementName)
        if (elementBinder != null) {
          elementBinder.fromXml(reader, config, _value)
          reader.endElement()
        } else if (config.exceptionOnUnreadXml()) {
          throw IOException("Could not map the xml element with the tag name <${elementName}> at path '" + "${reader.getPath()}' to java class. " +
              "Have you annotated such a field in your java class to map this xml attribute? " +
              "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        } else {
          reader.skipRemainingElement()
        }
      } else {
        // Text directly inside <js> has no field to receive it.
        if (reader.hasTextContent()) {
          if (config.exceptionOnUnreadXml()) {
            throw IOException("Could not map the xml element's text content at path " + "'${reader.getPath()} to java class. " +
                "Have you annotated such a field in your java class to map the xml element's text content? " +
                "Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          } else {
            reader.skipTextContent()
          }
        } else break
      }

    }


    // A missing <jid> leaves inspectionId at 0, which cannot be told apart from an explicit 0. A
    // missing <rn> makes the !! throw NullPointerException.
    return RequestJobNotesModel(inspectionId = _value.inspectionId, reservationNo =
    _value.reservationNo!!)
  }

  /**
   * A null value writes nothing. The outer tag is js unless the parent supplies another name.
   */
  override fun toXml(writer: XmlWriter, config: TikXmlConfig,  value: RequestJobNotesModel?,
      overridingXmlElementTagName: String?) {
    if (value != null) {
    if (overridingXmlElementTagName == null) {
    writer.beginElement("js")
    } else {
    writer.beginElement(overridingXmlElementTagName)
    }

    		// jid has no null state, so it is always written, as plain integer text without the
    		// converter.
    		writer.beginElement("jid").textContent(value.inspectionId).endElement()

    		if (value.reservationNo != null) {
    		      writer.beginElement("rn")
    		      if (value.reservationNo != null) {
    		      try {
   		      writer.textContent(typeConverter1.write(value.reservationNo))
   		      }catch(e: TypeConverterNotFoundException){
    		      throw e
    		      } catch(e: Exception) {
    		      throw IOException(e)
    		      }
    		      }
    		      writer.endElement()
    		}

          writer.endElement()
      }
    }

  /**
   * Collects values during parsing. inspectionId starts at 0 because an Int field needs a default.
   */
  class ValueHolder {
    var inspectionId: Int = 0

    var reservationNo: String? = null

  }
}
