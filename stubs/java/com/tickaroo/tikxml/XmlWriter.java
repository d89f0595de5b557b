/*
 * Stands in for TikXml's core (com.tickaroo.tikxml): written from the app's calls, not from the
 * library. Writes compact, well-formed XML into an okio sink.
 */
package com.tickaroo.tikxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSink;

/**
 * An element with no text and no children is written as &lt;a/&gt;, one whose text is empty as
 * &lt;a&gt;&lt;/a&gt;. Text is escaped: &lt; and &gt; always, &amp; unless it already begins a
 * character or predefined entity reference, so text that XMLEscapeStringConverter escaped goes out
 * once-escaped as it is, and raw text stays well-formed.
 */
public class XmlWriter {

    private static final Pattern REFERENCE = Pattern.compile("&(#[0-9]+|#x[0-9a-fA-F]+|lt|gt|amp|quot|apos);");

    private final BufferedSink sink;
    private final ArrayList<String> stack = new ArrayList<>();
    /** The last start tag still lacks its closing '&gt;'. */
    private boolean startTagOpen;

    XmlWriter(BufferedSink sink) {
        this.sink = sink;
    }

    /**
     * This stub cannot write attributes, so every start tag carries only its name. TikXml's writer
     * has an attribute method for that.
     */
    public XmlWriter beginElement(String name) throws IOException {
        closeStartTag();
        sink.writeUtf8("<").writeUtf8(name);
        stack.add(name);
        startTagOpen = true;
        return this;
    }

    public XmlWriter textContent(String text) throws IOException {
        if (text == null) {
            return this;
        }
        closeStartTag();
        StringBuilder escaped = new StringBuilder(text.length());
        Matcher reference = REFERENCE.matcher(text);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                escaped.append("&lt;");
            } else if (c == '>') {
                escaped.append("&gt;");
            } else if (c == '&' && !reference.region(i, text.length()).lookingAt()) {
                escaped.append("&amp;");
            } else {
                escaped.append(c);
            }
        }
        sink.writeUtf8(escaped.toString());
        return this;
    }

    public XmlWriter textContent(int value) throws IOException {
        return textContent(String.valueOf(value));
    }

    public XmlWriter textContent(long value) throws IOException {
        return textContent(String.valueOf(value));
    }

    public XmlWriter endElement() throws IOException {
        if (stack.isEmpty()) {
            throw new IOException("endElement() without an open element");
        }
        String name = stack.remove(stack.size() - 1);
        if (startTagOpen) {
            sink.writeUtf8("/>");
            startTagOpen = false;
        } else {
            sink.writeUtf8("</").writeUtf8(name).writeUtf8(">");
        }
        return this;
    }

    private void closeStartTag() throws IOException {
        if (startTagOpen) {
            sink.writeUtf8(">");
            startTagOpen = false;
        }
    }
}
