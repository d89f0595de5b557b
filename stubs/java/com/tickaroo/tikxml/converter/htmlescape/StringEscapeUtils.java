/*
 * Stands in for TikXml's htmlescape converter module (com.tickaroo.tikxml.converter.htmlescape):
 * written from the app's calls (XMLEscapeStringConverter), not from the library. Also decodes
 * entities for the core stand-in's XmlReader.
 */
package com.tickaroo.tikxml.converter.htmlescape;

public final class StringEscapeUtils {

    private StringEscapeUtils() {
    }

    /**
     * Escapes &amp; &lt; &gt; " and ' as the five predefined entities and leaves out the characters
     * XML 1.0 does not allow (control characters other than tab, line feed and carriage return,
     * U+FFFE and U+FFFF). Null stays null.
     */
    public static String escapeXml10(String input) {
        if (input == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default:
                    if ((c >= 0x20 && c < 0xFFFE) || c == '\t' || c == '\n' || c == '\r') {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    /**
     * Turns the five predefined entities and decimal or hex character references back into
     * characters; anything else (a lone '&amp;', an unknown entity) is kept as it is. Null stays null.
     */
    public static String unescapeXml(String input) {
        if (input == null || input.indexOf('&') < 0) {
            return input;
        }
        StringBuilder out = new StringBuilder(input.length());
        int i = 0;
        while (i < input.length()) {
            char c = input.charAt(i);
            int semicolon = c == '&' ? input.indexOf(';', i) : -1;
            String decoded = semicolon > i + 1 ? decode(input.substring(i + 1, semicolon)) : null;
            if (decoded == null) {
                out.append(c);
                i++;
            } else {
                out.append(decoded);
                i = semicolon + 1;
            }
        }
        return out.toString();
    }

    private static String decode(String entity) {
        switch (entity) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            default:
                try {
                    if (entity.startsWith("#x") || entity.startsWith("#X")) {
                        return new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
                    }
                    if (entity.startsWith("#")) {
                        return new String(Character.toChars(Integer.parseInt(entity.substring(1))));
                    }
                } catch (IllegalArgumentException e) {
                    // not a valid character reference: kept as it is
                }
                return null;
        }
    }
}
