/*
 * Converts RequestJobModel to and from XML through TikXml's reader and writer. fromXml reads an
 * element's children into a mutable ValueHolder, using a map from tag name to binder, and then
 * builds the immutable model with a single constructor call. toXml writes the same tags back in a
 * fixed order. Free-text and date fields pass through one of three converter instances owned by
 * the adapter, and the two nested objects go to whichever adapters the TikXmlConfig supplies for
 * their classes. When config.exceptionOnUnreadXml() is on, unmapped attributes (other than xmlns
 * ones), unmapped elements and stray text raise IOException; when it is off, they are skipped.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.calnonex.ezmobile.model.network.converter.XMLShortDateConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.Date
import java.util.HashMap

/**
 * A TypeAdapter for RequestJobModel. The binder map and the converters are created once per
 * adapter instance and reused by every fromXml and toXml call on it, while the state of each read
 * lives only in the ValueHolder that call creates.
 */
class `RequestJobModel$$TypeAdapter` : TypeAdapter<RequestJobModel> {
    /**
     * Maps a child tag name to the code that reads that element into a ValueHolder. It is filled
     * once in init and only read afterwards, and because lookup is by name, the order of children
     * in the input does not matter.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
    /**
     * Converter used in both directions for the free-text tags d, p, no and tz.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()
    /**
     * Converter used in both directions for the date tags t, dd, end and exd.
     */
    private val typeConverter2: XMLDateConverter = XMLDateConverter()
    /**
     * Converter used only for ddr, both when reading and when writing.
     */
    private val typeConverter3: XMLShortDateConverter = XMLShortDateConverter()
    
