/*
 * Stands in for TikXml's core (com.tickaroo.tikxml.typeadapter): written from the app's calls, not
 * from the library.
 */
package com.tickaroo.tikxml.typeadapter;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;

import java.io.IOException;

/**
 * Reads one child element (already opened by the caller, which also consumes its end tag) into value.
 */
public interface ChildElementBinder<T> {

    void fromXml(XmlReader reader, TikXmlConfig config, T value) throws IOException;
}
