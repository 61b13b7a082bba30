/*
 * Shared stateless mapping step that passes each emitted Gson JsonObject to
 * YsCameraCloud.convertJson and emits its return value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class JsonFunc implements Func1 {
    private static final JsonFunc INSTANCE = new JsonFunc();

    private JsonFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.convertJson((JsonObject) value);
    }
}
