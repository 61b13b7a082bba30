/*
 * Turns a request object into a form-encoded body for Retrofit. ObjectToMap flattens the object
 * into string fields. Each key and value is percent-encoded, and the fields are joined as
 * key=value pairs.
 */
package com.brirebex.smarthome.api.codec;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a request object as a form body: one field per entry of {@link ObjectToMap#toMap(Object)}.
 */
public class RequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Characters that are percent-encoded in a form field, besides controls and non-ASCII.
     */
    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

    @Override
    public RequestBody convert(T value) throws IOException {
        StringBuilder body = new StringBuilder();
        // A null map gives an empty body rather than an error, and the request still goes out with
        // the form media type.
        Map<String, String> fields = ObjectToMap.toMap(value);
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                // '&' goes only between pairs, so fields {a=1, b=2} become a=1&b=2 with no leading
                // or trailing separator. Field order is the map's iteration order.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(encode(field.getKey())).append('=').append(encode(field.getValue()));
            }
        }
        return RequestBody.create(MEDIA_TYPE, body.toString());
    }

    private static String encode(String s) {
        return UrlEncoder.encode(s, 0, s.length(), FORM_ENCODE_SET, false, true, true);
    }
}
