/*
 * Stateless singleton that names a form parameter for a reflected field: the HttpParam
 * annotation's name when present, else the Java field name, as used by EzvizHttpApi when
 * flattening BaseInfo.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.openapi.annotation.HttpParam;

import java.lang.reflect.Field;

import rx.functions.Func1;

/**
 * HttpParameter field name func.
 */
final class FieldNameFunc implements Func1<Field, String> {

    private static final FieldNameFunc INSTANCE = new FieldNameFunc();

    private FieldNameFunc() {
    }

    public static Func1<Field, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(Field field) {
        HttpParam httpParam = field.getAnnotation(HttpParam.class);
        return httpParam != null ? httpParam.name() : field.getName();
    }
}
