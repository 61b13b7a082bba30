// Stand-in for the EZVIZ SDK's ReflectionUtils: an open-API request object as JSON, each field
// under its @Serializable name (or its own name), nested objects and lists included.
package com.videogo.openapi;

import com.videogo.openapi.annotation.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

public class ReflectionUtils {

    public static JSONObject convObjectToJSON(Object object) throws JSONException {
        final JSONObject json = new JSONObject();
        if (object == null) {
            return json;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                final Serializable annotation = field.getAnnotation(Serializable.class);
                final String name = annotation != null ? annotation.name() : field.getName();
                if (json.has(name)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    final Object value = toJsonValue(field.get(object));
                    if (value != null) {
                        json.put(name, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new JSONException("cannot read " + name);
                }
            }
        }
        return json;
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Collection) {
            final JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            final JSONArray array = new JSONArray();
            final int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; i++) {
                array.put(toJsonValue(java.lang.reflect.Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Map) {
            final JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(e.getKey()), toJsonValue(e.getValue()));
            }
            return json;
        }
        return convObjectToJSON(value);
    }
}
