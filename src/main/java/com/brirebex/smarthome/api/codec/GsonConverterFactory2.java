/*
 * Retrofit converter factory that decodes every response body with the Gson instance it holds, via
 * GsonResponseBodyConverter, and returns a RequestBodyConverter for every request body type
 * regardless of type or annotations. Only the response side depends on the Gson passed in at
 * construction.
 */
package com.brirebex.smarthome.api.codec;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory2 extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory2 create() {
        return new GsonConverterFactory2(new Gson());
    }

    private final Gson gson;

    public GsonConverterFactory2(Gson gson) {
        // Without this check a null Gson would surface only later, inside the response converter,
        // which turns every exception into a null result.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>();
    }

}
