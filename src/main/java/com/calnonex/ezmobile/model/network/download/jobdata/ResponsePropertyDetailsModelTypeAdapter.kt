/*
 * Reads and writes ResponsePropertyDetailsModel as a ps element with p, s and z children, using
 * the tikxml XmlReader and XmlWriter. In fromXml, the ps attributes are read first. Each known
 * child element then goes to the binder registered under its tag in childElementBinders, and that
 * binder stores the child's text in a fresh ValueHolder. The model is built from the holder once
 * no child or text remains. The s and z values pass through the one shared typeConverter in both
 * directions, while p is copied as is, and toXml emits the children in the fixed order p, s, z.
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

class `ResponsePropertyDetailsModel$$TypeAdapter`: TypeAdapter<ResponsePropertyDetailsModel> {
  /**
   * Filled once in init and keyed by child tag name. fromXml looks each child up here, so a new
   * model field also needs a binder registered under its tag.
   */
  private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
  private val typeConverter = XMLEscapeStringConverter()

  init {
    childElementBinders.put(
      "p",
      object : ChildElementBinder<ValueHolder> {
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
          // Child attributes are never mapped. Names starting with xmlns are always skipped, and
          // any other name throws only when exceptionOnUnreadXml is on, so <p id="1"> fails in
          // strict mode and parses in lax mode.
          while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
              throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
            } else {
              reader.skipAttributeValue()
            }
          }
          // The binder reads only attributes and text, and the caller closes the child with
          // endElement. A repeated <p> overwrites the earlier value.
          value.propertyId = reader.nextTextContent()
        }
      }
    )
    childElementBinders.put(
      "s",
      object : ChildElementBinder<ValueHolder> {
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
          while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
              throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
            } else {
              reader.skipAttributeValue()
            }
          }
          try {
            value.status = typeConverter.read(reader.nextTextContent())
          } catch (convException: TypeConverterNotFoundException) {
            // TypeConverterNotFoundException is rethrown unchanged, and any other converter
            // failure is wrapped in IOException by the next catch. As a result, only these two
            // kinds of exception leave a binder.
            throw convException
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
      }
    )
    childElementBinders.put(
      "z",
      object : ChildElementBinder<ValueHolder> {
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
          while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
              throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
            } else {
              reader.skipAttributeValue()
            }
          }
          try {
            value.zone = typeConverter.read(reader.nextTextContent())
          } catch (convException: TypeConverterNotFoundException) {
            throw convException
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
      }
    )
  }

  /**
   * Precondition: the reader stands inside the opening ps tag, with its attributes still unread.
   */
  override fun fromXml(
    reader: XmlReader,
    config: TikXmlConfig,
    isGenericList: Boolean
  ): ResponsePropertyDetailsModel {
    val value = ValueHolder()
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException(
          "Could not map the xml attribute with the name '$attributeName'" +
              " at path ${reader.path} to java class. Have you annotated such a field in your java class to map this xml attribute?" +
              " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
        )
      } else {
        reader.skipAttributeValue()
      }
    }
    // Child elements and text content may alternate; keep reading until neither is left
    while (true) {
      // Children are dispatched by name, not by position, so the order z, p, s still fills all
      // three fields.
      if (reader.hasElement()) {
        reader.beginElement()
        val childElementName = reader.nextElementName()
        val childElementBinder = childElementBinders.get(childElementName)
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, config, value)
          // This runs only after a known child. For an unknown child, skipRemainingElement
          // consumes the element through its end tag, so no endElement is needed there.
          reader.endElement()
        } else {
          if (config.exceptionOnUnreadXml()) {
            throw IOException(
              "Could not map the xml element with the tag name <$childElementName> at path '${reader.path}'" +
                  " to java class. Have you annotated such a field in your java class to map this xml attribute?" +
                  " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
            )
          } else {
            reader.skipRemainingElement()
          }
        }
      } else if (reader.hasTextContent()) {
        // Loose text directly inside ps has no field to receive it, so strict mode rejects it and
        // lax mode drops it.
        if (config.exceptionOnUnreadXml()) {
          throw IOException(
            "Could not map the xml element's text content at path '${reader.path} to java class." +
                " Have you annotated such a field in your java class to map the xml element's text content?" +
                " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
          )
        } else {
          reader.skipTextContent()
        }
      } else {
        break
      }
    }
    // Each !! throws NullPointerException if its child never appeared. A ps lacking p, s or z
    // therefore fails to parse even in lax mode.
    return ResponsePropertyDetailsModel(
      propertyId = value.propertyId!!,
      status = value.status!!,
      zone = value.zone!!
    )
  }

  /**
   * Writes nothing when value is null. Otherwise the outer element takes the name
   * overridingXmlElementTagName when one is given, and ps when it is not.
   */
  override fun toXml(
    writer: XmlWriter,
    config: TikXmlConfig,
    value: ResponsePropertyDetailsModel?,
    overridingXmlElementTagName: String?
  ) {
    if (value != null) {
      if (overridingXmlElementTagName == null) {
        writer.beginElement("ps")
      } else {
        writer.beginElement(overridingXmlElementTagName)
      }
      if (value.propertyId != null) {
        writer.beginElement("p")
        if (value.propertyId != null) {
          writer.textContent(value.propertyId)
        }
        writer.endElement()
      }
      if (value.status != null) {
        writer.beginElement("s")
        if (value.status != null) {
          try {
            // Writing splits exceptions the same way as reading: TypeConverterNotFoundException
            // passes through, and anything else becomes IOException.
            writer.textContent(typeConverter.write(value.status))
          } catch (convException: TypeConverterNotFoundException) {
            throw convException
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
        writer.endElement()
      }
      if (value.zone != null) {
        writer.beginElement("z")
        if (value.zone != null) {
          try {
            writer.textContent(typeConverter.write(value.zone))
          } catch (convException: TypeConverterNotFoundException) {
            throw convException
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
        writer.endElement()
      }
      writer.endElement()
    }
  }

  /**
   * Holds child values as they arrive in any order. Each field stays null until its child is read,
   * because the model's constructor needs all three at once.
   */
  class ValueHolder {
    var propertyId: String? = null
    var status: String? = null
    var zone: String? = null
  }
}
