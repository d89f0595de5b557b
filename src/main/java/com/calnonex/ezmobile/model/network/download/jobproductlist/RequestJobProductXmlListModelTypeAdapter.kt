/*
 * Reads and writes RequestJobProductXmlListModel as a <raids> element. Reading first skips or
 * rejects the element's attributes. Each child tag is then looked up in a binder map, its value is
 * stored in a ValueHolder, and the model is built from the holder at the end. The <aids> child is
 * handed whole to the adapter registered for RequestJobListInfoModel, so both adapters must be
 * reachable through the same TikXmlConfig. Writing emits <aids>, <deviceno> and <nlevel> in that
 * order inside the outer tag.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

public open class `RequestJobProductXmlListModel$$TypeAdapter` : TypeAdapter<RequestJobProductXmlListModel> {
  /**
   * Keyed by the three direct child tags of <raids> and built once in the constructor.
   */
  private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>()

  public constructor() : super() {
    childElementBinders.put("aids", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
          value: ValueHolder): Unit {
        // Delegates to the nested adapter, which reads the attributes and children of <aids>; this
        // adapter's loop then closes <aids> with endElement.
        value.existingJobInfo =
            typeConverterProvider.getTypeAdapter(RequestJobListInfoModel::class.java).fromXml(reader, typeConverterProvider, false)
      }
    })
    childElementBinders.put("deviceno", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
          value: ValueHolder): Unit {
        // Attributes on <deviceno> are dropped, or rejected in strict mode unless their name
        // starts with xmlns.
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()
          if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns"))
              throw IOException("Unread attribute '$attributeName' at path "
                  + reader.getPath())
          reader.skipAttributeValue()
        }
        // The text is stored as it is; a repeated <deviceno> overwrites the earlier value.
        value.deviceToken = reader.nextTextContent()
      }
    })
    childElementBinders.put("nlevel", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
          value: ValueHolder): Unit {
        // <nlevel> gets the same handling as <deviceno>: its attributes are dropped and the text
        // of the last <nlevel> is kept.
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()
          if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns"))
              throw IOException("Unread attribute '$attributeName' at path "
                  + reader.getPath())
          reader.skipAttributeValue()
        }
        value.notificationLevel = reader.nextTextContent()
      }
    })
  }

  /**
   * Parses the contents of the current <raids> element; the caller has consumed its start tag and
   * ends it afterwards.
   */
  public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
      beginElement: Boolean): RequestJobProductXmlListModel {
    val value: ValueHolder = ValueHolder()
    while (reader.hasAttribute()) {
      val attributeName: String = reader.nextAttributeName()
      if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns"))
          throw IOException("Could not map the xml attribute with the name '$attributeName' at path "
          + reader.getPath()
          + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      reader.skipAttributeValue()
    }
    //Consume element until its end or there is no text content anymore
    while (true) {
      // Loops until the reader has neither a child element nor any text left in <raids>.
      if (reader.hasElement()) {
        reader.beginElement()
        val elementName: String = reader.nextElementName()
        val childBinder: ChildElementBinder<ValueHolder>? = childElementBinders.get(elementName)
        if (childBinder != null) {
          childBinder.fromXml(reader, typeConverterProvider, value)
          reader.endElement()
        } else {
          if (typeConverterProvider.exceptionOnUnreadXml()) throw IOException("Could not map the xml element with the tag name <"
              + elementName
              + "> at path '"
              + reader.getPath()
              + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          // With strict mode off, an unknown child is skipped along with everything inside it.
          reader.skipRemainingElement()
        }
      } else if (reader.hasTextContent()) {
        if (typeConverterProvider.exceptionOnUnreadXml()) throw IOException("Could not map the xml element's text content at path '" + reader.getPath()
        + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        // Loose text inside <raids> is likewise ignored, or rejected in strict mode.
        reader.skipTextContent()
      } else {
        break
      }
    }
    // All three holder fields are lateinit, so a <raids> lacking any of <aids>, <deviceno> or
    // <nlevel> throws UninitializedPropertyAccessException here instead of producing a model.
    return RequestJobProductXmlListModel(value.existingJobInfo, value.deviceToken, value.notificationLevel)
  }

  public override fun toXml(writer: XmlWriter, typeConverterProvider: TikXmlConfig,
      value: RequestJobProductXmlListModel?, elementTagName: String?): Unit {
    // A null model writes nothing.
    if (value == null) return
    if (elementTagName == null) {
      writer.beginElement("raids")
    } else {
      writer.beginElement(elementTagName)
    }
    // These properties are declared non-null, so each check passes and all three children are
    // always written.
    if (value.existingJobInfo != null)
        // The nested adapter is given the explicit tag aids, which matches the key the reader
        // looks up.
        typeConverterProvider.getTypeAdapter(RequestJobListInfoModel::class.java).toXml(writer, typeConverterProvider,
        value.existingJobInfo, "aids")
    if (value.deviceToken != null) {
      writer.beginElement("deviceno")
      if (value.deviceToken != null) writer.textContent(value.deviceToken)
      writer.endElement()
    }
    if (value.notificationLevel != null) {
      writer.beginElement("nlevel")
      if (value.notificationLevel != null) writer.textContent(value.notificationLevel)
      writer.endElement()
    }
    writer.endElement()
  }

  /**
   * Parsing scratch state, one per fromXml call; each lateinit field stays unset until its element
   * is seen.
   */
  public class ValueHolder {
    public lateinit var existingJobInfo: RequestJobListInfoModel

    public lateinit var deviceToken: String

    public lateinit var notificationLevel: String
  }
}
