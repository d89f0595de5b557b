/*
 * Reads and writes RequestInventoryCode as XML through TikXml. fromXml checks the element's own
 * attributes, then loops over its child elements. It sends <bc> and <n> to binders that fill a
 * mutable ValueHolder, and builds the immutable model once no child is left. toXml reverses this:
 * it opens <sil> or a tag the caller supplies, and writes each non-null field through the same
 * shared converter. Strictness comes from config.exceptionOnUnreadXml(). When it is on, any
 * unknown attribute, child or stray text throws IOException; when it is off, these are skipped.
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

class `RequestInventoryCode$$TypeAdapter` : TypeAdapter<RequestInventoryCode> {
  /**
   * Maps a child tag name to the binder that reads it; it is filled once in init and only read
   * after that.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> =
      HashMap()

  /**
   * One converter instance serves both fields, for reading and for writing.
   */
  private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

  init {
    childElementBinders.put("bc", object : ChildElementBinder<ValueHolder> {
          override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            // Attributes on <bc> map to no field. xmlns declarations are skipped even in strict
            // mode; any other attribute throws when strict.
            while (reader.hasAttribute()) {
              val name = reader.nextAttributeName()
              if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Unread attribute '${name}' at path ${reader.getPath()}")
              } else {
                reader.skipAttributeValue()
              }
            }
            // TypeConverterNotFoundException passes through unchanged, while every other converter
            // failure is wrapped, so callers see IOException for bad content.
            try {
              value.code = typeConverter1.read(reader.nextTextContent())
            } catch (e: TypeConverterNotFoundException) {
              throw e
            } catch (e: Exception) {
              throw IOException(e)
            }

          }
        })

    // Works the same way as the <bc> binder but fills name.
    childElementBinders.put("n", object : ChildElementBinder<ValueHolder> {
          override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            while (reader.hasAttribute()) {
              val name = reader.nextAttributeName()
              if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Unread attribute '${name}' at path ${reader.getPath()}")
              } else {
                reader.skipAttributeValue()
              }
            }
            try {
              value.name = typeConverter1.read(reader.nextTextContent())
            } catch (e: TypeConverterNotFoundException) {
              throw e
            } catch (e: Exception) {
              throw IOException(e)
            }

          }
        })

  }

  override fun fromXml(reader: XmlReader, config: TikXmlConfig,
      isGenericList: Boolean): RequestInventoryCode {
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

    // Children may come in any order. Each pass handles one child element or one run of text, and
    // the loop ends when neither remains.
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val elementName = reader.nextElementName()
        // A repeated child runs its binder again, and the last value wins. endElement closes the
        // child only after a matched binder has read it.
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
        // Text that sits directly inside <sil>, outside any child, has no field to go to.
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


    // A <sil> without <bc> leaves code null, and the !! then throws NullPointerException; a
    // missing <n> gives a null name. Example: <sil><bc>A1</bc></sil> yields code from converting
    // A1 and a null name.
    return RequestInventoryCode(code = _value.code!!, name = _value.name)
  }

  /**
   * A null value writes nothing at all. The tag defaults to sil, but a parent adapter can pass
   * another name, as it does for list items.
   */
  override fun toXml(writer: XmlWriter, config: TikXmlConfig,  value: RequestInventoryCode?,
      overridingXmlElementTagName: String?) {
    if (value != null) {
    if (overridingXmlElementTagName == null) {
    writer.beginElement("sil")
    } else {
    writer.beginElement(overridingXmlElementTagName)
    }

    		// bc is written before n. n is left out when name is null, so reading the output back
    		// gives null again.
    		if (value.code != null) {
    		      writer.beginElement("bc")
    		      if (value.code != null) {
    		      try {
   		      writer.textContent(typeConverter1.write(value.code))
   		      }catch(e: TypeConverterNotFoundException){
    		      throw e
    		      } catch(e: Exception) {
    		      throw IOException(e)
    		      }
    		      }
    		      writer.endElement()
    		}

    		if (value.name != null) {
    		      writer.beginElement("n")
    		      if (value.name != null) {
    		      try {
   		      writer.textContent(typeConverter1.write(value.name))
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
   * Holds the fields as they are read, because the model's constructor needs all values at once.
   */
  class ValueHolder {
    var code: String? = null

    var name: String? = null

  }
}
