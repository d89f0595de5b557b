/*
 * Reads and writes RequestPhotoModel as XML with hand-written binders instead of reflection.
 * Construction fills childElementBinders with one binder per child tag. fromXml collects each
 * child's value into a fresh ValueHolder and then builds the immutable model in one constructor
 * call, once no child elements or text remain. toXml walks the model's properties in a fixed order
 * and emits one child element per property, skipping nullable ones that are null. Both directions
 * send the same tags through the shared typeConverter1 and typeConverter2, so written text is read
 * back through the matching converter.
 */
package com.calnonex.ezmobile.model.network.upload.photo

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.TypeConverterNotFoundException
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.Date

// TikXml finds this adapter by the name "<model class>$$TypeAdapter"
class `RequestPhotoModel$$TypeAdapter`() : TypeAdapter<RequestPhotoModel> {
    /**
     * Mutable scratch space for one fromXml call, needed because RequestPhotoModel has only vals
     * and takes all its arguments at once. Each binder sets exactly one field here, so a repeated
     * tag overwrites the earlier value and the last occurrence wins.
     */
    class ValueHolder {
        /**
         * Every lateinit String and Date field must be set by its element before fromXml builds
         * the model. If the element never appeared, reading the field in the constructor call
         * throws UninitializedPropertyAccessException. This covers appType, soft and orgFileName
         * too, since the model's defaults are bypassed when every argument is passed.
         */
        lateinit var appType: String

        lateinit var camera: String

        lateinit var content: String

        lateinit var desc: String

        /**
         * Int fields start at 0, so an absent sendPhoto, size, ix, orgw or orgh element yields 0
         * rather than an error.
         */
        var height: Int = 0

        var index: Int = 0

        /**
         * inspectedDate, inspectionId and issueIdList stay null when their elements are missing,
         * matching the nullable model parameters.
         */
        var inspectedDate: Date? = null

        var inspectionId: Int? = null

        var issueIdList: String? = null

        lateinit var latitude: String

        lateinit var linkCode: String

        lateinit var longitude: String

        lateinit var name: String

        lateinit var orgFileName: String

        var reportIssue: Int = 0

        var size: Int = 0

        lateinit var soft: String

        lateinit var stage: String

        lateinit var takenOn: Date

        lateinit var type: String

        lateinit var userRole: String

        var width: Int = 0
    }

    /**
     * Maps a child tag name to the binder that parses it; filled once in init and afterwards only
     * read by fromXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = mutableMapOf()

    /**
     * Used by the name, stage, type, lc, soft, camera and pdesc elements in both directions; every
     * other text element bypasses it.
     */
    private val typeConverter1: XMLEscapeStringConverter = XMLEscapeStringConverter()

    /**
     * Used for inspdate and takenOn in both directions.
     */
    private val typeConverter2: XMLDateConverter = XMLDateConverter()

    init {
        this.childElementBinders.put(
                "id",
                object : ChildElementBinder<ValueHolder> {

                    // Every binder first drains the child's attributes. With exceptionOnUnreadXml
                    // on, any attribute whose name does not start with xmlns aborts parsing;
                    // otherwise each attribute is skipped. For example, <id foo="1">7</id> throws
                    // "Unread attribute 'foo'", while <id xmlns:a="u">7</id> skips the declaration
                    // and sets inspectionId to 7.
                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // The text must parse as an integer; the result goes into the nullable
                        // field, which stays null if no id element appears.
                        value.inspectionId = reader.nextTextContentAsInt()
                    }

                }
        )

