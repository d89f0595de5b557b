/*
 * Reads and writes RequestPropertyPhotoModel as XML through TikXml. fromXml checks the attributes
 * of <pp>, then walks its children. The <pu> and <pf> wrappers go to nested binders, whose inner
 * <pui> and <pfi> binders hand each item to the adapter that config holds for its model type. Each
 * result is appended to a list in the ValueHolder. toXml mirrors this: it writes both wrappers and
 * passes every item to the same item adapters. Unknown attributes, children and stray text throw
 * IOException when config.exceptionOnUnreadXml() is on, and are skipped when it is off.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `RequestPropertyPhotoModel$$TypeAdapter` : TypeAdapter<RequestPropertyPhotoModel> {
  /**
   * The top-level map holds only the two wrapper tags; the item tags live in each nested binder's
   * own map.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> =
      HashMap()

  init {
    // Within <pu>, each <pui> child becomes one RequestPropertyUpdateModel.
    childElementBinders.put("pu", object : NestedChildElementBinder<ValueHolder>(false) {
      init {
        childElementBinders = HashMap()
        childElementBinders.put("pui", object : ChildElementBinder<ValueHolder> {
          override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            // The list is made on the first item and appended to after that. Items therefore keep
            // document order, and a second <pu> wrapper adds to the same list rather than
            // replacing it.
            if (value.updateList == null) {
              value.updateList = ArrayList<RequestPropertyUpdateModel>()
            }

            // The item adapter is looked up from config for each item, and it reads the contents
            // of the <pui> element.
            value.updateList!!.add(config.getTypeAdapter<RequestPropertyUpdateModel>(RequestPropertyUpdateModel::class.java).fromXml(reader, config, false))

          }
        })
      }
    })

    // Uses the same scheme as <pu>: each <pfi> child inside <pf> becomes one
    // RequestPropertyForceModel.
    childElementBinders.put("pf", object : NestedChildElementBinder<ValueHolder>(false) {
      init {
        childElementBinders = HashMap()
        childElementBinders.put("pfi", object : ChildElementBinder<ValueHolder> {
          override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
            if (value.forceList == null) {
              value.forceList = ArrayList<RequestPropertyForceModel>()
            }

            value.forceList!!.add(config.getTypeAdapter<RequestPropertyForceModel>(RequestPropertyForceModel::class.java).fromXml(reader, config, false))

          }
        })
      }
    })

  }

  override fun fromXml(reader: XmlReader, config: TikXmlConfig,
      isGenericList: Boolean): RequestPropertyPhotoModel {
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

    // Children are read one per pass, in any order, until no element or text is left.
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
        // Text directly inside <pp> maps to no field.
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


    // A list with no <pui> or <pfi> read, including an empty <pu/> or <pf/>, becomes an empty
    // list.
    return RequestPropertyPhotoModel(updateList = _value.updateList ?: ArrayList<RequestPropertyUpdateModel>(), forceList =
    _value.forceList ?: ArrayList<RequestPropertyForceModel>())
  }

  /**
   * A null value writes nothing. The outer tag is pp unless the parent passes another name.
   */
  override fun toXml(writer: XmlWriter, config: TikXmlConfig,  value: RequestPropertyPhotoModel?,
      overridingXmlElementTagName: String?) {
    if (value != null) {
    if (overridingXmlElementTagName == null) {
    writer.beginElement("pp")
    } else {
    writer.beginElement(overridingXmlElementTagName)
    }

    		// <pu> is always written, so an empty list produces an empty <pu/>, which fromXml
    		// reads back as an empty list.
    		writer.beginElement("pu")

    		      if(value.updateList != null) {
    		      for(item in value.updateList) {
    		      // Each item is written by its own adapter under the tag pui, the same tag
    		      // fromXml looks for. Example: two updates give
    		      // <pu><pui>…</pui><pui>…</pui></pu>.
    		      config.getTypeAdapter<RequestPropertyUpdateModel>(RequestPropertyUpdateModel::class.java).toXml(writer, config, item, "pui")
    		      }
    		      }
    writer.endElement()

    		// <pf> follows <pu> and is likewise always written, with each item tagged pfi.
    		writer.beginElement("pf")

    		      if(value.forceList != null) {
    		      for(item in value.forceList) {
    		      config.getTypeAdapter<RequestPropertyForceModel>(RequestPropertyForceModel::class.java).toXml(writer, config, item, "pfi")
    		      }
    		      }
    writer.endElement()

          writer.endElement()
      }
    }

  /**
   * Both lists stay null until an item arrives; fromXml substitutes empty lists for null.
   */
  class ValueHolder {
    var updateList: MutableList<RequestPropertyUpdateModel>? = null

    var forceList: MutableList<RequestPropertyForceModel>? = null

  }
}
