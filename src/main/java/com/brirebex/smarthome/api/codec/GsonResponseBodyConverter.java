/*
 * Turns a Retrofit response body into an object of the stored Type by streaming its characters
 * through Gson, and yields null instead of throwing when parsing fails.
 */
package com.brirebex.smarthome.api.codec;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        return readBody(responseBody);
    }

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    public T readBody(ResponseBody body) throws IOException {
        Reader reader = body.charStream();
        try {
            T t = gson.fromJson(reader, type);
            return t;
        } catch (Exception e) {
            return null;
        } finally {
            // Closing the reader releases the response stream in both the success and the failure
            // case.
            if (reader != null) reader.close();
        }
    }
}
