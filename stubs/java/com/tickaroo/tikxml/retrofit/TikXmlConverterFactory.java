/*
 * Stands in for TikXml's Retrofit converter (com.tickaroo.tikxml.retrofit): written from the app's
 * calls (EZServiceManager), not from the library.
 */
package com.tickaroo.tikxml.retrofit;

import com.tickaroo.tikxml.TikXml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Request bodies are written with the adapter of the body's class, as application/xml in UTF-8;
 * responses are read with the adapter of the declared return class.
 */
public final class TikXmlConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/xml; charset=UTF-8");

    private final TikXml tikXml;

    private TikXmlConverterFactory(TikXml tikXml) {
        this.tikXml = tikXml;
    }

    public static TikXmlConverterFactory create(TikXml tikXml) {
        return new TikXmlConverterFactory(tikXml);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class)) {
            return null;
        }
        Class<?> clazz = (Class<?>) type;
        return body -> {
            try {
                return tikXml.read(body.source(), clazz);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!(type instanceof Class)) {
            return null;
        }
        return value -> {
            Buffer buffer = new Buffer();
            tikXml.write(buffer, value);
            return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
        };
    }
}