        this.childElementBinders.put(
                "idl",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // Stored as raw text with no converter, unlike the converted string tags.
                        value.issueIdList = reader.nextTextContent()
                    }

                }
        )

        this.childElementBinders.put(
                "sendPhoto",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // The sendPhoto tag feeds reportIssue, so trace this value by tag name
                        // rather than by property name.
                        value.reportIssue = reader.nextTextContentAsInt()
                    }

                }
        )

        this.childElementBinders.put("size", object : ChildElementBinder<ValueHolder> {

            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val key = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Same integer read as id, but into a non-null field that keeps 0 when the tag is
                // absent.
                value.size = reader.nextTextContentAsInt()
            }

        })

        this.childElementBinders.put("name", object : ChildElementBinder<ValueHolder> {

            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val key = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // Converter calls are wrapped so that TypeConverterNotFoundException passes
                // through unchanged. Any other failure, including an unchecked exception from the
                // converter, is rethrown as an IOException and so fits the @Throws contract.
                try {
                    value.name = typeConverter1.read(reader.nextTextContent())

                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }

        })

        this.childElementBinders.put(
                "stage",
                object : ChildElementBinder<ValueHolder> {
                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        try {
                            // Same converted read as name; a failure here stops parsing of the
                            // whole att element.
                            value.stage = typeConverter1.read(reader.nextTextContent())
                        } catch (e: TypeConverterNotFoundException) {
                            throw e
                        } catch (e: Exception) {
                            throw IOException(e)
                        }

                    }
                }
        )
        this.childElementBinders.put(
                "type",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        try {
                            // Converted through typeConverter1 like name and stage.
                            value.type = typeConverter1.read(reader.nextTextContent())
                        } catch (e: TypeConverterNotFoundException) {
                            throw e
                        } catch (e: Exception) {
                            throw IOException(e)
                        }

                    }
                }
        )

        this.childElementBinders.put("ix", object : ChildElementBinder<ValueHolder> {

            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val key = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                // An absent ix leaves 0, which agrees with the model's index default.
                value.index = reader.nextTextContentAsInt()
            }

        })

        this.childElementBinders.put("lc", object : ChildElementBinder<ValueHolder> {

            @Throws(IOException::class)
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                while (reader.hasAttribute()) {
                    val key = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                    } else {
                        reader.skipAttributeValue()
                    }
                }
                try {
                    // lc fills linkCode through typeConverter1.
                    value.linkCode = typeConverter1.read(reader.nextTextContent())
                } catch (e: TypeConverterNotFoundException) {
                    throw e
                } catch (e: Exception) {
                    throw IOException(e)
                }

            }
        })

        this.childElementBinders.put(
                "inspdate",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        try {
                            // Unlike takenOn, a null result from the date converter is kept here,
                            // since inspectedDate is nullable.
                            value.inspectedDate = typeConverter2.read(reader.nextTextContent())
                        } catch (e: TypeConverterNotFoundException) {
                            throw e
                        } catch (e: Exception) {
                            throw IOException(e)
                        }
                    }
                }
        )

        this.childElementBinders.put(
                "r",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // r fills userRole with raw text and does not go through typeConverter1.
                        value.userRole = reader.nextTextContent()
                    }
                }
        )
        this.childElementBinders.put(
                "soft",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        try {
                            // soft is converted like name; its model default matters only to
                            // callers that build the model directly.
                            value.soft = typeConverter1.read(reader.nextTextContent())
                        } catch (e: TypeConverterNotFoundException) {
                            throw e
                        } catch (e: Exception) {
                            throw IOException(e)
                        }

                    }
                }
        )

        this.childElementBinders.put(
                "content",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // content is read raw, matching the model annotation that gives it no
                        // converter.
                        value.content = reader.nextTextContent()
                    }
                }
        )

        this.childElementBinders.put(
                "camera",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        try {
                            // camera goes through typeConverter1.
                            value.camera = typeConverter1.read(reader.nextTextContent())
                        } catch (e: TypeConverterNotFoundException) {
                            throw e
                        } catch (e: Exception) {
                            throw IOException(e)
                        }
                    }
                }
        )

        this.childElementBinders.put(
                "takenOn",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        try {
                            // takenOn is non-null, so a null from the date converter makes !!
                            // throw a NullPointerException. The generic catch below turns that
                            // into an IOException.
                            value.takenOn = typeConverter2.read(reader.nextTextContent())!!
                        } catch (e: TypeConverterNotFoundException) {
                            throw e
                        } catch (e: Exception) {
                            throw IOException(e)
                        }

                    }
                }
        )

        this.childElementBinders.put(
                "orgw",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // orgw fills width; if the tag is absent, width is 0.
                        value.width = reader.nextTextContentAsInt()
                    }
                }
        )

        this.childElementBinders.put(
                "orgh",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // orgh fills height; if the tag is absent, height is 0.
                        value.height = reader.nextTextContentAsInt()
                    }
                }
        )

        this.childElementBinders.put(
                "lat",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // Latitude is kept as text and not parsed as a number, so any string the
                        // element holds is accepted.
                        value.latitude = reader.nextTextContent()
                    }
                }
        )

        this.childElementBinders.put(
                "lng",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // Longitude is likewise stored unparsed.
                        value.longitude = reader.nextTextContent()
                    }
                }
        )

        this.childElementBinders.put(
                "pdesc",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        try {
                            // pdesc fills desc through typeConverter1.
                            value.desc = typeConverter1.read(reader.nextTextContent())
                        } catch (e: TypeConverterNotFoundException) {
                            throw e
                        } catch (e: Exception) {
                            throw IOException(e)
                        }
                    }
                }
        )

        this.childElementBinders.put(
                "f",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }

                        // f fills appType as raw text. The element must be present when reading,
                        // even though the model has a default for appType.
                        value.appType = reader.nextTextContent()
                    }
                }
        )

        this.childElementBinders.put(
                "org",
                object : ChildElementBinder<ValueHolder> {

                    @Throws(IOException::class)
                    override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ValueHolder) {
                        while (reader.hasAttribute()) {
                            val key = reader.nextAttributeName()
                            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                                throw IOException("Unread attribute '" + key + "' at path " + reader.getPath())
                            } else {
                                reader.skipAttributeValue()
                            }
                        }
                        // org fills orgFileName as raw text; like f, it must appear in the input
                        // for the holder field to be set.
                        value.orgFileName = reader.nextTextContent()
                    }
                }
        )
    }

    /**
     * Parses the current element into a model; this method does not check the element's own tag
     * name.
     */
    @Throws(IOException::class)
    override fun fromXml(
        reader: XmlReader,
        config: TikXmlConfig,
        isGenericList: Boolean
    ): RequestPhotoModel {

        // A fresh holder per call keeps values from one document out of the next.
        val value = ValueHolder()

        // Attributes on the outer element are handled like those on children: names starting with
        // xmlns are always skipped, and others throw only when exceptionOnUnreadXml is set.
        while (reader.hasAttribute()) {
            val key = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !key.startsWith("xmlns")) {
                throw IOException(
                    ("Could not map the xml attribute with the name '"
                            + key
                            + "' at path "
                            + reader.getPath()
                            + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                )
            } else {
                reader.skipAttributeValue()
            }
        }

        // Alternates between runs of child elements and runs of text until neither remains.
        // Example with exceptionOnUnreadXml off: for the content x<size>3</size>, the first pass
        // finds no element and skips the text x. The second pass reads size as 3, finds no further
        // text and returns.
        do {
            while (reader.hasElement()) {
                // beginElement must come before nextElementName so that the binder then sees this
                // child's attributes and text.
                reader.beginElement()
                val childElementTagName = reader.nextElementName()

                // Lookup is an exact string match on the tag name.
                val binder = this.childElementBinders[childElementTagName]
                if (binder != null) {
                    binder.fromXml(reader, config, value)
                    // Closes the child after its binder so the next loop turn starts at the
                    // following sibling.
                    reader.endElement()
                } else if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        ("Could not map the xml element with the tag name <"
                                + childElementTagName
                                + "> at path '"
                                + reader.getPath()
                                + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    )
                } else {
                    reader.skipRemainingElement()
                }
            }
            // The return inside this loop is the only way out besides an exception. At this point
            // every lateinit holder field must already be set.
            if (!reader.hasTextContent()) {
                return RequestPhotoModel(
                    inspectionId = value.inspectionId,
                    issueIdList = value.issueIdList,
                    reportIssue = value.reportIssue,
                    size = value.size,
                    name = value.name,
                    stage = value.stage,
                    type = value.type,
                    index = value.index,
                    linkCode = value.linkCode,
                    inspectedDate = value.inspectedDate,
                    userRole = value.userRole,
                    soft = value.soft,
                    content = value.content,
                    camera = value.camera,
                    takenOn = value.takenOn,
                    width = value.width,
                    height = value.height,
                    latitude = value.latitude,
                    longitude = value.longitude,
                    desc = value.desc,
                    appType = value.appType,
                    orgFileName = value.orgFileName
                )
            }
            // Stray text directly inside the element is an error only when exceptionOnUnreadXml is
            // on.
            if (config.exceptionOnUnreadXml()) {
                throw IOException(
                    "Could not map the xml element's text content at path '"
                            + reader.getPath()
                            + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            }
            // Skipping the text and looping again lets elements that follow it still be read.
            reader.skipTextContent()
        } while (true)
    }

    /**
     * Writes the model as one element with its children in the fixed order below. fromXml does not
     * depend on that order, because it looks up binders by tag.
     */
    @Throws(IOException::class)
    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: RequestPhotoModel?,
        overridingXmlElementTagName: String?
    ) {
        // A null model writes nothing at all, not even an empty element.
        if (value != null) {

            // overridingXmlElementTagName lets a caller write this model under a different tag;
            // otherwise att is used, matching the @Xml name.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("att")
            } else {
                writer.beginElement(overridingXmlElementTagName)
            }

            // Nullable fields are written only when set, so a null inspectionId omits id entirely
            // and reads back as null.
            if (value.inspectionId != null) {
                writer.beginElement("id")
                if (value.inspectionId != null) {
                    writer.textContent(value.inspectionId.toInt())
                }
                writer.endElement()
            }

            if (value.issueIdList != null) {
                writer.beginElement("idl")
                if (value.issueIdList != null) {
                    writer.textContent(value.issueIdList)
                }
                writer.endElement()
            }

            // Int fields are always written, so a reportIssue of 0 produces
            // <sendPhoto>0</sendPhoto> and reads back as 0.
            writer.beginElement("sendPhoto")
            writer.textContent(value.reportIssue)
            writer.endElement()

            writer.beginElement("size")
            writer.textContent(value.size)
            writer.endElement()

            // name and the other String and Date properties without a question mark are non-null
            // Kotlin types, so their elements are always emitted. That is what lets fromXml find
            // every lateinit field set when it reads this output back.
            if (value.name != null) {
                writer.beginElement("name")
                if (value.name != null) {
                    try {
                        // Converter failures on write are wrapped the same way as in the read
                        // binders.
                        writer.textContent(typeConverter1.write(value.name))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            if (value.stage != null) {
                writer.beginElement("stage")
                if (value.stage != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.stage))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            if (value.type != null) {
                writer.beginElement("type")
                if (value.type != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.type))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // ix is always written, even when it holds the default 0.
            writer.beginElement("ix")
            writer.textContent(value.index.toInt())
            writer.endElement()

            if (value.linkCode != null) {
                writer.beginElement("lc")
                if (value.linkCode != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.linkCode))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // inspdate is omitted when inspectedDate is null, and the reader maps its absence back
            // to null.
            if (value.inspectedDate != null) {
                writer.beginElement("inspdate")
                if (value.inspectedDate != null) {
                    try {
                        // Uses the same typeConverter2 instance as the inspdate binder, so writing
                        // and reading go through one converter.
                        writer.textContent(typeConverter2.write(value.inspectedDate))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // userRole is written raw, mirroring the r binder.
            if (value.userRole != null) {
                writer.beginElement("r")
                if (value.userRole != null) {
                    writer.textContent(value.userRole)
                }
                writer.endElement()
            }

            if (value.soft != null) {
                writer.beginElement("soft")
                if (value.soft != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.soft))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // content is written raw with no converter, mirroring its binder.
            if (value.content != null) {
                writer.beginElement("content")
                if (value.content != null) {
                    writer.textContent(value.content)
                }
                writer.endElement()
            }

            if (value.camera != null) {
                writer.beginElement("camera")
                if (value.camera != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.camera))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            if (value.takenOn != null) {
                writer.beginElement("takenOn")
                if (value.takenOn != null) {
                    try {
                        // takenOn always has a value, so it always reaches the takenOn binder on
                        // reading, where a null would fail.
                        writer.textContent(typeConverter2.write(value.takenOn))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // width and height are written as the integers orgw and orgh.
            writer.beginElement("orgw")
            writer.textContent(value.width)
            writer.endElement()

            writer.beginElement("orgh")
            writer.textContent(value.height)
            writer.endElement()

            // Coordinates are written as the strings the model holds, with no numeric formatting.
            if (value.latitude != null) {
                writer.beginElement("lat")
                if (value.latitude != null) {
                    writer.textContent(value.latitude)
                }
                writer.endElement()
            }

            if (value.longitude != null) {
                writer.beginElement("lng")
                if (value.longitude != null) {
                    writer.textContent(value.longitude)
                }
                writer.endElement()
            }

            if (value.desc != null) {
                writer.beginElement("pdesc")
                if (value.desc != null) {
                    try {
                        writer.textContent(typeConverter1.write(value.desc))
                    } catch (e: TypeConverterNotFoundException) {
                        throw e
                    } catch (e: Exception) {
                        throw IOException(e)
                    }
                }
                writer.endElement()
            }

            // appType and orgFileName are written even when they hold their defaults, so the
            // reader always finds f and org.
            if (value.appType != null) {
                writer.beginElement("f")
                if (value.appType != null) {
                    writer.textContent(value.appType)
                }
                writer.endElement()
            }

            if (value.orgFileName != null) {
                writer.beginElement("org")
                if (value.orgFileName != null) {
                    writer.textContent(value.orgFileName)
                }
                writer.endElement()
            }

            // Closes the att or overriding element opened at the top.
            writer.endElement()
        }
    }
}
