/*
 * Converts ResponseTopicDetailModel to and from XML for TikXml. fromXml reads the element's
 * children in any order into a mutable ValueHolder. It finds the handler for each child by tag in
 * childElementBinders, a map filled once in init with nine binders, one per field. When the
 * element is exhausted, it builds the model from the holder. toXml walks the model's fields in a
 * fixed order and writes one child per field. Numeric fields go straight to the writer. Dates pass
 * through typeConverter2, and every text field except noteType passes through typeConverter1. Both
 * converters and the binder map are shared by all calls on this adapter instance.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.calnonex.ezmobile.model.network.converter.XMLPSTDateConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.Date
import java.util.HashMap

// TikXml looks this adapter up by its "$$TypeAdapter" name.
class `ResponseTopicDetailModel$$TypeAdapter` : TypeAdapter<ResponseTopicDetailModel> {
  /**
   * The three numeric fields start at 0, so a missing "il", "ir" or "ti" quietly yields 0; the
   * String and Date fields stay null and make the final constructor call throw.
   */
  class ValueHolder {
    var inspLogId: Long = 0

    var inspectorId: Int = 0

    var writer: String? = null

    var noteType: String? = null

    var log: String? = null

    var timeStamp: Date? = null

    var topicId: Long = 0

    var topicName: String? = null

    var ccToList: String? = null
  }

  @Throws(IOException::class)
  override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean)
      : ResponseTopicDetailModel {
    // A new holder per call, so nothing read for one "jn" leaks into the next.
    val value = ValueHolder()
    // Attributes on "jn" are never mapped: "xmlns…" names are always skipped, and any other name
    // throws only when exceptionOnUnreadXml is on.
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name '" + attributeName
            + "' at path " + reader.path
            + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      }
      reader.skipAttributeValue()
    }
    // Each recognised child overwrites its holder field, so with two "l" children the later text
    // wins. When no element or text remains, the model is built, and writer, noteType, log,
    // timeStamp, topicName or ccToList still being null throws from !!.
    while (true) {
      when {
        reader.hasElement() -> {
          reader.beginElement()
          val tag = reader.nextElementName()
          // Tags must match one of the nine keys exactly; a misspelt tag such as "tl" takes the
          // unread-element branch.
          val binder = childElementBinders[tag]
          if (binder != null) {
            binder.fromXml(reader, config, value)
            reader.endElement()
          } else {
            if (config.exceptionOnUnreadXml()) {
              throw IOException("Could not map the xml element with the tag name <" + tag
                  + "> at path '" + reader.path
                  + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            // Skipping consumes the whole unknown child, nested content included, so the loop
            // stays aligned on siblings.
            reader.skipRemainingElement()
          }
        }
        // Text placed directly between the children of "jn" has no field and is dropped unless
        // exceptionOnUnreadXml is on.
        reader.hasTextContent() -> {
          if (config.exceptionOnUnreadXml()) {
            throw IOException("Could not map the xml element's text content at path '" + reader.path
                + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          }
          reader.skipTextContent()
        }
        else -> return ResponseTopicDetailModel(value.inspLogId, value.inspectorId
            , value.writer!!, value.noteType!!, value.log!!, value.timeStamp!!, value.topicId
            , value.topicName!!, value.ccToList!!)
      }
    }
  }

  /**
   * The XmlWriter parameter is named writer, while value.writer is the model's String field; calls
   * such as writer.beginElement always go to the XmlWriter.
   */
  @Throws(IOException::class)
  override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseTopicDetailModel?
      , overridingXmlElementTagName: String?) {
    if (value == null) {
      return
    }
    if (overridingXmlElementTagName == null) {
      writer.beginElement("jn")
    } else {
      writer.beginElement(overridingXmlElementTagName)
    }
    // "il", "ir" and "ti" are primitives and are always written, even as 0. The other fields are
    // written only when non-null. The order here (il, ir, irn, t, l, w, ti, tn, cl) fixes the
    // output order, though fromXml accepts any order.
    writer.beginElement("il")
    writer.textContent(value.inspLogId)
    writer.endElement()
    writer.beginElement("ir")
    writer.textContent(value.inspectorId)
    writer.endElement()
    if (value.writer != null) {
      writer.beginElement("irn")
      if (value.writer != null) {
        try {
          // "irn", "l", "tn" and "cl" all go through typeConverter1, and their binders read
          // through the same converter type, so a change to the converter belongs on both sides.
          writer.textContent(typeConverter1.write(value.writer))
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
      writer.endElement()
    }
    if (value.noteType != null) {
      writer.beginElement("t")
      if (value.noteType != null) {
        // noteType is written as raw text with no converter, matching the way its binder reads it.
        writer.textContent(value.noteType)
      }
      writer.endElement()
    }
    if (value.log != null) {
      writer.beginElement("l")
      if (value.log != null) {
        try {
          writer.textContent(typeConverter1.write(value.log))
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
      writer.endElement()
    }
    if (value.timeStamp != null) {
      writer.beginElement("w")
      if (value.timeStamp != null) {
        try {
          // Only typeConverter2 turns the Date into text here, and the "w" binder reads it back
          // through the same instance.
          writer.textContent(typeConverter2.write(value.timeStamp))
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
      writer.endElement()
    }
    writer.beginElement("ti")
    writer.textContent(value.topicId)
    writer.endElement()
    if (value.topicName != null) {
      writer.beginElement("tn")
      if (value.topicName != null) {
        try {
          writer.textContent(typeConverter1.write(value.topicName))
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
      writer.endElement()
    }
    if (value.ccToList != null) {
      writer.beginElement("cl")
      if (value.ccToList != null) {
        try {
          writer.textContent(typeConverter1.write(value.ccToList))
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
      writer.endElement()
    }
    // Closes "jn", or whatever overriding tag name was opened above.
    writer.endElement()
  }

  /**
   * Maps child tag to binder; filled once in init and afterwards only read by fromXml.
   */
  private var childElementBinders : MutableMap<String, ChildElementBinder<ValueHolder>> =
        HashMap()

  /**
   * One instance serves all four escaped text fields, on both reading and writing.
   */
  private var typeConverter1 = XMLEscapeStringConverter()

  private var typeConverter2 = XMLPSTDateConverter()

  /**
   * Kotlin runs initialisers and init blocks in source order, so the map and both converters
   * declared above are ready here; moving this block above them would leave them null.
   */
  init {
    // binder1 is reassigned for each tag, but each put stores the object current at that moment,
    // so the map ends up holding nine distinct binders.
    var binder1: ChildElementBinder<ValueHolder> = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        // Attributes on a child element are never mapped either; this loop repeats in every binder
        // below.
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        // Parses the element text as a long; text that is not a number, such as "12a", makes the
        // read fail.
        value.inspLogId = reader.nextTextContentAsLong()
      }
    }
    childElementBinders.put("il", binder1)
    binder1 = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        // Read as an Int, unlike the two Long ids, so a value above 2147483647 cannot be stored
        // here.
        value.inspectorId = reader.nextTextContentAsInt()
      }
    }
    childElementBinders.put("ir", binder1)
    binder1 = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        try {
          // Failures other than TypeConverterNotFoundException come out as an IOException that
          // wraps the cause.
          value.writer = typeConverter1.read(reader.nextTextContent())
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
    }
    childElementBinders.put("irn", binder1)
    binder1 = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        // Taken as it appears, with no converter, unlike the other text fields.
        value.noteType = reader.nextTextContent()
      }
    }
    childElementBinders.put("t", binder1)
    binder1 = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        try {
          value.log = typeConverter1.read(reader.nextTextContent())
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
    }
    childElementBinders.put("l", binder1)
    binder1 = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        try {
          // The date text is parsed only through typeConverter2; whatever it cannot parse surfaces
          // as IOException.
          value.timeStamp = typeConverter2.read(reader.nextTextContent())
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
    }
    childElementBinders.put("w", binder1)
    binder1 = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        // Same long parsing as "il"; an empty "ti" element cannot be parsed either.
        value.topicId = reader.nextTextContentAsLong()
      }
    }
    childElementBinders.put("ti", binder1)
    binder1 = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        try {
          value.topicName = typeConverter1.read(reader.nextTextContent())
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
    }
    childElementBinders.put("tn", binder1)
    binder1 = object : ChildElementBinder<ValueHolder> {
      @Throws(IOException::class)
      override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
        while (reader.hasAttribute()) {
          val attributeName = reader.nextAttributeName()
          if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + attributeName + "' at path "
                + reader.path)
          }
          reader.skipAttributeValue()
        }
        try {
          value.ccToList = typeConverter1.read(reader.nextTextContent())
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
    }
    // Last of the nine registrations. A new child tag needs a binder here, a ValueHolder field, a
    // constructor argument and a matching block in toXml.
    childElementBinders.put("cl", binder1)
  }
}
