/*
 * Mapping step that hands each emitted JsonObject, plus the cloud object and key fixed by create,
 * to YsCameraCloud.parseJson, and emits its return value downstream.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class JsonParseFunc implements Func1 {
    private final YsCameraCloud owner;
    private final String key;

    private JsonParseFunc(YsCameraCloud owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public static Func1 create(YsCameraCloud owner, String key) {
        return new JsonParseFunc(owner, key);
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.parseJson(owner, key, (JsonObject) value);
    }
}
