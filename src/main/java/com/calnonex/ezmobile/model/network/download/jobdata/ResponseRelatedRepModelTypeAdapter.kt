/*
 * Converts ResponseRelatedRepModel to and from XML for TikXml. fromXml gathers child values into a
 * mutable ValueHolder and sends each child tag to a binder in childElementBinders. Once the
 * element has no children or text left, it builds the immutable model from the holder. toXml
 * writes the same layout back. The "frs" binder is nested and keeps its own map holding only "fr",
 * so list items are recognised only inside that wrapper. Each item is handed to the adapter TikXml
 * holds for ResponseRelatedRepDetailModel. The binders and the shared typeConverter1 are set up
 * once in init and are only read after that.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

// TikXml looks this adapter up by its "$$TypeAdapter" name.
class `ResponseRelatedRepModel$$TypeAdapter` : TypeAdapter<ResponseRelatedRepModel> {
  /**
   * Scratch storage for the constructor arguments, filled as children arrive; null means that
   * child has not been seen yet.
   */
  class ValueHolder {
    /**
     * Created on the first "fr" and appended to on every later one, so two "frs" wrappers with two
     * items each give one list of four.
     */
    var repList: MutableList<ResponseRelatedRepDetailModel>? = null

    var pieceRate: String? = null
  }

  @Throws(IOException::class)
  override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean)
      : ResponseRelatedRepModel {
    val value = ValueHolder()
    // Root attributes carry no data; names starting with "xmlns" are always skipped, and any other
    // name is fatal only when exceptionOnUnreadXml is on.
    while (reader.hasAttribute()) {
      val attributeName = reader.nextAttributeName()
      if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name '" + attributeName
            + "' at path " + reader.path
            + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      }
      reader.skipAttributeValue()
    }
    // Runs until the element has neither child elements nor text left, then builds the model; a
    // missing "pr" makes pieceRate!! throw, while a missing list just leaves repList null.
    while (true) {
      when {
        reader.hasElement() -> {
          reader.beginElement()
          val tag = reader.nextElementName()
          // Only "frs" and "pr" are registered at this level, so an "fr" placed directly under
          // "rrfi" is treated as unread.
          val binder = childElementBinders[tag]
          if (binder != null) {
            binder.fromXml(reader, config, value)
            // The binder consumes the child's content; endElement closes it so the loop resumes at
            // the next sibling.
            reader.endElement()
          } else {
            if (config.exceptionOnUnreadXml()) {
              throw IOException("Could not map the xml element with the tag name <" + tag
                  + "> at path '" + reader.path
                  + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            // Unknown children are skipped whole, including anything nested inside them.
            reader.skipRemainingElement()
          }
        }
        reader.hasTextContent() -> {
          if (config.exceptionOnUnreadXml()) {
            throw IOException("Could not map the xml element's text content at path '" + reader.path
                + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          }
          reader.skipTextContent()
        }
        else -> return ResponseRelatedRepModel(value.repList, value.pieceRate!!)
      }
    }
  }

  @Throws(IOException::class)
  override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseRelatedRepModel?
      , overridingXmlElementTagName: String?) {
    if (value == null) {
      return
    }
    if (overridingXmlElementTagName == null) {
      writer.beginElement("rrfi")
    } else {
      writer.beginElement(overridingXmlElementTagName)
    }
    // The wrapper is written even when repList is null; that empty "frs" reads back as a null
    // list, because no "fr" ever creates one.
    writer.beginElement("frs")
    if (value.repList != null) {
      val repList1 = value.repList
      val size = repList1.size
      for (i in 0 until size) {
        val item = repList1.get(i)
        val typeAdapter = config.getTypeAdapter(ResponseRelatedRepDetailModel::class.java)
        // Items go out under "fr", the tag the nested binder looks for when reading.
        typeAdapter.toXml(writer, config, item, "fr")
      }
    }
    writer.endElement()
    if (value.pieceRate != null) {
      writer.beginElement("pr")
      if (value.pieceRate != null) {
        // TypeConverterNotFoundException passes through unchanged; any other converter failure is
        // wrapped in IOException.
        try {
          writer.textContent(typeConverter1.write(value.pieceRate))
        } catch (e1: TypeConverterNotFoundException) {
          throw e1
        } catch (e: Exception) {
          throw IOException(e)
        }
      }
      writer.endElement()
    }
    writer.endElement()
  }

  private var childElementBinders : MutableMap<String, ChildElementBinder<ValueHolder>> =
      HashMap()

  private var typeConverter1 = XMLEscapeStringConverter()

  /**
   * Kotlin runs property initialisers and init blocks in source order, so childElementBinders and
   * typeConverter1 already exist here; moving this block above their declarations would leave them
   * null.
   */
  init {
    run {
      var binder: ChildElementBinder<ValueHolder>
      // This binder walks the children of "frs" itself and looks each tag up in its own map.
      binder = object : NestedChildElementBinder<ValueHolder>(false) {
        init {
          // Inside the anonymous object this name resolves to the nested binder's own map, not the
          // adapter's, so "fr" is registered one level down.
          childElementBinders = HashMap()
          var binder: ChildElementBinder<ValueHolder>
          binder = object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder
            ) {
              if (value.repList == null) {
                value.repList = mutableListOf()
              }
              value.repList!!.add(
                  config.getTypeAdapter(ResponseRelatedRepDetailModel::class.java)
                  .fromXml(reader, config, false) as ResponseRelatedRepDetailModel
              )
            }
          }
          childElementBinders.put("fr", binder)
        }
      }
      childElementBinders.put("frs", binder)
    }
    run {
      val binder =
          object : ChildElementBinder<ValueHolder> {
            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder
            ) {
              while (reader.hasAttribute()) {
                val attributeName = reader.nextAttributeName()
                if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                  throw IOException("Unread attribute '" + attributeName + "' at path "
                      + reader.path)
                }
                reader.skipAttributeValue()
              }
              try {
                // A repeated "pr" overwrites the earlier value, so the last one wins.
                value.pieceRate = typeConverter1.read(reader.nextTextContent())
              } catch (e1: TypeConverterNotFoundException) {
                throw e1
              } catch (e: Exception) {
                throw IOException(e)
              }
            }
          }
      childElementBinders.put("pr", binder)
    }
  }
}
