/*
 * Converts between XML and ResponseJobDataDetailsModel. fromXml walks the children of one element,
 * looks each tag up in childElementBinders, and lets the matching binder store the value into a
 * fresh ValueHolder; the holder is then turned into the immutable model. The init block builds the
 * binder map once per adapter instance, next to four converter instances, so each parse keeps its
 * own state only in its ValueHolder. toXml goes the other way: it writes the fields in a fixed
 * order and hands nested items to the adapters that config returns for their types. Reading does
 * not depend on element order, because dispatch is by tag name.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.calnonex.ezmobile.model.network.converter.XMLShortDateConverter
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubDetailModel
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * One instance can serve any number of parses. Nothing outside init writes to the binder map or
 * the converter fields, and each fromXml call creates its own ValueHolder. The root map ends up
 * with 48 entries: 42 scalar tags from i to nc, the five list wrappers atts, gs, ppst, jns and
 * its, and the single nested child maa.
 */
class `ResponseJobDataDetailsModel$$TypeAdapter` : TypeAdapter<ResponseJobDataDetailsModel> {
            /**
             * The reader must be just inside this element's start tag, with its attributes still
             * unread. The method consumes the attributes, then every child element and run of
             * text, and returns once none remain, without reading the closing tag. Unmapped XML
             * raises IOException when config.exceptionOnUnreadXml() is true. A required element
             * that never appeared raises NullPointerException at the constructor call below.
             */
            @Throws(IOException::class)
            override fun fromXml(
              reader: XmlReader, config: TikXmlConfig,
              isGenericList: Boolean,
            ): ResponseJobDataDetailsModel {
              // Created anew on every call, so values from one parse never carry into the next.
              // Every binder writes into this object, and the constructor call at the end reads
              // from it.
              val holder = ValueHolder()

              // No attribute of the root element is mapped to a field, so each attribute is either
              // skipped or rejected here before any child is looked at.
              while (reader.hasAttribute()) {
                val attributeName = reader.nextAttributeName()
                // Attributes whose names start with xmlns are namespace declarations and are
                // always skipped. Any other attribute is skipped only while
                // config.exceptionOnUnreadXml() is false. For example, <in v="1"> parses with the
                // flag off and throws with it on, while an xmlns declaration passes in both modes.
                if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                  reader.skipAttributeValue()
                } else {
                  // The first unmapped attribute aborts the parse. The message includes the
                  // attribute name and reader.path so the offending spot can be located in the
                  // payload.
                  throw IOException(
                      "Could not map the xml attribute with the name '" + attributeName + "' at path "
                      + reader.path
                      + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                }
              }

              // Each pass handles one child element or one run of text. The loop ends at the first
              // point where the reader reports neither, which is the end of this element's
              // content.
              while (true) {
                if (reader.hasElement()) {
                  // Enters the child before reading its name, which is the order these reader
                  // calls follow throughout this file. The binder invoked below then starts at the
                  // child's attributes.
                  reader.beginElement()
                  // The name is the key into childElementBinders and must match exactly, so a tag
                  // with a different case or a namespace prefix counts as unknown.
                  val childElementName = reader.nextElementName()
                  // Only tags registered in init resolve here. Item tags such as a, g, data, jn
                  // and it live in the nested binders' own maps, so they return null at this
                  // level.
                  val child = childElementBinders[childElementName]
                  // A match hands the reader to the binder, which consumes the child's attributes
                  // and content and stores the result in holder. It must stop at the child's end
                  // rather than close it, because the endElement below closes the same child.
                  if (child != null) {
                    child.fromXml(reader, config, holder)
                    // Closes the child the binder just read, so the next pass starts at its
                    // following sibling.
                    reader.endElement()
                  } else {
                    // Unknown child. With the flag off, skipRemainingElement discards it together
                    // with everything nested in it, and this branch makes no endElement call of
                    // its own. A newer server field therefore does not break older readers while
                    // the flag is off.
                    if (!config.exceptionOnUnreadXml()) {
                      reader.skipRemainingElement()
                    } else {
                      // With the flag on, the first unknown tag aborts the whole parse, and
                      // nothing of the partly filled holder is returned.
                      throw IOException(
                          "Could not map the xml element with the tag name <" + childElementName + "> at path '"
                          + reader.path
                          + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    }
                  }
                } else if (reader.hasTextContent()) {
                  // Text lying directly inside the root, outside any child, has no field to go to.
                  // It is discarded or rejected under the same flag as unknown elements.
                  if (!config.exceptionOnUnreadXml()) {
                    reader.skipTextContent()
                  } else {
                    // Raised only when the flag is on. The path in the message points at the root
                    // element whose loose text was found.
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.path
                        + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                  }
                } else {
                  // Neither a child nor text remains, so this element's content is exhausted. Its
                  // closing tag is left for the caller.
                  break
                }
              }
              // The arguments are positional and must follow the constructor's parameter order, so
              // inserting or reordering a parameter needs the same change here. Each !! marks a
              // required element: if <ss> never appeared, holder.status is still null and this
              // throws NullPointerException. Int fields and updateProductCode carry no check, so a
              // missing <sn> silently gives sortNum = 0. startDate, departDate, nextArrivalDate,
              // mapAddress and the five lists pass through as null when their elements were
              // absent.
              return ResponseJobDataDetailsModel(
                holder.inspectionId,
                holder.riskId,
                holder.ownerCoId,
                holder.inspectorId,
                holder.syncStatus!!,
                holder.formCoId,
                holder.productCode!!,
                holder.status!!,
                holder.description!!,
                holder.jobId!!,
                holder.city!!,
                holder.address!!,
                holder.state!!,
                holder.zip!!,
                holder.county!!,
                holder.dueDate!!,
                holder.dueDateRep!!,
                holder.issuedDate!!,
                holder.dispatchedDate!!,
                holder.inspectedDate!!,
                holder.sortNum,
                holder.note!!,
                holder.serviceCode!!,
                holder.historyId,
                holder.latitude!!,
                holder.longitude!!,
                holder.ownerContact!!,
                holder.startDate,
                holder.departDate,
                holder.windowStartDate!!,
                holder.nextArrivalDate,
                holder.tag!!,
                holder.propertyId!!,
                holder.propertyName!!,
                holder.cleaningFee!!,
                holder.onTeam,
                holder.teamList!!,
                holder.updateProductCode,
                holder.scheduling,
                holder.aspen,
                holder.cleaned,
                holder.unitStatusCategory!!,
                holder.attList,
                holder.mapAddress,
                holder.groupList,
                holder.serviceItems,
                holder.messages,
                holder.insptnSubs
              )
            }

            /**
             * Writes value as one element, named "in" or the caller's override. Its children come
             * in a fixed order: the scalars in constructor order from i to nc, then the atts, gs,
             * ppst, jns and its wrappers, and maa last. A reader using fromXml does not depend on
             * that order, since it dispatches by name.
             */
            @Throws(IOException::class)
            override fun toXml(
              writer: XmlWriter, config: TikXmlConfig,
              value: ResponseJobDataDetailsModel?,
              overridingXmlElementTagName: String?,
            ) {

              // A null model produces no output at all, not even an empty element.
              if (value == null) {
                return
              }

              // The override lets an enclosing list write this model under its own item tag.
              // Without one, the tag "in" from the model's @Xml annotation is used. In both cases
              // the single endElement at the end closes it.
              if (overridingXmlElementTagName == null) {
                writer.beginElement("in")
              } else {
                writer.beginElement(overridingXmlElementTagName)
              }

              // Int fields are written unconditionally, so an inspectionId of 0 still produces an
              // i element holding 0. Reading that back gives 0, the same result as a missing
              // element.
              writer.beginElement("i")
              writer.textContent(value.inspectionId)
              writer.endElement()
              writer.beginElement("ri")
              writer.textContent(value.riskId)
              writer.endElement()
              writer.beginElement("oc")
              writer.textContent(value.ownerCoId)
              writer.endElement()
              writer.beginElement("ir")
              writer.textContent(value.inspectorId)
              writer.endElement()
              // syncStatus is written as raw text with no converter. The s binder reads it back
              // with plain nextTextContent, so both sides handle this field the same way.
              if (null != value.syncStatus) {
                writer.beginElement("s")
                if (null != value.syncStatus) {
                  writer.textContent(value.syncStatus)
                }
                writer.endElement()
              }
              writer.beginElement("c")
              writer.textContent(value.formCoId)
              writer.endElement()
              // productCode passes through typeConverter1 before it is written. The same instance
              // decodes the p element in childBinder7, so a change of converter must be made on
              // both sides or the read text will no longer match the written text.
              if (null != value.productCode) {
                writer.beginElement("p")
                if (null != value.productCode) {
                  // write may throw any exception. TypeConverterNotFoundException is caught first
                  // and rethrown unchanged; every other exception is wrapped in an IOException
                  // with the original as its cause. Callers therefore see only these two kinds of
                  // failure from a converter.
                  try {
                    writer.textContent(typeConverter1.write(value.productCode))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // status, like syncStatus, is raw text with no converter.
              if (null != value.status) {
                writer.beginElement("ss")
                if (null != value.status) {
                  writer.textContent(value.status)
                }
                writer.endElement()
              }
              // description, jobId (tag n) and address (tag ad) follow the same converter pattern
              // as productCode, all through typeConverter1.
              if (null != value.description) {
                writer.beginElement("d")
                if (null != value.description) {
                  try {
                    writer.textContent(typeConverter1.write(value.description))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              if (null != value.jobId) {
                writer.beginElement("n")
                if (null != value.jobId) {
                  try {
                    writer.textContent(typeConverter1.write(value.jobId))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // city, state, zip and county are raw text, written verbatim and read back with
              // plain nextTextContent.
              if (null != value.city) {
                writer.beginElement("ci")
                if (null != value.city) {
                  writer.textContent(value.city)
                }
                writer.endElement()
              }
              if (null != value.address) {
                writer.beginElement("ad")
                if (null != value.address) {
                  try {
                    writer.textContent(typeConverter1.write(value.address))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              if (null != value.state) {
                writer.beginElement("st")
                if (null != value.state) {
                  writer.textContent(value.state)
                }
                writer.endElement()
              }
              if (null != value.zip) {
                writer.beginElement("zi")
                if (null != value.zip) {
                  writer.textContent(value.zip)
                }
                writer.endElement()
              }
              if (null != value.county) {
                writer.beginElement("co")
                if (null != value.county) {
                  writer.textContent(value.county)
                }
                writer.endElement()
              }
              // No Date field is written raw. dueDate and dispatchedDate use typeConverter2, while
              // dueDateRep, issuedDate and inspectedDate use typeConverter3, matching the
              // converters named on the model's annotations. Changing the converter for one field
              // here without changing its binder would make the reading side parse text written in
              // a different format.
              if (null != value.dueDate) {
                writer.beginElement("ddl")
                if (null != value.dueDate) {
                  try {
                    writer.textContent(typeConverter2.write(value.dueDate))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // dueDateRep shares the typeConverter3 instance with issuedDate and inspectedDate.
              // The ddr binder reads it back with that same instance.
              if (null != value.dueDateRep) {
                writer.beginElement("ddr")
                if (null != value.dueDateRep) {
                  try {
                    writer.textContent(typeConverter3.write(value.dueDateRep))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              if (null != value.issuedDate) {
                writer.beginElement("isd")
                if (null != value.issuedDate) {
                  try {
                    writer.textContent(typeConverter3.write(value.issuedDate))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              if (null != value.dispatchedDate) {
                writer.beginElement("dpd")
                if (null != value.dispatchedDate) {
                  try {
                    writer.textContent(typeConverter2.write(value.dispatchedDate))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              if (null != value.inspectedDate) {
                writer.beginElement("t")
                if (null != value.inspectedDate) {
                  try {
                    writer.textContent(typeConverter3.write(value.inspectedDate))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // sortNum comes right after the date block and before note, in constructor order.
              // Like every Int field, it is written even when it is 0.
              writer.beginElement("sn")
              writer.textContent(value.sortNum)
              writer.endElement()
              if (null != value.note) {
                writer.beginElement("no")
                if (null != value.note) {
                  try {
                    writer.textContent(typeConverter1.write(value.note))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // serviceCode goes through typeConverter1, like the other converted strings. Its tag
              // sc is registered as childBinder23 on the reading side.
              if (null != value.serviceCode) {
                writer.beginElement("sc")
                if (null != value.serviceCode) {
                  try {
                    writer.textContent(typeConverter1.write(value.serviceCode))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // historyId is an Int, written as plain text whatever its value.
              writer.beginElement("hi")
              writer.textContent(value.historyId)
              writer.endElement()
              // latitude and longitude are kept as strings and written verbatim. Neither side does
              // any numeric parsing or formatting on them.
              if (null != value.latitude) {
                writer.beginElement("lt")
                if (null != value.latitude) {
                  writer.textContent(value.latitude)
                }
                writer.endElement()
              }
              if (null != value.longitude) {
                writer.beginElement("lg")
                if (null != value.longitude) {
                  writer.textContent(value.longitude)
                }
                writer.endElement()
              }
              // ownerContact uses tag oct, which is raw text like the address parts.
              if (null != value.ownerContact) {
                writer.beginElement("oct")
                if (null != value.ownerContact) {
                  writer.textContent(value.ownerContact)
                }
                writer.endElement()
              }
              // startDate is the first nullable scalar. When it is null the enterdate element is
              // left out entirely; fromXml then never sets the field and passes null to the model,
              // so absence survives a round trip. The tag name differs from the property name.
              if (null != value.startDate) {
                writer.beginElement("enterdate")
                if (null != value.startDate) {
                  try {
                    writer.textContent(typeConverter2.write(value.startDate))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // departDate is written under the tag exitdate, and only when it is non-null. It
              // uses the same typeConverter2 as startDate.
              if (null != value.departDate) {
                writer.beginElement("exitdate")
                if (null != value.departDate) {
                  try {
                    writer.textContent(typeConverter2.write(value.departDate))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // windowStartDate is a String, so unlike the other date-named fields it bypasses
              // both date converters in both directions.
              if (null != value.windowStartDate) {
                writer.beginElement("wsd")
                if (null != value.windowStartDate) {
                  writer.textContent(value.windowStartDate)
                }
                writer.endElement()
              }
              // nextArrivalDate is the third and last nullable Date. It is omitted when null and
              // converted with typeConverter2 otherwise.
              if (null != value.nextArrivalDate) {
                writer.beginElement("nad")
                if (null != value.nextArrivalDate) {
                  try {
                    writer.textContent(typeConverter2.write(value.nextArrivalDate))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              if (null != value.tag) {
                writer.beginElement("tg")
                if (null != value.tag) {
                  writer.textContent(value.tag)
                }
                writer.endElement()
              }
              // propertyId is raw text, while propertyName and cleaningFee below go through
              // typeConverter1.
              if (null != value.propertyId) {
                writer.beginElement("ppid")
                if (null != value.propertyId) {
                  writer.textContent(value.propertyId)
                }
                writer.endElement()
              }
              if (null != value.propertyName) {
                writer.beginElement("ppn")
                if (null != value.propertyName) {
                  try {
                    writer.textContent(typeConverter1.write(value.propertyName))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              if (null != value.cleaningFee) {
                writer.beginElement("cf")
                if (null != value.cleaningFee) {
                  try {
                    writer.textContent(typeConverter1.write(value.cleaningFee))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // onTeam is written as a plain Int even when it is 0.
              writer.beginElement("tm")
              writer.textContent(value.onTeam)
              writer.endElement()
              // teamList is a single converted string, not a nested list of elements;
              // typeConverter1 handles it like the other escaped strings.
              if (null != value.teamList) {
                writer.beginElement("tml")
                if (null != value.teamList) {
                  try {
                    writer.textContent(typeConverter1.write(value.teamList))
                  } catch (e: TypeConverterNotFoundException) {
                    throw e
                  } catch (e: Exception) {
                    throw IOException(e)
                  }

                }
                writer.endElement()
              }
              // updateProductCode is always written, through typeConverter4. Unlike the String and
              // Date fields there is no outer null check, because a Boolean field is never null.
              writer.beginElement("upc")
              try {
                writer.textContent(typeConverter4.write(value.updateProductCode))
              } catch (e: TypeConverterNotFoundException) {
                throw e
              } catch (e: Exception) {
                throw IOException(e)
              }

              writer.endElement()
              // scheduling, aspen and cleaned are plain Ints, written as text in that order.
              writer.beginElement("sch")
              writer.textContent(value.scheduling)
              writer.endElement()
              writer.beginElement("aspen")
              writer.textContent(value.aspen)
              writer.endElement()
              writer.beginElement("cl")
              writer.textContent(value.cleaned)
              writer.endElement()
              // unitStatusCategory (tag nc) is the last scalar. Everything written after it is
              // nested content.
              if (null != value.unitStatusCategory) {
                writer.beginElement("nc")
                if (null != value.unitStatusCategory) {
                  writer.textContent(value.unitStatusCategory)
                }
                writer.endElement()
              }
              // The atts wrapper is written even when attList is null or empty, which gives an
              // element with no children. On reading, an empty wrapper creates no list, so a null
              // list and an empty list both come back as null.
              writer.beginElement("atts")
              if (null != value.attList) {
                for (model in value.attList) {
                  // Each item is written by the adapter config supplies for
                  // ResponseJobDataInspAttModel, under the overridden tag "a". That is the only
                  // name the atts nested binder recognises when reading.
                  config.getTypeAdapter(ResponseJobDataInspAttModel::class.java)
                    .toXml(writer, config, model, "a")
                }
              }
              writer.endElement()
              // The gs wrapper holds groupList items under the tag "g", matching childBinder45.
              // Like atts, the wrapper is written even when the list is null.
              writer.beginElement("gs")
              if (null != value.groupList) {
                for (model in value.groupList) {
                  config.getTypeAdapter(ResponseJobDataGroupModel::class.java)
                    .toXml(writer, config, model, "g")
                }
              }
              writer.endElement()
              // Service items go out under the tag "data". The ppst nested binder recognises only
              // that name inside its wrapper, so the two sides must use the same tag.
              writer.beginElement("ppst")
              if (null != value.serviceItems) {
                for (model in value.serviceItems) {
                  config.getTypeAdapter(ResponseJobDataServiceModel::class.java)
                    .toXml(writer, config, model, "data")
                }
              }
              writer.endElement()
              // messages are written as jn items inside a jns wrapper, matching childBinder47.
              writer.beginElement("jns")
              if (null != value.messages) {
                for (model in value.messages) {
                  config.getTypeAdapter(ResponseJobDataMessageModel::class.java)
                    .toXml(writer, config, model, "jn")
                }
              }
              writer.endElement()
              // insptnSubs holds RequestInsptnSubDetailModel items, a type from the upload
              // package, written under the tag "it" inside its.
              writer.beginElement("its")
              if (null != value.insptnSubs) {
                for (model in value.insptnSubs) {
                  config.getTypeAdapter(RequestInsptnSubDetailModel::class.java)
                    .toXml(writer, config, model, "it")
                }
              }
              writer.endElement()
              // mapAddress is the only nested model without a wrapper or list, and it is written
              // last and only when non-null. When it is null nothing is written, and fromXml
              // leaves it null.
              if (null != value.mapAddress) {
                config.getTypeAdapter(ResponseJobDataMapAddressModel::class.java)
                  .toXml(writer, config, value.mapAddress, "maa")
              }
              // Closes the root element opened near the top, under whichever tag name it was
              // given.
              writer.endElement()
            }

  /**
   * Maps each tag name to its binder for the direct children of the root. init fills it once, and
   * fromXml only reads it. An a element placed directly under the root therefore counts as
   * unknown, because its binder lives in the atts binder's map.
   */
  private val childElementBinders = mutableMapOf<String, ChildElementBinder<ValueHolder>>()

            /**
             * A single converter instance per kind is shared by toXml and every binder, so the
             * same instance handles both directions of a field. typeConverter1 serves p, d, n, ad,
             * no, sc, ppn, cf and tml; typeConverter2 serves ddl, dpd, enterdate, exitdate and
             * nad; typeConverter3 serves ddr, isd and t; typeConverter4 serves only upc.
             */
            private val typeConverter1 = XMLEscapeStringConverter()
            private val typeConverter2 = XMLDateConverter()
            private val typeConverter3 = XMLShortDateConverter()
            private val typeConverter4 = XMLBooleanConverter()

            /**
             * Mutable copy of the model's fields for one parse. Every reference field starts as
             * null, so the constructor call can tell which required elements were missing. A
             * repeated scalar tag overwrites the earlier value: with two <sn> elements holding 3
             * and 5, sortNum ends as 5.
             */
            class ValueHolder {
              // Int fields cannot express that a value is absent. They start at 0, so a missing
              // element cannot be told apart from one holding 0.
              var inspectionId: Int = 0
              var riskId: Int = 0
              var ownerCoId: Int = 0
              var inspectorId: Int = 0
              // String fields start as null. A null still here when parsing ends makes the
              // matching !! in fromXml throw.
              var syncStatus: String? = null
              var formCoId: Int = 0
              var productCode: String? = null
              var status: String? = null
              var description: String? = null
              var jobId: String? = null
              var city: String? = null
              var address: String? = null
              var state: String? = null
              var zip: String? = null
              var county: String? = null
              // All Date fields are nullable here, but only startDate, departDate and
              // nextArrivalDate are nullable on the model. The other five must each be set by
              // their element.
              var dueDate: Date? = null
              var dueDateRep: Date? = null
              var issuedDate: Date? = null
              var dispatchedDate: Date? = null
              var inspectedDate: Date? = null
              var sortNum: Int = 0
              var note: String? = null
              var serviceCode: String? = null
              var historyId: Int = 0
              var latitude: String? = null
              var longitude: String? = null
              var ownerContact: String? = null
              var startDate: Date? = null
              var departDate: Date? = null
              var windowStartDate: String? = null
              var nextArrivalDate: Date? = null
              var tag: String? = null
              var propertyId: String? = null
              var propertyName: String? = null
              var cleaningFee: String? = null
              var onTeam: Int = 0
              var teamList: String? = null
              // The default false is also the model's value when <upc> is absent.
              var updateProductCode: Boolean = false
              var scheduling: Int = 0
              var aspen: Int = 0
              var cleaned: Int = 0
              var unitStatusCategory: String? = null
              // Lists stay null until the first item of their kind is read. They then become
              // ArrayLists that grow with each item, and the constructor receives these holder
              // lists directly.
              var attList: MutableList<ResponseJobDataInspAttModel>? = null
              // Set by the maa binder, and it stays null when no maa element appears.
              var mapAddress: ResponseJobDataMapAddressModel? = null
              var groupList: MutableList<ResponseJobDataGroupModel>? = null
              var serviceItems: MutableList<ResponseJobDataServiceModel>? = null
              var messages: MutableList<ResponseJobDataMessageModel>? = null
              var insptnSubs: MutableList<RequestInsptnSubDetailModel>? = null
            }

            /**
             * Kotlin runs initializers in textual order, so this block runs after
             * childElementBinders and the converter fields above it are set. Moving it above the
             * map's declaration would reach an uninitialized map at the first put. Each binder
             * object below is registered right after it is created.
             */
            init {
              // Every scalar binder follows this pattern. It skips or rejects the child's
              // attributes under the same rules as the root, then consumes the child's text and
              // stores it. For a child i holding 42, holder.inspectionId becomes 42.
              val childBinder1 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      // This message is shorter than the root-level one, but it is
                                      // raised under the same condition: an attribute not starting
                                      // with xmlns while config.exceptionOnUnreadXml() is true.
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // Parses the element's text as an Int and replaces whatever an
                                  // earlier <i> left in the holder.
                                  value.inspectionId = reader.nextTextContentAsInt()
                                }
              }
              // Each key must match the @PropertyElement name on the model. These keys are the
              // only link from a tag to a field, so a renamed tag needs a matching change here and
              // in toXml.
              childElementBinders.put("i", childBinder1)
              val childBinder2 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // riskId follows the same Int pattern, under tag ri.
                                  value.riskId = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("ri", childBinder2)
              val childBinder3 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.ownerCoId = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("oc", childBinder3)
              val childBinder4 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.inspectorId = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("ir", childBinder4)
              val childBinder5 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // Plain text binder: the text is stored as the reader returns
                                  // it, with no converter. Compare childBinder7, which decodes its
                                  // text first.
                                  value.syncStatus = reader.nextTextContent()
                                }
              }
              childElementBinders.put("s", childBinder5)
              val childBinder6 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // formCoId is read from tag c, an Int like the ids above.
                                  value.formCoId = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("c", childBinder6)
              val childBinder7 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // Converter binder: the raw text goes through
                                  // typeConverter1.read before it is stored. As in toXml,
                                  // TypeConverterNotFoundException escapes unchanged, and any
                                  // other converter failure becomes an IOException whose cause is
                                  // the original, which ends the whole parse.
                                  try {
                                    value.productCode = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("p", childBinder7)
              val childBinder8 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // status is raw text under tag ss, even though the
                                  // similar-looking tag s is also raw text for syncStatus.
                                  value.status = reader.nextTextContent()
                                }
              }
              childElementBinders.put("ss", childBinder8)
              val childBinder9 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.description = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("d", childBinder9)
              val childBinder10 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    // jobId comes from tag n and is decoded with typeConverter1,
                                    // like productCode and description.
                                    value.jobId = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("n", childBinder10)
              val childBinder11 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.city = reader.nextTextContent()
                                }
              }
              childElementBinders.put("ci", childBinder11)
              val childBinder12 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.address = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("ad", childBinder12)
              val childBinder13 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.state = reader.nextTextContent()
                                }
              }
              childElementBinders.put("st", childBinder13)
              val childBinder14 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // zip is kept as text, so values with leading zeros or letters
                                  // reach the model unchanged by any numeric conversion here.
                                  value.zip = reader.nextTextContent()
                                }
              }
              childElementBinders.put("zi", childBinder14)
              val childBinder15 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.county = reader.nextTextContent()
                                }
              }
              childElementBinders.put("co", childBinder15)
              val childBinder16 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    // Full-date binder using typeConverter2. The same form is used
                                    // for dpd, enterdate, exitdate and nad. Any exception the
                                    // converter throws ends the parse as an IOException instead of
                                    // leaving the field null.
                                    value.dueDate = typeConverter2.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("ddl", childBinder16)
              val childBinder17 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    // ddr uses typeConverter3, as do isd and t. This must match
                                    // the converter toXml uses for dueDateRep, or a written value
                                    // would be read back with a different format.
                                    value.dueDateRep = typeConverter3.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("ddr", childBinder17)
              val childBinder18 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.issuedDate = typeConverter3.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("isd", childBinder18)
              val childBinder19 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.dispatchedDate = typeConverter2.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("dpd", childBinder19)
              val childBinder20 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    // inspectedDate is read from tag t with typeConverter3, the
                                    // same short-date converter that toXml writes it with.
                                    value.inspectedDate = typeConverter3.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("t", childBinder20)
              val childBinder21 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // sortNum is parsed as an Int, and a missing sn element leaves
                                  // it at 0.
                                  value.sortNum = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("sn", childBinder21)
              val childBinder22 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.note = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("no", childBinder22)
              val childBinder23 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.serviceCode = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("sc", childBinder23)
              val childBinder24 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.historyId = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("hi", childBinder24)
              val childBinder25 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // latitude is stored as raw text, and no numeric check is
                                  // applied here.
                                  value.latitude = reader.nextTextContent()
                                }
              }
              childElementBinders.put("lt", childBinder25)
              val childBinder26 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.longitude = reader.nextTextContent()
                                }
              }
              childElementBinders.put("lg", childBinder26)
              val childBinder27 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.ownerContact = reader.nextTextContent()
                                }
              }
              childElementBinders.put("oct", childBinder27)
              val childBinder28 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    // The enterdate element fills startDate. When the element is
                                    // absent this binder never runs, so the field stays null,
                                    // which the model accepts.
                                    value.startDate = typeConverter2.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("enterdate", childBinder28)
              val childBinder29 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    // exitdate fills departDate with typeConverter2. Absence
                                    // leaves null, as with enterdate.
                                    value.departDate = typeConverter2.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("exitdate", childBinder29)
              val childBinder30 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // wsd is stored as raw text in windowStartDate with no date
                                  // conversion.
                                  value.windowStartDate = reader.nextTextContent()
                                }
              }
              childElementBinders.put("wsd", childBinder30)
              val childBinder31 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    // nad fills nextArrivalDate with the full-date converter. This
                                    // is the last of the three optional dates.
                                    value.nextArrivalDate = typeConverter2.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("nad", childBinder31)
              val childBinder32 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.tag = reader.nextTextContent()
                                }
              }
              childElementBinders.put("tg", childBinder32)
              val childBinder33 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.propertyId = reader.nextTextContent()
                                }
              }
              childElementBinders.put("ppid", childBinder33)
              val childBinder34 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.propertyName = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("ppn", childBinder34)
              val childBinder35 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.cleaningFee = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("cf", childBinder35)
              val childBinder36 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // onTeam is parsed from tm as an Int.
                                  value.onTeam = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("tm", childBinder36)
              val childBinder37 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    value.teamList = typeConverter1.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("tml", childBinder37)
              val childBinder38 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  try {
                                    // upc is read through typeConverter4, and the result replaces
                                    // the holder's default of false.
                                    value.updateProductCode = typeConverter4.read(reader.nextTextContent())
                                  } catch (e: TypeConverterNotFoundException) {
                                    throw e
                                  } catch (e: Exception) {
                                    throw IOException(e)
                                  }
                                }
              }
              childElementBinders.put("upc", childBinder38)
              val childBinder39 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // scheduling, aspen and cleaned below are all plain Int reads
                                  // from sch, aspen and cl.
                                  value.scheduling = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("sch", childBinder39)
              val childBinder40 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.aspen = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("aspen", childBinder40)
              val childBinder41 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  value.cleaned = reader.nextTextContentAsInt()
                                }
              }
              childElementBinders.put("cl", childBinder41)
              val childBinder42 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  var attributeName : String?
                                  while (reader.hasAttribute()) {
                                    attributeName = reader.nextAttributeName()
                                    if (!config.exceptionOnUnreadXml() || attributeName.startsWith("xmlns")) {
                                      reader.skipAttributeValue()
                                    } else {
                                      throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                                    }
                                  }
                                  // This is the last scalar binder. After nc, the registrations
                                  // switch to nested content.
                                  value.unitStatusCategory = reader.nextTextContent()
                                }
              }
              childElementBinders.put("nc", childBinder42)


              // Wrapper binder for atts. It is registered in the root map and sends each child
              // inside the wrapper to its own map, not to the adapter's.
              val childNestedBinder1 = object : NestedChildElementBinder<ValueHolder>(false) {
                init {
                  // Inside this object, childElementBinders names the nested binder's own field,
                  // not the adapter's map. This assignment gives it an empty HashMap, which the
                  // put for childBinder43 then fills.
                  childElementBinders = HashMap()
                }
              }
              // atts is a key in the root map, so the wrapper itself is found by the main loop in
              // fromXml.
              childElementBinders.put("atts", childNestedBinder1)

              // Item binder for a inside atts. It creates attList on the first item and appends to
              // it afterwards.
              val childBinder43 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  // Creating the list only while it is null lets items from two
                                  // separate atts wrappers in one element end up in the same list:
                                  // three items in the first wrapper and two in the second give
                                  // five.
                                  if (value.attList == null) {
                                    value.attList = ArrayList()
                                  }
                                  // The item is parsed by the adapter config holds for
                                  // ResponseJobDataInspAttModel. This binder only collects the
                                  // results.
                                  val model = config.getTypeAdapter<ResponseJobDataInspAttModel>(
                                      ResponseJobDataInspAttModel::class.java
                                  )
                                      .fromXml(reader, config, false)
                                  // The !! cannot fail here, because the list was created just
                                  // above when missing.
                                  value.attList!!.add(model)
                                }
              }
              // Registered only in the atts binder's map, so a is recognised only inside atts.
              childNestedBinder1.childElementBinders.put("a", childBinder43)
              // Single nested model with no wrapper and no list. A second maa element replaces the
              // first instead of adding to anything.
              val childBinder44 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  // Parsing is delegated to the adapter config returns for
                                  // ResponseJobDataMapAddressModel, and the result is assigned
                                  // directly.
                                  value.mapAddress = config.getTypeAdapter<ResponseJobDataMapAddressModel>(
                                      ResponseJobDataMapAddressModel::class.java
                                  )
                                      .fromXml(reader, config, false)
                                }
              }
              // maa sits in the root map beside the scalar tags, which is where toXml writes it.
              childElementBinders.put("maa", childBinder44)

              // Wrapper binder for gs, with its own empty map, set up the same way as the atts
              // binder.
              val childNestedBinder2 = object : NestedChildElementBinder<ValueHolder>(false) {
                init {
                  childElementBinders = HashMap()
                }
              }
              childElementBinders.put("gs", childNestedBinder2)

              // Item binder for g. It builds groupList lazily and appends each parsed
              // ResponseJobDataGroupModel, so several gs wrappers combine into one list.
              val childBinder45 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  if (value.groupList == null) {
                                    value.groupList = ArrayList()
                                  }
                                  val model = config.getTypeAdapter<ResponseJobDataGroupModel>(
                                      ResponseJobDataGroupModel::class.java
                                  )
                                      .fromXml(reader, config, false)
                                  value.groupList!!.add(model)
                                }
              }
              // g is recognised only inside gs, the same tag toXml writes for each group.
              childNestedBinder2.childElementBinders.put("g", childBinder45)

              // Wrapper binder for ppst, which collects service items.
              val childNestedBinder3 = object : NestedChildElementBinder<ValueHolder>(false) {
                init {
                  childElementBinders = HashMap()
                }
              }
              childElementBinders.put("ppst", childNestedBinder3)

              // Item binder for data. It creates serviceItems on first use, then appends each
              // model that config's ResponseJobDataServiceModel adapter returns.
              val childBinder46 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  if (value.serviceItems == null) {
                                    value.serviceItems = ArrayList()
                                  }
                                  val model = config.getTypeAdapter<ResponseJobDataServiceModel>(
                                      ResponseJobDataServiceModel::class.java
                                  )
                                      .fromXml(reader, config, false)
                                  value.serviceItems!!.add(model)
                                }
              }
              // The item tag is data, matching the override toXml passes for service items.
              childNestedBinder3.childElementBinders.put("data", childBinder46)

              // Wrapper binder for jns, which holds messages.
              val childNestedBinder4 = object : NestedChildElementBinder<ValueHolder>(false) {
                init {
                  childElementBinders = HashMap()
                }
              }
              childElementBinders.put("jns", childNestedBinder4)

              // Item binder for jn. It lazily creates messages and appends one
              // ResponseJobDataMessageModel per jn child.
              val childBinder47 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  if (value.messages == null) {
                                    value.messages = ArrayList()
                                  }
                                  val model = config.getTypeAdapter<ResponseJobDataMessageModel>(
                                      ResponseJobDataMessageModel::class.java
                                  )
                                      .fromXml(reader, config, false)
                                  value.messages!!.add(model)
                                }
              }
              // jn is recognised only inside jns.
              childNestedBinder4.childElementBinders.put("jn", childBinder47)

              // Wrapper binder for its, the last nested collection.
              val childNestedBinder5 = object : NestedChildElementBinder<ValueHolder>(false) {
                init {
                  childElementBinders = HashMap()
                }
              }
              childElementBinders.put("its", childNestedBinder5)

              // Item binder for it. It builds insptnSubs lazily and fills it with
              // RequestInsptnSubDetailModel items from config's adapter for that type.
              val childBinder48 = object : ChildElementBinder<ValueHolder> {
                @Throws(IOException::class)
                override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                                  if (value.insptnSubs == null) {
                                    value.insptnSubs = ArrayList()
                                  }
                                  val model = config.getTypeAdapter<RequestInsptnSubDetailModel>(
                                      RequestInsptnSubDetailModel::class.java
                                  )
                                      .fromXml(reader, config, false)
                                  value.insptnSubs!!.add(model)
                                }
              }
              // This is the last registration. Once init finishes, no code in this class changes
              // the binder maps, so every later parse sees the same structure.
              childNestedBinder5.childElementBinders.put("it", childBinder48)

            }
}
