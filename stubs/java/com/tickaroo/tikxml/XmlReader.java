/*
 * Stands in for TikXml's core (com.tickaroo.tikxml): written from the app's calls, not from the
 * library. A small pull reader over the UTF-8 document: elements, attributes, text, CDATA, character
 * and predefined entities (decoded through the htmlescape stand-in), comments, processing
 * instructions and the XML declaration (skipped).
 */
package com.tickaroo.tikxml;

import com.tickaroo.tikxml.converter.htmlescape.StringEscapeUtils;

import java.io.IOException;
import java.util.ArrayList;

import okio.BufferedSource;

/**
 * How the adapters drive it: beginElement() opens the next child (reading its tag name), then
 * hasAttribute / nextAttributeName / skipAttributeValue walk its attributes, then hasElement /
 * hasTextContent / nextTextContent / skipTextContent walk its content, and endElement() (or
 * skipRemainingElement()) skips whatever is left of the element and consumes its end tag.
 * hasElement and hasTextContent ignore whitespace-only text and comments between children;
 * nextTextContent returns the element's text as it stands (empty when there is none).
 */
public class XmlReader {

    private final String xml;
    private int pos;
    /** Names of the open elements, root first. */
    private final ArrayList<String> stack = new ArrayList<>();
    /** The current element's start tag is not closed yet (attributes may follow). */
    private boolean inStartTag;
    /** The current element closed itself with "/>": it has no content. */
    private boolean emptyElement;
    /** nextAttributeName was read, its value not yet. */
    private boolean attributeValuePending;

    XmlReader(BufferedSource source) throws IOException {
        // This stub reads the whole body into one string before parsing, unlike TikXml's reader,
        // which pulls from the okio source as it goes.
        xml = source.readUtf8();
        pos = xml.startsWith("\uFEFF") ? 1 : 0;
    }

    /** Opens the next child element (or the root) and reads its tag name. */
    public void beginElement() throws IOException {
        if (!hasElement()) {
            throw syntaxError("Expected an element");
        }
        pos++;
        stack.add(readName());
        inStartTag = true;
        emptyElement = false;
    }

    /** The tag name of the element opened last. */
    public String nextElementName() throws IOException {
        return getCurrentElementName();
    }

    public String getCurrentElementName() throws IOException {
        if (stack.isEmpty()) {
            throw syntaxError("No element opened");
        }
        return stack.get(stack.size() - 1);
    }

    public boolean hasAttribute() throws IOException {
        if (!inStartTag) {
            return false;
        }
        if (attributeValuePending) {
            skipAttributeValue();
        }
        skipWhitespace();
        return pos < xml.length() && isNameStart(xml.charAt(pos));
    }

    public String nextAttributeName() throws IOException {
        if (!hasAttribute()) {
            throw syntaxError("Expected an attribute");
        }
        String name = readName();
        skipWhitespace();
        if (pos >= xml.length() || xml.charAt(pos) != '=') {
            throw syntaxError("Expected '=' after attribute " + name);
        }
        pos++;
        skipWhitespace();
        attributeValuePending = true;
        return name;
    }

    /**
     * In this stub attribute values can only be skipped, never returned. TikXml's reader also has
     * nextAttributeValue to read them.
     */
    public void skipAttributeValue() throws IOException {
        char quote = pos < xml.length() ? xml.charAt(pos) : 0;
        int end = quote == '"' || quote == '\'' ? xml.indexOf(quote, pos + 1) : -1;
        if (!attributeValuePending || end < 0) {
            throw syntaxError("Expected a quoted attribute value");
        }
        pos = end + 1;
        attributeValuePending = false;
    }

    public void skipAttribute() throws IOException {
        nextAttributeName();
        skipAttributeValue();
    }

    /** Whether a child element follows (after whitespace, comments and processing instructions). */
    public boolean hasElement() throws IOException {
        if (!stack.isEmpty() && !enterContent()) {
            return false;
        }
        pos = skipIgnorable(pos);
        return pos + 1 < xml.length() && xml.charAt(pos) == '<' && isNameStart(xml.charAt(pos + 1));
    }

    /** Whether text other than whitespace, or a CDATA section, follows before the next tag. */
    public boolean hasTextContent() throws IOException {
        if (!enterContent()) {
            return false;
        }
        int p = skipIgnorable(pos);
        return p < xml.length() && (xml.charAt(p) != '<' || xml.startsWith("<![CDATA[", p));
    }