    /**
     * Registers one binder per mapped tag. Each scalar binder first drains the child's attributes
     * and then reads its text content. The gs and its binders instead hand the whole element,
     * attributes included, to a nested adapter. The caller has already consumed the start tag and
     * name, and it calls endElement after the binder returns.
     */
    init {
        childElementBinders["i"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    // Attributes starting with xmlns are namespace declarations and are skipped
                    // even in strict mode. Any other attribute on a property element is an error
                    // only when exceptionOnUnreadXml() is on.
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    // Skipping the value moves the reader on to the next attribute or, after the
                    // last one, to the element's text content.
                    reader.skipAttributeValue()
                }
                // Parses the text as an int; for example, <i>42</i> sets inspectionId to 42. If
                // the tag is absent, the holder keeps its default of 0.
                value.inspectionId = reader.nextTextContentAsInt()
            }
        }
        
        childElementBinders["h"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // The model constructor declares a default of 1 for dataChanged, but fromXml
                // always passes the holder's value, so a document without <h> yields 0, not 1.
                value.dataChanged = reader.nextTextContentAsInt()
            }
        }
        
        childElementBinders["bp"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Like i, h, ir, o, c, sn and tm, bp is stored as a plain int with no converter.
                value.byPassValidation = reader.nextTextContentAsInt()
            }
        }
        
        childElementBinders["ir"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                value.inspectorId = reader.nextTextContentAsInt()
            }
        }
        
        childElementBinders["s"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Status is stored as the raw text, unlike description below, which goes through
                // typeConverter1.
                value.status = reader.nextTextContent()
            }
        }
        
        childElementBinders["d"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Converter failures are split into two cases. TypeConverterNotFoundException
                // passes through unchanged, and any other exception is wrapped in an IOException,
                // so callers of fromXml see one error type for bad content.
                try {
                    value.description = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        
        childElementBinders["o"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                value.ownerCoId = reader.nextTextContentAsInt()
            }
        }
        
        childElementBinders["c"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                value.formCoId = reader.nextTextContentAsInt()
            }
        }
        
        childElementBinders["p"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    value.productCode = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        
        childElementBinders["t"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // inspectedDate is nullable, so a null result from the converter is stored as
                    // it is, unlike dd and ddr below.
                    value.inspectedDate = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        
        childElementBinders["n"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // jobId, like status, latitude and longitude, is read as raw text with no
                // converter.
                value.jobId = reader.nextTextContent()
            }
        }
        
        childElementBinders["no"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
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
        
        childElementBinders["sn"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // sortNum is read as an int and stays 0 when the tag is missing.
                value.sortNum = reader.nextTextContentAsInt()
            }
        }
        
        childElementBinders["dd"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // dueDate is non-null, so a null converter result fails at !! with a
                    // NullPointerException, which the generic catch below wraps as an IOException.
                    value.dueDate = typeConverter2.read(reader.nextTextContent())!!
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        
        childElementBinders["ddr"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // ddr reads a Date through the short-date converter, and a null result fails
                    // the same way as dd.
                    value.dueDateRep = typeConverter3.read(reader.nextTextContent())!!
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        
        childElementBinders["lt"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Latitude is kept exactly as the text read; no numeric parsing or range check
                // happens here, and the same holds for longitude.
                value.latitude = reader.nextTextContent()
            }
        }
        
        childElementBinders["lg"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                value.longitude = reader.nextTextContent()
            }
        }
        
        // The tag end fills startDate, and exd below fills departDate. Both accept null from the
        // converter because their holder fields are nullable.
        childElementBinders["end"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    value.startDate = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        
        childElementBinders["exd"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    value.departDate = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        
        childElementBinders["tm"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // onTeam is read as an int and is 0 when the tag is missing.
                value.onTeam = reader.nextTextContentAsInt()
            }
        }
        
        childElementBinders["tz"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val attributeName = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // The tz text goes through typeConverter1, like the other free-text fields.
                    value.timeZone = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }
        
        // gs is not parsed here. The element, including its attributes and children, is passed to
        // the adapter that the config holds for RequestJobGroupListModel.
        childElementBinders["gs"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                // The adapter is looked up from config each time a gs element appears, so the
                // adapter the config holds at read time is the one used.
                val typeAdapter: TypeAdapter<Any> = config.getTypeAdapter(RequestJobGroupListModel::class.java) as TypeAdapter<Any>
                // isGenericList is false because the target is a concrete model class, and the
                // untyped result is cast back to that class.
                value.groups = typeAdapter.fromXml(reader, config, false) as RequestJobGroupListModel
            }
        }
        
        childElementBinders["its"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                val typeAdapter: TypeAdapter<Any> = config.getTypeAdapter(RequestJobInsptnSubModel::class.java) as TypeAdapter<Any>
                // its works the same way as gs, using the adapter the config holds for
                // RequestJobInsptnSubModel.
                value.insptnSubs = typeAdapter.fromXml(reader, config, false) as RequestJobInsptnSubModel
            }
        }
    }
    
    /**
     * Reads one element whose start tag has already been consumed. It reads the element's own
     * attributes, then its children until neither an element nor text remains, and then builds the
     * model. The element's own tag name is not checked.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig, isGenericList: Boolean): RequestJobModel {
        // A new holder per call keeps partial values from one read out of the next.
        val valueHolder = ValueHolder()
        // The root element has no mapped attributes. Each one is skipped, or, in strict mode and
        // when it is not xmlns-prefixed, reported with the message below.
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.path
                    + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }
        // Scans the children in document order. Each pass handles one child element or one run of
        // text, and the loop exits only through break or an exception.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val tagName = reader.nextElementName()
                // Because lookup is by name, a repeated tag simply overwrites; for example,
                // <sn>1</sn> followed by <sn>2</sn> leaves sortNum at 2.
                val value = childElementBinders[tagName]
                if (value != null) {
                    value.fromXml(reader, config, valueHolder)
                    // The binder only consumes the child's content, so closing the child here
                    // returns the reader to this element's level for the next pass.
                    reader.endElement()
                } else {
                    // An unknown tag ends the read in strict mode. Otherwise skipRemainingElement
                    // discards the rest of that child, nested content included, and scanning
                    // continues.
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + tagName + "> at path '" + reader.path
                            + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        reader.skipRemainingElement()
                    }
                }
            } else if (!reader.hasTextContent()) {
                // No further element and no text means the element's content is used up, which is
                // the normal exit.
                break
            } else if (config.exceptionOnUnreadXml() ) {
                throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            } else {
                reader.skipTextContent()
            }
        }
        // Arguments follow the constructor's parameter order. Ints fall back to 0 and the three
        // nullable dates to null when their tags are absent. Every lateinit field must have been
        // set by its binder, because reading an unset lateinit property throws
        // UninitializedPropertyAccessException, so s, d, p, n, no, dd, ddr, lt, lg, tz, gs and its
        // must all appear in the input.
        return RequestJobModel(valueHolder.inspectionId,
            valueHolder.dataChanged,
            valueHolder.byPassValidation,
            valueHolder.inspectorId,
            valueHolder.status,
            valueHolder.description,
            valueHolder.ownerCoId,
            valueHolder.formCoId,
            valueHolder.productCode,
            valueHolder.inspectedDate,
            valueHolder.jobId,
            valueHolder.note,
            valueHolder.sortNum,
            valueHolder.dueDate,
            valueHolder.dueDateRep,
            valueHolder.latitude,
            valueHolder.longitude,
            valueHolder.startDate,
            valueHolder.departDate,
            valueHolder.onTeam,
            valueHolder.timeZone,
            valueHolder.groups,
            valueHolder.insptnSubs)
    }
    
    /**
     * Writes one RequestJobModel as an element whose child tags come in a fixed order, all of
     * which fromXml accepts. Int children are written unconditionally, and reference-typed
     * children are written only when they are non-null.
     */
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: RequestJobModel?, overridingXmlElementTagName: String?) {
        // A null model produces no output at all, not even an empty element.
        if (value == null) {
            return
        }
        // The element is named "in" unless the caller passes an overriding name, which is how this
        // adapter itself names the nested gs and its elements.
        if (overridingXmlElementTagName == null) {
            writer.beginElement("in")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        // Int fields have no null state, so i, h, bp, ir, o, c, sn and tm are written on every
        // call; for example, inspectionId 42 gives <i>42</i>, and 0 gives <i>0</i>.
        writer.beginElement("i")
        writer.textContent(value.inspectionId)
        writer.endElement()
        writer.beginElement("h")
        writer.textContent(value.dataChanged)
        writer.endElement()
        writer.beginElement("bp")
        writer.textContent(value.byPassValidation)
        writer.endElement()
        writer.beginElement("ir")
        writer.textContent(value.inspectorId)
        writer.endElement()
        // A null reference leaves its tag out entirely rather than producing an empty element.
        if (value.status != null) {
            writer.beginElement("s")
            if (value.status != null) {
                writer.textContent(value.status)
            }
            writer.endElement()
        }
        if (value.description != null) {
            writer.beginElement("d")
            if (value.description != null) {
                try {
                    // Text is written through the same converter that reads d, with the same split
                    // between a passed-through TypeConverterNotFoundException and a wrapping
                    // IOException.
                    writer.textContent(typeConverter1.write(value.description))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        writer.beginElement("o")
        writer.textContent(value.ownerCoId)
        writer.endElement()
        writer.beginElement("c")
        writer.textContent(value.formCoId)
        writer.endElement()
        if (value.productCode != null) {
            writer.beginElement("p")
            if (value.productCode != null) {
                try {
                    writer.textContent(typeConverter1.write(value.productCode))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.inspectedDate != null) {
            writer.beginElement("t")
            if (value.inspectedDate != null) {
                try {
                    writer.textContent(typeConverter2.write(value.inspectedDate))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.jobId != null) {
            writer.beginElement("n")
            if (value.jobId != null) {
                writer.textContent(value.jobId)
            }
            writer.endElement()
        }
        if (value.note != null) {
            writer.beginElement("no")
            if (value.note != null) {
                try {
                    writer.textContent(typeConverter1.write(value.note))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        // sortNum is written unconditionally, like the other int fields.
        writer.beginElement("sn")
        writer.textContent(value.sortNum)
        writer.endElement()
        if (value.dueDate != null) {
            writer.beginElement("dd")
            if (value.dueDate != null) {
                try {
                    // Dates are formatted by typeConverter2, the same converter that parses t, dd,
                    // end and exd on input.
                    writer.textContent(typeConverter2.write(value.dueDate))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.dueDateRep != null) {
            writer.beginElement("ddr")
            if (value.dueDateRep != null) {
                try {
                    // ddr uses typeConverter3 here, just as the ddr binder does when reading.
                    writer.textContent(typeConverter3.write(value.dueDateRep))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.latitude != null) {
            writer.beginElement("lt")
            if (value.latitude != null) {
                writer.textContent(value.latitude)
            }
            writer.endElement()
        }
        if (value.longitude != null) {
            writer.beginElement("lg")
            if (value.longitude != null) {
                writer.textContent(value.longitude)
            }
            writer.endElement()
        }
        if (value.startDate != null) {
            // startDate is written under the tag end, matching the binder that reads end into
            // startDate.
            writer.beginElement("end")
            if (value.startDate != null) {
                try {
                    writer.textContent(typeConverter2.write(value.startDate))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        if (value.departDate != null) {
            writer.beginElement("exd")
            if (value.departDate != null) {
                try {
                    writer.textContent(typeConverter2.write(value.departDate))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        writer.beginElement("tm")
        // onTeam is written unconditionally, like the other int fields.
        writer.textContent(value.onTeam)
        writer.endElement()
        if (value.timeZone != null) {
            writer.beginElement("tz")
            if (value.timeZone != null) {
                try {
                    writer.textContent(typeConverter1.write(value.timeZone))
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: java.lang.Exception) {
                    throw IOException(e)
                }
            }
            writer.endElement()
        }
        // The nested adapter writes the group list under the tag gs instead of its own default
        // name, so that fromXml routes it back through the gs binder.
        if (value.groups != null) {
            val typeAdapter: TypeAdapter<Any> = config.getTypeAdapter(RequestJobGroupListModel::class.java) as TypeAdapter<Any>
            typeAdapter.toXml(writer, config, value.groups, "gs")
        }
        if (value.insptnSubs != null) {
            // insptnSubs is written the same way under the tag its, matching the its binder.
            val typeAdapter2: TypeAdapter<Any> = config.getTypeAdapter(RequestJobInsptnSubModel::class.java) as TypeAdapter<Any>
            typeAdapter2.toXml(writer, config, value.insptnSubs, "its")
        }
        // Closes the element opened at the top of this method; every call that gets past the null
        // check reaches this point unless a write throws.
        writer.endElement()
    }
    
    /**
     * Mutable scratch space for one fromXml call. Binders fill its fields as tags arrive, and the
     * values are then passed to the model constructor.
     */
    internal class ValueHolder {
        /**
         * Ints start at 0, which is what the model receives for any missing int tag.
         */
        var inspectionId: Int = 0
        var dataChanged: Int = 0
        var byPassValidation: Int = 0
        var inspectorId: Int = 0
        /**
         * lateinit fields have no default and stay unset until their tag is read.
         */
        lateinit var status: String
        lateinit var description: String
        var ownerCoId: Int = 0
        var formCoId: Int = 0
        lateinit var productCode: String
        /**
         * The nullable dates start at null, so t, end and exd may be absent from the input.
         */
        var inspectedDate: Date? = null
        lateinit var jobId: String
        lateinit var note: String
        var sortNum: Int = 0
        lateinit var dueDate: Date
        lateinit var dueDateRep: Date
        lateinit var latitude: String
        lateinit var longitude: String
        var startDate: Date? = null
        var departDate: Date? = null
        var onTeam: Int = 0
        lateinit var timeZone: String
        lateinit var groups: RequestJobGroupListModel
        lateinit var insptnSubs: RequestJobInsptnSubModel
    }
}
