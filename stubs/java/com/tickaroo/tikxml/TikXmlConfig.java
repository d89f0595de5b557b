/*
 * Stands in for TikXml's core (com.tickaroo.tikxml): written from the app's calls, not from the
 * library.
 */
package com.tickaroo.tikxml;

import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings handed to every adapter, and the adapter lookup: the adapter of class X is the class named
 * X$$TypeAdapter (or X$$TypeAdapterGeneric for the generic one) in X's package, made once and cached.
 */
public final class TikXmlConfig {

    private final boolean exceptionOnUnreadXml;
    private final Map<Class<?>, TypeAdapter<?>> adapters = new ConcurrentHashMap<>();
    private final Map<Class<?>, TypeAdapter<?>> genericAdapters = new ConcurrentHashMap<>();

    TikXmlConfig(boolean exceptionOnUnreadXml) {
        this.exceptionOnUnreadXml = exceptionOnUnreadXml;
    }

    /** Whether attributes, elements or text that no field takes make reading fail. */
    public boolean exceptionOnUnreadXml() {
        return exceptionOnUnreadXml;
    }

    public <T> TypeAdapter<T> getTypeAdapter(Class<T> clazz) throws IOException {
        return getTypeAdapter(clazz, false);
    }

    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> getTypeAdapter(Class<T> clazz, boolean generic) throws IOException {
        Map<Class<?>, TypeAdapter<?>> cache = generic ? genericAdapters : adapters;
        TypeAdapter<?> adapter = cache.get(clazz);
        if (adapter == null) {
            String adapterName = clazz.getName() + (generic ? "$$TypeAdapterGeneric" : "$$TypeAdapter");
            try {
                adapter = (TypeAdapter<?>) Class.forName(adapterName, true, clazz.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IOException("No type adapter " + adapterName + " for " + clazz.getName(), e);
            }
            cache.put(clazz, adapter);
        }
        return (TypeAdapter<T>) adapter;
    }
}
