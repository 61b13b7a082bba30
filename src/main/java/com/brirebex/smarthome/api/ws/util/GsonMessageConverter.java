/*
 * Gson-backed ObjectSerializer for the RxWebSockets object layer. Incoming text is parsed into
 * typeOfT, and outgoing objects are written as JSON. The library's method names run against the
 * direction: serialize parses text, and deserializeString writes it.
 */
package com.brirebex.smarthome.api.ws.util;

import com.appunite.websocket.rx.object.ObjectParseException;
import com.appunite.websocket.rx.object.ObjectSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 用 Gson 在文本报文和消息对象之间转换
 */
public class GsonMessageConverter implements ObjectSerializer {

    private final Gson gson;
    /**
     * Every incoming frame is parsed as this one type.
     */
    private final Type typeOfT;

    public GsonMessageConverter(Gson gson, Type typeOfT) {
        this.gson = gson;
        this.typeOfT = typeOfT;
    }

    @Override
    public Object serialize(String message) throws ObjectParseException {
        try {
            return gson.fromJson(message, typeOfT);
        } catch (JsonParseException e) {
            throw new ObjectParseException("Could not parse", e);
        }
    }

    @Override
    public String deserializeString(Object message) throws ObjectParseException {
        try {
            // Only JsonParseException is converted. Any other runtime exception from Gson passes
            // through unchanged.
            return gson.toJson(message);
        } catch (JsonParseException e) {
            throw new ObjectParseException("Could not parse", e);
        }
    }
}
