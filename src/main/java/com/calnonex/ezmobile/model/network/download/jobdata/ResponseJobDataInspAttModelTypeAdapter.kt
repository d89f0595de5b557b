/*
 * Converts between ResponseJobDataInspAttModel and its XML form for TikXml. fromXml drains the
 * attributes of the a element, routes each child element by tag name to a binder that writes into
 * a ValueHolder, and finally builds the model from the collected values. The text children s, t, r
 * and content are stored as read. n goes through the escape string converter, d and th go through
 * the boolean converter, and id is read as a long. toXml writes the children in the fixed order s,
 * id, n, t, r, d, th, content, skipping null ones except d.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

class `ResponseJobDataInspAttModel$$TypeAdapter` : TypeAdapter<ResponseJobDataInspAttModel> {

	/**
	 * One binder per child tag; because lookup is by name, children may come in any order, and a
	 * repeated tag overwrites the earlier value.
	 */
	private val childElementBinders = HashMap<String, ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder>>()
	/**
	 * Used only for the n child.
	 */
	private val typeConverter1 = XMLEscapeStringConverter()
	/**
	 * Used for both d and th, when reading and when writing.
	 */
	private val typeConverter2 = XMLBooleanConverter()

	init {
		// Binder for s: it handles attributes on the child, then keeps the child's text content
		// unconverted.
		childElementBinders["s"] = object : ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					// Names with the xmlns prefix are always skipped; other attributes throw only
					// under exceptionOnUnreadXml, and are skipped otherwise.
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				// Stored as read, since no converter is declared for s.
				value.stage = reader.nextTextContent()
			}
		}

		childElementBinders["id"] = object : ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				// The reader parses the text as a long, so text it cannot parse fails here instead
				// of leaving webId null.
				value.webId = reader.nextTextContentAsLong()
			}
		}

		childElementBinders["n"] = object : ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				try {
					// Converter failures other than a missing converter are wrapped in
					// IOException, so callers deal with one exception type.
					value.name = typeConverter1.read(reader.nextTextContent())
				} catch (e: TypeConverterNotFoundException) {
					throw e
				} catch (e: Exception) {
					throw IOException(e)
				}

			}
		}

		childElementBinders["t"] = object : ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				// Type text is kept exactly as read.
				value.type = reader.nextTextContent()
			}
		}

		childElementBinders["r"] = object : ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				// historyId stays null unless an r child is present.
				value.historyId = reader.nextTextContent()
			}
		}

		childElementBinders["d"] = object : ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				try {
					// needDownload starts false in the holder, so it stays false when no d child
					// arrives.
					value.needDownload = typeConverter2.read(reader.nextTextContent())
				} catch (e: TypeConverterNotFoundException) {
					throw e
				} catch (e: Exception) {
					throw IOException(e)
				}

			}
		}

		childElementBinders["th"] = object : ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				try {
					// Uses the same boolean converter as d, but isThumb stays null when th is
					// absent.
					value.isThumb = typeConverter2.read(reader.nextTextContent())
				} catch (e: TypeConverterNotFoundException) {
					throw e
				} catch (e: Exception) {
					throw IOException(e)
				}

			}
		}

		childElementBinders["content"] = object : ChildElementBinder<`ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder> {

			@Throws(IOException::class)
			override fun fromXml(reader: XmlReader,
			                     config:TikXmlConfig,
			                     value: `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder) {
				while (reader.hasAttribute()) {
					val attributeName = reader.nextAttributeName()
					if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
						throw IOException("Unread attribute '$attributeName' at path " + reader.path)
					}
					reader.skipAttributeValue()
				}
				// Content text is kept without the escape converter that n uses.
				value.content = reader.nextTextContent()
			}
		}

	}

	@Throws(IOException::class)
	override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): ResponseJobDataInspAttModel? {
		// Receives values child by child until all of them are known.
		val holder = `ResponseJobDataInspAttModel$$TypeAdapter`.ValueHolder()
		while (reader.hasAttribute()) {
			val attributeName = reader.nextAttributeName()
			if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
				throw IOException("Could not map the xml attribute with the name '$attributeName' at path ${reader.path} to " +
						"java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
			}
			reader.skipAttributeValue()
		}
		// Ends when the reader reports neither a child element nor text, meaning the a element's
		// content is used up.
		while (true) {
			// Check for element-type
			if (reader.hasElement()) {
				reader.beginElement()
				val elementName = reader.nextElementName()
				val binder = childElementBinders[elementName]
				if (binder != null) {
					binder.fromXml(reader, config, holder)
					// Closes the child the binder read, so the loop continues at the next sibling.
					reader.endElement()
				} else {
					if (config.exceptionOnUnreadXml()) {
						throw IOException("Could not map the xml element with the tag name <$elementName> at path '${reader.path}' to java class. " +
								"Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message " +
								"off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
					}
					// Unknown child tags throw when exceptionOnUnreadXml is on; otherwise the
					// whole child, nested content included, is skipped.
					reader.skipRemainingElement()
				}
			} else if (reader.hasTextContent()) {
				// Text sitting directly in a, outside any child, maps to no field.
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
		// A missing s, n or t leaves a null that the !! turns into a NullPointerException; webId,
		// historyId, isThumb and content may be null, and needDownload falls back to false.
		return ResponseJobDataInspAttModel(holder.stage!!, holder.webId, holder.name!!, holder.type!!, holder.historyId,
				holder.needDownload, holder.isThumb, holder.content)
	}

	/**
	 * A null value writes nothing; the element uses the override tag when a parent passes one, and
	 * a otherwise.
	 */
	@Throws(IOException::class)
	override fun toXml(writer:XmlWriter,
	                   config:TikXmlConfig,
	                   value:ResponseJobDataInspAttModel?,
	                   overridingXmlElementTagName:String?) {
		if (value != null) {
			if (overridingXmlElementTagName == null) {
				writer.beginElement("a")
			} else {
				writer.beginElement(overridingXmlElementTagName)
			}
			if (value.stage != null) {
				writer.beginElement("s")
				if (value.stage != null) {
					writer.textContent(value.stage)
				}
				writer.endElement()
			}
			// Written only when present, so a null webId comes back as an absent id child and
			// reads back as null.
			if (value.webId != null) {
				writer.beginElement("id")
				if (value.webId != null) {
					writer.textContent(value.webId)
				}
				writer.endElement()
			}
			if (value.name != null) {
				writer.beginElement("n")
				if (value.name != null) {
					try {
						// Only n is written through the escape converter, mirroring how the n
						// binder reads it.
						writer.textContent(typeConverter1.write(value.name))
					} catch (e:TypeConverterNotFoundException) {
						throw e
					} catch (e:Exception) {
						throw IOException(e)
					}

				}
				writer.endElement()
			}
			if (value.type != null) {
				writer.beginElement("t")
				if (value.type != null) {
					writer.textContent(value.type)
				}
				writer.endElement()
			}
			// r is omitted for a null historyId, matching the null default when reading.
			if (value.historyId != null) {
				writer.beginElement("r")
				if (value.historyId != null) {
					writer.textContent(value.historyId)
				}
				writer.endElement()
			}
			// d is always written because needDownload is a non-null Boolean; false goes through
			// the boolean converter just as true does.
			writer.beginElement("d")
			try {
				writer.textContent(typeConverter2.write(value.needDownload))
			} catch (e:TypeConverterNotFoundException) {
				throw e
			} catch (e:Exception) {
				throw IOException(e)
			}

			writer.endElement()
			// th is written only for a non-null isThumb, so null stays distinct from false after a
			// round trip.
			if (value.isThumb != null) {
				writer.beginElement("th")
				if (value.isThumb != null) {
					try {
						writer.textContent(typeConverter2.write(value.isThumb))
					} catch (e:TypeConverterNotFoundException) {
						throw e
					} catch (e:Exception) {
						throw IOException(e)
					}

				}
				writer.endElement()
			}
			// content is written raw, matching the binder that stores it without conversion.
			if (value.content != null) {
				writer.beginElement("content")
				if (value.content != null) {
					writer.textContent(value.content)
				}
				writer.endElement()
			}
			// Closes the a or overriding element.
			writer.endElement()
		}
	}

	/**
	 * Staging fields are all nullable except needDownload, which defaults to false because the
	 * constructor needs a non-null value.
	 */
	class ValueHolder {

		var stage: String?=null
		var webId: Long ?= null
		var name: String ?= null
		var type: String ?= null
		var historyId: String ?= null
		var needDownload:Boolean = false
		var isThumb:Boolean? = null
		var content: String ?= null
	}
}
