/*
 * Converts between ResponseJobDataGroupModel and its XML form for TikXml. Reading fills a mutable
 * ValueHolder through a map of per-tag binders, then builds the model once the element's children
 * run out. Because binders are looked up by tag name, children may arrive in any order. Factor and
 * note children are handed to whatever adapters the TikXml config returns for their types. Writing
 * emits c, rg, fs and an optional n in that fixed order.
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

class `ResponseJobDataGroupModel$$TypeAdapter` : TypeAdapter<ResponseJobDataGroupModel> {

	/**
	 * Maps a child tag name to the code that stores that child's content in the ValueHolder; it is
	 * filled once in init and only read afterwards.
	 */
	private val childElementBinders = HashMap<String, ChildElementBinder<`ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder>>()
	/**
	 * Shared by c and rg, for both reading and writing text.
	 */
	private val typeConverter1 = XMLEscapeStringConverter()

	init {
		// Binder for c: it handles the element's attributes, then stores the converted text, so a
		// second c overwrites the first.
		childElementBinders["c"] = object : ChildElementBinder<`ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					// Attributes whose names start with xmlns are always skipped; any other
					// attribute throws only when exceptionOnUnreadXml is on, and is skipped
					// otherwise.
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				try {
					value.groupCode = typeConverter1.read(reader.nextTextContent())
				} catch (e: TypeConverterNotFoundException) {
					// A missing converter propagates unchanged, while any other converter failure
					// is wrapped, so callers only see IOException.
					throw e
				} catch (e: Exception) {
					throw IOException(e)
				}

			}
		}

		// Same steps as c, but the value goes into realGroupCode.
		childElementBinders["rg"] = object : ChildElementBinder<`ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				try {
					value.realGroupCode = typeConverter1.read(reader.nextTextContent())
				} catch (e: TypeConverterNotFoundException) {
					throw e
				} catch (e: Exception) {
					throw IOException(e)
				}

			}
		}

		// fs is only a wrapper, and its own binder map routes each nested f element.
		childElementBinders["fs"] = object : NestedChildElementBinder<`ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder>(false) {

			init {
				childElementBinders = HashMap()
				childElementBinders["f"] = object : ChildElementBinder<`ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder> {

					@Throws(IOException::class)
					override fun fromXml(reader: XmlReader,
					                     config:TikXmlConfig,
					                     value: `ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder) {
						// The list is created on the first f only, so a group without fs, or with
						// an fs that has no f, keeps factorList null; two f children yield two
						// entries in document order.
						if (value.factorList == null) {
							value.factorList = ArrayList()
						}
						// Each factor is parsed, with isGenericList false, by the adapter the
						// config supplies for ResponseJobDataFactorModel.
						value.factorList!!.add(config.getTypeAdapter(ResponseJobDataFactorModel::class.java).fromXml(reader, config, false))
					}
				}
			}
		}

		// The note is read from an n child; a repeated n replaces the earlier note.
		childElementBinders["n"] = object : ChildElementBinder<`ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder) {
				value.groupNote = config.getTypeAdapter(ResponseJobDatGroupNoteModel::class.java).fromXml(reader, config, false)
			}
		}

	}

	@Throws(IOException::class)
	override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseJobDataGroupModel? {
		// Collects values as they arrive, because the model's constructor needs them all at once.
		val holder = `ResponseJobDataGroupModel$$TypeAdapter`.ValueHolder()
		while (reader.hasAttribute()) {
			val attributeName = reader.nextAttributeName()
			if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
				throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.path} to " +
						"java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
			}
			reader.skipAttributeValue()
		}
		// Consumes children until the reader reports neither an element nor text, which ends this
		// g element's content.
		while (true) {
			// Check for element-type
			if (reader.hasElement()) {
				reader.beginElement()
				val elementName = reader.nextElementName()
				val binder = childElementBinders[elementName]
				if (binder != null) {
					binder.fromXml(reader, config, holder)
					// Closes the child the binder just read, so the loop resumes at the next
					// sibling.
					reader.endElement()
				} else {
					if (config.exceptionOnUnreadXml()) {
						throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.path}' to java class. " +
								"Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message " +
								"off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
					}
					// Unknown tags throw when exceptionOnUnreadXml is on; otherwise the whole
					// child element, nested content included, is skipped.
					reader.skipRemainingElement()
				}
			} else if (reader.hasTextContent()) {
				// Loose text directly inside g has no field to go to.
				if (config.exceptionOnUnreadXml()) {
					throw IOException("Could not map the xml element's text content at path '${reader.path} to java class. " +
							"Have you annotated such a field in your java class to map the xml element's text content? " +
							"Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
				} else {
					reader.skipTextContent()
				}
			} else {
				break
			}
		}
		// A missing c or rg leaves its holder field null, and the !! then throws
		// NullPointerException here; factorList and groupNote may stay null.
		return ResponseJobDataGroupModel(holder.groupCode!!, holder.realGroupCode!!, holder.factorList, holder.groupNote)
	}

	/**
	 * A null value writes nothing; otherwise one element is written, using the override tag if
	 * given and g if not.
	 */
	@Throws(IOException::class)
	override fun toXml(writer:XmlWriter,
	                   config:TikXmlConfig,
	                   value:ResponseJobDataGroupModel?,
	                   overridingXmlElementTagName:String?) {
		if (value != null) {
			if (overridingXmlElementTagName == null) {
				writer.beginElement("g")
			} else {
				writer.beginElement(overridingXmlElementTagName)
			}
			if (value.groupCode != null) {
				writer.beginElement("c")
				if (value.groupCode != null) {
					try {
						writer.textContent(typeConverter1.write(value.groupCode))
					} catch (e:TypeConverterNotFoundException) {
						throw e
					} catch (e:Exception) {
						throw IOException(e)
					}

				}
				writer.endElement()
			}
			if (value.realGroupCode != null) {
				writer.beginElement("rg")
				if (value.realGroupCode != null) {
					try {
						writer.textContent(typeConverter1.write(value.realGroupCode))
					} catch (e:TypeConverterNotFoundException) {
						throw e
					} catch (e:Exception) {
						throw IOException(e)
					}

				}
				writer.endElement()
			}
			// fs is written even when factorList is null, giving an empty wrapper; a list of 3
			// factors gives three f children.
			writer.beginElement("fs")
			if (value.factorList != null) {
				val factorList = value.factorList!!
				val size = factorList.size
				// For an empty list size - 1 is -1, so 0..-1 is an empty range and nothing is
				// written.
				for (i in 0..size - 1) {
					val item = factorList[i]
					config.getTypeAdapter(ResponseJobDataFactorModel::class.java).toXml(writer, config, item, "f")
				}
			}
			writer.endElement()
			if (value.groupNote != null) {
				// Written under tag n, so the n binder reads it back.
				config.getTypeAdapter(ResponseJobDatGroupNoteModel::class.java).toXml(writer, config, value.groupNote, "n")
			}
			// Closes the g or overriding element opened at the start.
			writer.endElement()
		}
	}

	/**
	 * Mutable staging area with every field nullable, so absent children show up as null at
	 * construction.
	 */
	class ValueHolder {

		var groupCode: String?=null
		var realGroupCode: String?=null
		var factorList: MutableList<ResponseJobDataFactorModel>?=null
		var groupNote: ResponseJobDatGroupNoteModel?=null
	}
}