    /** The text up to the next child element or end tag, entities decoded, CDATA taken as it is. */
    public String nextTextContent() throws IOException {
        if (!enterContent()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        while (true) {
            if (pos >= xml.length()) {
                throw syntaxError("Unexpected end of document");
            }
            if (xml.startsWith("<![CDATA[", pos)) {
                int end = indexOrFail("]]>", pos + 9);
                text.append(xml, pos + 9, end);
                pos = end + 3;
            } else if (skipComment(pos) != pos) {
                pos = skipComment(pos);
            } else if (xml.charAt(pos) == '<') {
                return text.toString();
            } else {
                int end = xml.indexOf('<', pos);
                end = end < 0 ? xml.length() : end;
                text.append(StringEscapeUtils.unescapeXml(xml.substring(pos, end)));
                pos = end;
            }
        }
    }

    public int nextTextContentAsInt() throws IOException {
        String text = nextTextContent();
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw syntaxError("Expected an int but was '" + text + "'");
        }
    }

    public long nextTextContentAsLong() throws IOException {
        String text = nextTextContent();
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw syntaxError("Expected a long but was '" + text + "'");
        }
    }

    public void skipTextContent() throws IOException {
        nextTextContent();
    }

    /** Skips what is left of the current element (attributes, text, children) and its end tag. */
    public void endElement() throws IOException {
        String name = getCurrentElementName();
        if (enterContent()) {
            while (true) {
                nextTextContent();
                if (xml.startsWith("</", pos)) {
                    pos += 2;
                    String endName = readName();
                    skipWhitespace();
                    if (!endName.equals(name) || pos >= xml.length() || xml.charAt(pos) != '>') {
                        throw syntaxError("Expected </" + name + ">");
                    }
                    pos++;
                    break;
                }
                beginElement();
                endElement();
            }
        }
        stack.remove(stack.size() - 1);
        emptyElement = false;
    }

    /** Skips the rest of the element opened last, whether or not its name was read, and its end tag. */
    public void skipRemainingElement() throws IOException {
        endElement();
    }

    /** The open elements, e.g. /syncRq/ins/id. */
    public String getPath() {
        return "/" + String.join("/", stack);
    }

    /** Closes the current start tag if still open; returns whether the element has content. */
    private boolean enterContent() throws IOException {
        if (inStartTag) {
            while (hasAttribute()) {
                skipAttribute();
            }
            inStartTag = false;
            if (xml.startsWith("/>", pos)) {
                pos += 2;
                emptyElement = true;
            } else if (pos < xml.length() && xml.charAt(pos) == '>') {
                pos++;
            } else {
                throw syntaxError("Malformed start tag");
            }
        }
        return !emptyElement;
    }

    /** The position after any whitespace, comments, processing instructions and XML declaration. */
    private int skipIgnorable(int p) throws IOException {
        while (true) {
            while (p < xml.length() && Character.isWhitespace(xml.charAt(p))) {
                p++;
            }
            if (skipComment(p) == p) {
                return p;
            }
            p = skipComment(p);
        }
    }

    /** The position after the comment or processing instruction at p, or p if there is none. */
    private int skipComment(int p) throws IOException {
        if (xml.startsWith("<!--", p)) {
            return indexOrFail("-->", p + 4) + 3;
        }
        return xml.startsWith("<?", p) ? indexOrFail("?>", p + 2) + 2 : p;
    }

    private void skipWhitespace() {
        while (pos < xml.length() && Character.isWhitespace(xml.charAt(pos))) {
            pos++;
        }
    }

    private String readName() throws IOException {
        int start = pos;
        while (pos < xml.length() && (isNameStart(xml.charAt(pos)) || xml.charAt(pos) == '-'
                || xml.charAt(pos) == '.' || Character.isDigit(xml.charAt(pos)))) {
            pos++;
        }
        if (start == pos) {
            throw syntaxError("Expected a name");
        }
        return xml.substring(start, pos);
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_' || c == ':';
    }

    private int indexOrFail(String token, int from) throws IOException {
        int index = xml.indexOf(token, from);
        if (index < 0) {
            throw syntaxError("Unterminated section, expected " + token);
        }
        return index;
    }

    private IOException syntaxError(String message) {
        return new IOException(message + " at path " + getPath() + " (offset " + pos + ")");
    }
}
