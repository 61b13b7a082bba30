/*
 * Singleton mapping step that feeds each emitted JsonObject to YsCameraCloud.parseJsonMap; it
 * keeps no state, so getInstance always returns the same object.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class JsonMapFunc implements Func1 {
    private static final JsonMapFunc INSTANCE = new JsonMapFunc();

    private JsonMapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.parseJsonMap((JsonObject) value);
    }
}
