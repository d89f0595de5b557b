/*
 * Stands in for TikXml's core (com.tickaroo.tikxml.typeadapter): written from the app's calls, not
 * from the library. The app's X$$TypeAdapter / X$$TypeAdapterGeneric classes implement it.
 */
package com.tickaroo.tikxml.typeadapter;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;

import java.io.IOException;

public interface TypeAdapter<T> {

    /**
     * Called with the reader inside the element just opened (its name read, attributes still to
     * come); reads attributes and content and stops before the end tag, which the caller consumes.
     * isGenericList: the element is a wrapper whose first child is the value (generic adapters).
     */
    T fromXml(XmlReader reader, TikXmlConfig config, boolean isGenericList) throws IOException;

    /**
     * Writes the whole element, under overridingXmlElementTagName when it is not null.
     */
    void toXml(XmlWriter writer, TikXmlConfig config, T value, String overridingXmlElementTagName)
            throws IOException;
}
