/*
 * Stands in for TikXml's core (com.tickaroo.tikxml.typeadapter): written from the app's calls, not
 * from the library.
 */
package com.tickaroo.tikxml.typeadapter;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;

import java.io.IOException;
import java.util.Map;

/**
 * Binder for a wrapper element (a @Path segment): its children are dispatched by tag name to
 * childElementBinders, which the subclass fills in. Unmapped attributes, elements and text are
 * skipped, or rejected when exceptionOnUnreadXml is set.
 */
public abstract class NestedChildElementBinder<T> implements ChildElementBinder<T> {

    public Map<String, ChildElementBinder<T>> childElementBinders;

    /** Whether the wrapper may hold text of its own; if not, such text counts as unread XML. */
    private final boolean textContentExpected;

    protected NestedChildElementBinder(boolean textContentExpected) {
        this.textContentExpected = textContentExpected;
    }

    @Override
    public void fromXml(XmlReader reader, TikXmlConfig config, T value) throws IOException {
        // In this stub, attributes on the wrapper are only skipped or rejected, never bound. The
        // library's binder also keeps attributeBinders, so @Attribute fields under a @Path get
        // read.
        while (reader.hasAttribute()) {
            String attributeName = reader.nextAttributeName();
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw new IOException("Unread attribute '" + attributeName + "' at path " + reader.getPath());
            }
            reader.skipAttributeValue();
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                String elementName = reader.nextElementName();
                ChildElementBinder<T> binder = childElementBinders == null ? null : childElementBinders.get(elementName);
                if (binder != null) {
                    binder.fromXml(reader, config, value);
                    reader.endElement();
                } else if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element <" + elementName + "> at path " + reader.getPath());
                } else {
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml() && !textContentExpected) {
                    throw new IOException("Could not map the text content at path " + reader.getPath());
                }
                reader.skipTextContent();
            } else {
                return;
            }
        }
    }
}
