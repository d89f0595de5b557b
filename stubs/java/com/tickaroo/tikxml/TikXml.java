/*
 * Stands in for TikXml's core (com.tickaroo.tikxml): written from the app's calls, not from the
 * library. The app builds it with TikXml.Builder().exceptionOnUnreadXml(false).build() and hands it
 * to the Retrofit converter factory, which calls read and write.
 */
package com.tickaroo.tikxml;

import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public final class TikXml {

    private final TikXmlConfig config;

    private TikXml(TikXmlConfig config) {
        this.config = config;
    }

    /** Reads the document's root element (any tag name) with the adapter of clazz. */
    public <T> T read(BufferedSource source, Class<T> clazz) throws IOException {
        XmlReader reader = new XmlReader(source);
        reader.beginElement();
        reader.nextElementName();
        T value = config.getTypeAdapter(clazz).fromXml(reader, config, false);
        reader.endElement();
        return value;
    }

    /** Writes the XML declaration and value, as the root element, with the adapter of its class. */
    @SuppressWarnings("unchecked")
    public <T> void write(BufferedSink sink, T value) throws IOException {
        // This stub always writes the declaration, while TikXml's Builder can turn it off with
        // writeDefaultXmlDeclaration(false).
        sink.writeUtf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        TypeAdapter<T> adapter = config.getTypeAdapter((Class<T>) value.getClass());
        adapter.toXml(new XmlWriter(sink), config, value, null);
        sink.flush();
    }

    public static final class Builder {

        private boolean exceptionOnUnreadXml = true;

        public Builder exceptionOnUnreadXml(boolean exceptionOnUnreadXml) {
            this.exceptionOnUnreadXml = exceptionOnUnreadXml;
            return this;
        }

        public TikXml build() {
            return new TikXml(new TikXmlConfig(exceptionOnUnreadXml));
        }
    }
}
