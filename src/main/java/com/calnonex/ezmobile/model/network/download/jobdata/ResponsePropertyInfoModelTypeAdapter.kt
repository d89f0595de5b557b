/*
 * Reads and writes ResponsePropertyInfoModel as a pn element whose children pid, mn and ln carry
 * its three strings. The init block registers one binder per child tag. fromXml skips or rejects
 * attributes, sends each child to its binder to fill a ValueHolder, and finally builds the model
 * from that holder. The mn and ln text goes through the shared typeConverter in both directions,
 * while pid is read and written unconverted, and toXml always emits pid, mn and ln in that order
 * inside pn or a caller-supplied tag.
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

class `ResponsePropertyInfoModel$$TypeAdapter` : TypeAdapter<ResponsePropertyInfoModel> {
  /**
   * A lookup table from child tag to binder, built before any parsing. A tag with no entry here
   * counts as unmapped in fromXml.
   */
  private val childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
  private val typeConverter = XMLEscapeStringConverter()

  init {
    childElementBinders.put(
      "pid",
      object : ChildElementBinder<ValueHolder> {
        override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
          while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // A namespace declaration such as xmlns:x is skipped in every mode. Any other
            // attribute on the child aborts parsing with IOException, but only when
            // exceptionOnUnreadXml is set.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
              throw IOException("Unread attribute '$attributeName' at path ${reader.path}")
            } else {
              reader.skipAttributeValue()
            }
          }
          // The text is stored raw, with no converter. The end tag of the child is left for
          // fromXml to close with endElement.
          value.propertyId = reader.nextTextContent()
        }
      },
    )
    childElementBinders.put(
      "mn",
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
                  value.maintenanceNote = typeConverter.read(reader.nextTextContent())
          } catch (convException: TypeConverterNotFoundException) {
            // A converter lookup failure keeps its own type. The next catch turns every other
            // converter exception into IOException.
            throw convException
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
      },
    )
    childElementBinders.put(
      "ln",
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
                  value.linenNote = typeConverter.read(reader.nextTextContent())
          } catch (convException: TypeConverterNotFoundException) {
            throw convException
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
      },
    )
  }

  override fun fromXml(
      reader: XmlReader,
      config: TikXmlConfig,
      isGenericList: Boolean,
  ): ResponsePropertyInfoModel {
    // Each call gets its own holder, so separate parses never share partial values.
    val value = ValueHolder()
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException(
            "Could not map the xml attribute with the name '$attributeName'" +
                " at path ${reader.path} to java class. Have you annotated such a field in your java class to map this xml attribute?" +
                " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().",
        )
      } else {
        reader.skipAttributeValue()
      }
    }
    // Child elements and text content may alternate; keep reading until neither is left
    while (true) {
      // Tags are matched by name, so the order ln, pid, mn still fills every field. If a tag
      // appears twice, the later text wins.
      if (reader.hasElement()) {
        reader.beginElement()
        val childElementName = reader.nextElementName()
        val childElementBinder = childElementBinders.get(childElementName)
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, config, value)
          // Binders leave the child open after reading its text, and this call closes it before
          // the next pass of the loop.
          reader.endElement()
        } else {
          if (config.exceptionOnUnreadXml()) {
            throw IOException(
                "Could not map the xml element with the tag name <$childElementName> at path '${reader.path}'" +
                    " to java class. Have you annotated such a field in your java class to map this xml attribute?" +
                    " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().",
            )
          } else {
            // Skips the whole unknown child, nested content included, and ends past its closing
            // tag.
            reader.skipRemainingElement()
          }
        }
      } else if (reader.hasTextContent()) {
        // Text that sits directly inside pn, outside any child, has no target field.
        if (config.exceptionOnUnreadXml()) {
          throw IOException(
              "Could not map the xml element's text content at path '${reader.path} to java class." +
                  " Have you annotated such a field in your java class to map the xml element's text content?" +
                  " Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().",
          )
        } else {
          reader.skipTextContent()
        }
      } else {
        break
      }
    }
    // A missing pid, mn or ln leaves its holder field null, and !! then throws
    // NullPointerException. All three children are therefore required in every mode.
    return ResponsePropertyInfoModel(
        propertyId = value.propertyId!!,
        maintenanceNote = value.maintenanceNote!!,
        linenNote = value.linenNote!!,
    )
  }

  override fun toXml(
      writer: XmlWriter,
      config: TikXmlConfig,
      value: ResponsePropertyInfoModel?,
      overridingXmlElementTagName: String?,
  ) {
    // A null model produces no output at all, not even an empty pn.
    if (value != null) {
      if (overridingXmlElementTagName == null) {
        writer.beginElement("pn")
      } else {
        writer.beginElement(overridingXmlElementTagName)
      }
      // Elements are written in the order pid, mn, ln, whatever order they were read in.
      if (value.propertyId != null) {
        writer.beginElement("pid")
        if (value.propertyId != null) {
          writer.textContent(value.propertyId)
        }
        writer.endElement()
      }
      if (value.maintenanceNote != null) {
        writer.beginElement("mn")
        if (value.maintenanceNote != null) {
          try {
            // Exceptions from the converter's write follow the same rule as reading:
            // TypeConverterNotFoundException passes through as is, and others are wrapped in
            // IOException.
            writer.textContent(typeConverter.write(value.maintenanceNote))
          } catch (convException: TypeConverterNotFoundException) {
            throw convException
          } catch (e: Exception) {
            throw IOException(e)
          }
        }
        writer.endElement()
      }
      if (value.linenNote != null) {
        writer.beginElement("ln")
        if (value.linenNote != null) {
          try {
            writer.textContent(typeConverter.write(value.linenNote))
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
   * A mutable, nullable staging area for one pn element. It is needed because the values arrive
   * one child at a time, while ResponsePropertyInfoModel takes all three in its constructor.
   */
  class ValueHolder {
    var propertyId: String? = null
    var maintenanceNote: String? = null
    var linenNote: String? = null
  }
}
