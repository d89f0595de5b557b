/*
 * Stands in for TikXml's core (com.tickaroo.tikxml): written from the app's calls, not from the
 * library. The app's converters (model/network/converter) implement this to turn a text value into
 * a field value and back.
 */
package com.tickaroo.tikxml;

public interface TypeConverter<T> {

    T read(String value) throws Exception;

    String write(T value) throws Exception;
}
