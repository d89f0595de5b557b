/*
 * Converts RequestJobNoteModel to and from its "jn" XML form under the TikXml TypeAdapter
 * contract. Reading skips the attributes on "jn", then walks its children, looks each tag up in
 * childElementBinders and lets that binder store the parsed value in a fresh ValueHolder; when no
 * child or text is left, the holder becomes the model. Writing runs the other way: it opens "jn"
 * or the caller's tag, writes "ccs" with one "cc" per list entry, then each scalar tag in a fixed
 * order, and closes the element. The binder map and the two converters are built once in init and
 * shared by every call on the same adapter instance.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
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

class `RequestJobNoteModel$$TypeAdapter` : TypeAdapter<RequestJobNoteModel> {
    override fun fromXml(
        reader: XmlReader,
        typeConverters: TikXmlConfig,
        isGenericList: Boolean
    ): RequestJobNoteModel {
        // Fresh per call, so nothing parsed in one call leaks into another.
        val valueHolder = ValueHolder()
        // Handle attributes of the pojo object
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // No attribute of "jn" maps to a field. Names starting with "xmlns" are namespace
            // declarations and always pass, so xmlns:a="x" is skipped even in strict mode while
            // id="5" throws.
            if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.path + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            // Skipping the value moves the reader on so that hasAttribute checks the next
            // attribute.
            reader.skipAttributeValue()
        }

        //Handle elements of pojo object

        while (true) {
            // beginElement must come before nextElementName, because the name is read from the
            // child element that beginElement has just entered.
            if (reader.hasElement()) {
                reader.beginElement()
                val elementName = reader.nextElementName()
                val nextChildElementBinder =
                    childElementBinders[elementName]
                // The binder reads only the content of the child. endElement then closes it so the
                // next pass of the loop starts at its sibling.
                if (nextChildElementBinder != null) {
                    nextChildElementBinder.fromXml(reader, typeConverters, valueHolder)
                    reader.endElement()
                } else {
                    if (typeConverters.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element with the tag name <" + elementName + "> at path '" + reader.path + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        // Unknown children are dropped in lenient mode, so the loop carries on at
                        // the next sibling and the field keeps its ValueHolder default.
                        reader.skipRemainingElement()
                    }
                }
            } else if (reader.hasTextContent()) {
                // Handle text content of xml element
                if (typeConverters.exceptionOnUnreadXml()) {
                    // Bare text directly inside "jn" has no field to go to.
                    throw IOException("Could not map the xml element's text content at path '" + reader.path + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // With no further child or text, the children of "jn" are done. Fields the model
                // requires as non-null (log, type, timeStamp, jobDesc) throw
                // NullPointerException at construction if their element never appeared. ccList
                // becomes an empty list when no "cc" item was read. Numeric
                // fields stay 0, and topicId and topicName stay null.
                break
            }
        }
        // Create affected object
        return RequestJobNoteModel(
            valueHolder.ccList ?: ArrayList<RequestJobNoteCCModel>(),
            valueHolder.id,
            valueHolder.inspectionId, valueHolder.riskId,
            valueHolder.inspectorId, valueHolder.defualtReceiveInspectorId,
            valueHolder
            .receiveCompanyId, valueHolder.log!!, valueHolder.type!!, valueHolder.timeStamp!!,
            valueHolder.jobDesc!!, valueHolder.topicIdOnWeb, valueHolder.topicId, valueHolder.topicName
        )
    }

    override fun toXml(
        writer: XmlWriter,
        typeConverters: TikXmlConfig,
        value: RequestJobNoteModel?,
        overridingXmlElementTagName: String?
    ) {
        if (value != null) {
            //possible outer element start
            if (overridingXmlElementTagName == null) {
                writer.beginElement("jn")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // Write child-list element
            writer.beginElement("ccs")
            // Write children elements
            if (value.ccList != null) {
                // "ccs" is opened and closed even when the list is empty, giving an empty
                // container. Entries go in list order under "cc", which is the only tag the "ccs"
                // binder accepts on read.
                val counter6 = value.ccList
                // write individual list item
                val size5 = counter6.size
                for (i4 in 0 until size5) {
                    val next = counter6[i4]
                    // The RequestJobNoteCCModel adapter is fetched from the config for each entry.
                    // Its own toXml opens and closes the "cc" element.
                    val nextTypeAdapter = typeConverters.getTypeAdapter<RequestJobNoteCCModel>(
                        RequestJobNoteCCModel::class.java
                    )
                    nextTypeAdapter.toXml(writer, typeConverters, next, "cc")
                }
            }
            writer.endElement()

            // Write single element for element NI
            writer.beginElement("ni")
            // Numbers are written as plain decimal text, e.g. id 42 becomes 42 inside "ni". These
            // six numeric tags are always written, even when they hold 0.
            writer.textContent(value.id)
            writer.endElement()

            // Write single element for element I
            writer.beginElement("i")
            writer.textContent(value.inspectionId)
            writer.endElement()

            // Write single element for element RI
            writer.beginElement("ri")
            writer.textContent(value.riskId)
            writer.endElement()

            // Write single element for element IR
            writer.beginElement("ir")
            writer.textContent(value.inspectorId)
            writer.endElement()

            // Write single element for element RIR
            writer.beginElement("rir")
            writer.textContent(value.defualtReceiveInspectorId)
            writer.endElement()

            // Write single element for element C
            writer.beginElement("c")
            writer.textContent(value.receiveCompanyId)
            writer.endElement()

            // Write single element for element L
            if (value.log != null) {
                // The text of "l" goes through XMLEscapeStringConverter.write. The "l" binder
                // applies read on the same converter, so the two sides must stay paired.
                writer.beginElement("l")
                if (value.log != null) {
                    try {
                        val nextString = typeConverter1.write(value.log!!)
                        writer.textContent(nextString)
                    } catch (e: TypeConverterNotFoundException) {
                        // A missing-converter error is rethrown as is, while any other failure
                        // from the converter is wrapped so that the caller sees an IOException
                        // with the original cause.
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // Write single element for element T
            if (value.type != null) {
                writer.beginElement("t")
                if (value.type != null) {
                    // type is written as raw text, without the escape converter that log and
                    // jobDesc use.
                    writer.textContent(value.type!!)
                }
                writer.endElement()
            }

            // Write single element for element WT
            if (value!!.timeStamp != null) {
                writer.beginElement("wt")
                if (value.timeStamp != null) {
                    try {
                        // The text of "wt" is whatever XMLDateConverter.write produces. The "wt"
                        // binder parses it back with read from the same converter.
                        val nextString = typeConverter2.write(value.timeStamp)
                        writer.textContent(nextString)
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // Write single element for element DESC
            if (value.jobDesc != null) {
                writer.beginElement("desc")
                if (value.jobDesc != null) {
                    try {
                        // jobDesc shares typeConverter1 with log, so a change to that converter
                        // affects both tags.
                        val nextString = typeConverter1.write(value.jobDesc)
                        writer.textContent(nextString)
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // "tiw" is always written, as 0 when the caller kept the default.
            writer.beginElement("tiw")
            writer.textContent(value.topicIdOnWeb)
            writer.endElement()

            // "ti" and "tn" are left out when null, and reading a document without them leaves the
            // ValueHolder nulls in place, so null survives a round trip. A topicId of 0 is written
            // as "0" and comes back as 0, not null.
            if(value.topicId != null){
                // Write topicId
                writer.beginElement("ti")
                if(value.topicId != null){
                    writer.textContent(value.topicId)
                }
                writer.endElement()
            }

            if(value.topicName != null ){
                // Write topic name
                writer.beginElement("tn")
                if(value.topicName != null){
                    writer.textContent(value.topicName)
                }
                writer.endElement()
            }

            //possible outer element stop
            writer.endElement()
        }
    }


    /**
     * Maps each child tag of "jn" to the binder that parses it. It holds fourteen keys: ccs, ni,
     * i, ri, ir, rir, c, l, t, wt, desc, tiw, ti and tn.
     */
    private var childElementBinders: HashMap<String, ChildElementBinder<ValueHolder>>
    /**
     * Shared by "l" and "desc" for both reading and writing.
     */
    val typeConverter1: XMLEscapeStringConverter
    /**
     * Used only by "wt", in both directions.
     */
    val typeConverter2: XMLDateConverter

    /**
     * Mutable holder for one fromXml call. Its initial values are what the model receives for any
     * tag that never appears.
     */
    class ValueHolder {
        /**
         * Stays null until the first "cc" arrives. The "cc" binder then creates the list, and
         * fromXml turns a null here into an empty list.
         */
        var ccList: List<RequestJobNoteCCModel>? = null
        var id = 0L
        var inspectionId = 0
        var riskId = 0
        var inspectorId = 0
        var defualtReceiveInspectorId = 0
        var receiveCompanyId = 0
        var log: String? = null
        var type: String? = null
        var timeStamp: Date? = null
        var jobDesc: String? = null
        var topicIdOnWeb = 0L
        /**
         * Nullable so that a missing "ti" can be told apart from an explicit 0.
         */
        var topicId: Long? = null
        var topicName: String? = null
    }

    /**
     * Binders are filled in first and the converters are assigned at the end. This works because
     * the binders read typeConverter1 and typeConverter2 only when their fromXml runs, and that
     * happens after construction has finished.
     */
    init {
        //Initialize child element binders
        childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
        // "ccs" is a container with no value of its own. The nested binder walks its children
        // through its own map, and that map accepts only "cc".
        childElementBinders["ccs"] =
            object : NestedChildElementBinder<ValueHolder>(false) {
                init {
                    childElementBinders = HashMap<String, ChildElementBinder<ValueHolder>>()
                    // Each "cc" child is appended in document order. For example, two "cc"
                    // elements under "ccs" give a list of two.
                    childElementBinders["cc"] = object : ChildElementBinder<ValueHolder> {
                        override fun fromXml(
                            reader: XmlReader,
                            typeConverters: TikXmlConfig,
                            value: ValueHolder
                        ) {
                            // The list is created on first use, so a "ccs" with no "cc" children
                            // leaves ccList null.
                            if (value.ccList == null) {
                                value.ccList = ArrayList<RequestJobNoteCCModel>()
                            }
                            // The reader is already inside "cc", and the RequestJobNoteCCModel
                            // adapter parses that element's attributes and children. The cast
                            // holds because only this binder assigns ccList during reading, and it
                            // always assigns an ArrayList.
                            val nextElement = typeConverters.getTypeAdapter<RequestJobNoteCCModel>(
                                RequestJobNoteCCModel::class.java
                            ).fromXml(reader, typeConverters, false)
                            (value.ccList as ArrayList<RequestJobNoteCCModel>).add(nextElement)
                        }
                    }
                }
            }

        childElementBinders["ni"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // The text must parse as a Long. Non-numeric text fails here instead of leaving id
                // at 0.
                val content = reader.nextTextContentAsLong()
                value.id = content
            }
        }

        childElementBinders["i"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // The text must parse as an Int.
                val content = reader.nextTextContentAsInt()
                value.inspectionId = content
            }
        }

        childElementBinders["ri"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Parsed the same way as "i".
                value.riskId = reader.nextTextContentAsInt()
            }
        }

        childElementBinders["ir"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Parsed the same way as "i".
                value.inspectorId = reader.nextTextContentAsInt()
            }
        }

        childElementBinders["rir"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Stored under the field name as spelled on the model, so the two must stay the
                // same.
                value.defualtReceiveInspectorId = reader.nextTextContentAsInt()
            }
        }


        childElementBinders["c"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // "c" fills receiveCompanyId, and toXml writes it back under the same tag.
                value.receiveCompanyId = reader.nextTextContentAsInt()
            }
        }

        childElementBinders["l"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // read reverses the escaping that toXml applied through write. A converter
                    // failure other than a missing converter becomes an IOException.
                    value.log = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }

        childElementBinders["t"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Stored raw, matching the raw write of type.
                value.type = reader.nextTextContent()
            }
        }

        childElementBinders["wt"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // A timestamp that XMLDateConverter cannot parse surfaces as an IOException
                    // whose cause is the converter's error.
                    value.timeStamp = typeConverter2.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }

        childElementBinders["desc"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                try {
                    // Same converter as "l", so escaped text in "desc" is decoded the same way.
                    value.jobDesc = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }
            }
        }

        childElementBinders["tiw"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // topicIdOnWeb is a non-null Long, so a missing "tiw" leaves 0.
                value.topicIdOnWeb = reader.nextTextContentAsLong()
            }
        }

        childElementBinders["ti"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Any "ti" element makes topicId non-null, even when its value is 0.
                value.topicId = reader.nextTextContentAsLong()
            }
        }

        childElementBinders["tn"] = object : ChildElementBinder<ValueHolder> {
            override fun fromXml(
                reader: XmlReader,
                typeConverters: TikXmlConfig,
                value: ValueHolder
            ) {
                while (reader.hasAttribute()) {
                    val attributeName: String = reader.nextAttributeName()
                    if (typeConverters.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + attributeName + "' at path " + reader.path)
                    }
                    reader.skipAttributeValue()
                }
                // Stored raw. Unlike "l" and "desc", "tn" has no escape converter on read or
                // write.
                value.topicName = reader.nextTextContent()
            }
        }

        //Initialize text converters
        typeConverter1 = XMLEscapeStringConverter()
        // Assigned last, which works because no binder runs during init.
        typeConverter2 = XMLDateConverter()
    }
}
