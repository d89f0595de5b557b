/*
 * Reads and writes ResponseJobIdListModel as an <in> element with the children <i>, <a>, <o>, <cd>
 * and <s>. The constructor registers one binder per child tag. fromXml skips or rejects
 * attributes, sends each child to its binder, which stores into a fresh ValueHolder, and builds
 * the model when the element's content runs out. <cd> goes through a single XMLDateConverter held
 * by the adapter for both reading and writing, and any failure it raises other than
 * TypeConverterNotFoundException is wrapped in IOException. toXml writes the children back in the
 * order i, a, o, cd, s, leaving out <cd> when there is no date.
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

public open class `ResponseJobIdListModel$$TypeAdapter` : TypeAdapter<ResponseJobIdListModel> {
  /**
   * Maps the child tag names of <in> to their binders; it is filled in the constructor only.
   */
  private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>()

  /**
   * Date converter shared by the <cd> binder and by toXml; this adapter does not look one up in
   * TikXmlConfig.
   */
  private val typeConverter1:XMLDateConverter = XMLDateConverter()

  public constructor() : super() {
    childElementBinders.put("i", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
          value: ValueHolder): Unit {
        // Attributes on <i> are dropped, or raise IOException in strict mode unless their name
        // starts with xmlns.
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()
          if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns"))
              throw IOException("Unread attribute '$attributeName' at path "
                  + reader.getPath())
          reader.skipAttributeValue()
        }
        // Parsed as an Int. If <i> never appears, inspectionId keeps the holder default of 0, and
        // a repeated <i> keeps the last value.
        value.inspectionId = reader.nextTextContentAsInt()
      }
    })
    childElementBinders.put("a", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
          value: ValueHolder): Unit {
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()
          if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns"))
              throw IOException("Unread attribute '$attributeName' at path "
                  + reader.getPath())
          reader.skipAttributeValue()
        }
        // Raw text of <a>; later occurrences replace earlier ones.
        value.status = reader.nextTextContent()
      }
    })
    childElementBinders.put("o", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
          value: ValueHolder): Unit {
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()
          if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns"))
              throw IOException("Unread attribute '$attributeName' at path "
                  + reader.getPath())
          reader.skipAttributeValue()
        }
        // The same rule applies to <o>: attributes are dropped and the last text is kept.
        value.otherStatus = reader.nextTextContent()
      }
    })
    childElementBinders.put("cd", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
          value: ValueHolder): Unit {
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()
          if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns"))
              throw IOException("Unread attribute '$attributeName' at path "
                  + reader.getPath())
          reader.skipAttributeValue()
        }
        // The converter turns the text into a Date. Other failures, such as a parse error from the
        // converter, surface as an IOException wrapping the original cause, while
        // TypeConverterNotFoundException is rethrown unchanged.
        try {
          value.cancelDate = typeConverter1.read(reader.nextTextContent())
        } catch (e:TypeConverterNotFoundException){
          throw e
        } catch (e:Exception){
          throw IOException(e)
        }
      }
    })
    childElementBinders.put("s", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
          value: ValueHolder): Unit {
        while (reader.hasAttribute()) {
          val attributeName: String = reader.nextAttributeName()
          if (typeConverterProvider.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns"))
              throw IOException("Unread attribute '$attributeName' at path "
                  + reader.getPath())
          reader.skipAttributeValue()
        }
        // The text of <s> becomes jobStatus, the one var property of the model; a repeated <s>
        // keeps the last value.
        value.jobStatus = reader.nextTextContent()
      }
    })
  }

  /**
   * Parses the body of the current <in> element; the caller consumes the start tag and name and
   * also ends the element.
   */
  public override fun fromXml(reader: XmlReader, typeConverterProvider: TikXmlConfig,
      beginElement: Boolean): ResponseJobIdListModel {

    val value: ValueHolder = ValueHolder()

    // Attributes of <in> itself are not mapped to any field.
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
      // Each pass consumes one child element or one text run; the loop stops when neither remains.
      if (reader.hasElement()) {
        reader.beginElement()
        val elementName: String = reader.nextElementName()
        val childBinder: ChildElementBinder<ValueHolder>? = childElementBinders.get(elementName)
        if (childBinder != null) {
          childBinder.fromXml(reader, typeConverterProvider, value)
          // Closes the child opened by beginElement above, after its binder has read the content.
          reader.endElement()
        } else {
          if (typeConverterProvider.exceptionOnUnreadXml()) throw IOException("Could not map the xml element with the tag name <"
              + elementName
              + "> at path '"
              + reader.getPath()
              + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
          // With strict mode off, an unmapped child is skipped whole.
          reader.skipRemainingElement()
        }
      } else if (reader.hasTextContent()) {
        if (typeConverterProvider.exceptionOnUnreadXml()) throw IOException("Could not map the xml element's text content at path '" + reader.getPath()
        + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        // Text directly inside <in> is not mapped either.
        reader.skipTextContent()
      } else {
        break
      }
    }
    // status, otherStatus and jobStatus are lateinit, so an <in> missing <a>, <o> or <s> throws
    // UninitializedPropertyAccessException here. A missing <i> gives 0, and a missing <cd> gives
    // null.
    return ResponseJobIdListModel(value.inspectionId, value.status, value.otherStatus, value.cancelDate, value.jobStatus)
  }

  public override fun toXml(writer: XmlWriter, typeConverterProvider: TikXmlConfig,
      value: ResponseJobIdListModel?, elementTagName: String?): Unit {
    // Nothing is written for a null model.
    if (value == null) return
    if (elementTagName == null) {
      writer.beginElement("in")
    } else {
      writer.beginElement(elementTagName)
    }
    // <i> is written unconditionally because inspectionId is a plain Int.
    writer.beginElement("i")
    writer.textContent(value.inspectionId)
    writer.endElement()
    // status is non-null in the model, so <a> is always written; the same holds for <o> and <s>
    // below.
    if (value.status != null) {
      writer.beginElement("a")
      if (value.status != null) writer.textContent(value.status)
      writer.endElement()
    }
    if (value.otherStatus != null) {
      writer.beginElement("o")
      if (value.otherStatus != null) writer.textContent(value.otherStatus)
      writer.endElement()
    }
    // Only the date is optional: when cancelDate is null, no <cd> element is emitted, and that
    // reads back as null.
    if (value.cancelDate != null) {
      writer.beginElement("cd")
      if (value.cancelDate != null) {
        // Converter errors on write are wrapped in the same way as on read.
        try {
          writer.textContent(typeConverter1.write(value.cancelDate))
        } catch (e:TypeConverterNotFoundException){
          throw e
        } catch (e:Exception){
          throw IOException(e)
        }
      }
      writer.endElement()
    }
    if (value.jobStatus != null) {
      writer.beginElement("s")
      if (value.jobStatus != null) writer.textContent(value.jobStatus)
      writer.endElement()
    }
    writer.endElement()
  }

  /**
   * Per-call parse state. The defaults of 0 and null cover a missing <i> and <cd>, while the
   * lateinit strings must be set before the model is built.
   */
  public class ValueHolder {
    public var inspectionId: Int = 0

    public lateinit var status: String

    public lateinit var otherStatus: String

    public var cancelDate: Date? = null

    public lateinit var jobStatus: String
  }
}
