/*
 * flatMap step that converts a parsed JSON object into an instance of the captured class with
 * GsonUtils.fromJson3 and emits it as a single item.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.util.GsonUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Function to convert Gson object to target class.
 */
final class JsonToClassFunc<T> implements Func1<JsonObject, Observable<T>> {

    private final Class<T> type;

    private JsonToClassFunc(Class<T> type) {
        this.type = type;
    }

    public static <T> Func1<JsonObject, Observable<T>> create(Class<T> type) {
        return new JsonToClassFunc<>(type);
    }

    @Override
    public Observable<T> call(JsonObject object) {
        // Conversion runs eagerly inside call, so a thrown exception reaches the subscriber as
        // onError.
        return Observable.just(GsonUtils.fromJson3(object, type));
    }
}
