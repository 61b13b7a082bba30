/*
 * Converts between JSON text, Gson trees and Java objects through one shared Gson instance. Most
 * parsing methods catch syntax errors, print the stack trace and return null instead of throwing,
 * so callers must check for null. convertList lets its errors through. The last four methods only
 * forward to others.
 */
package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    /**
     * Created on the first getGson call and then reused by every method in this class.
     */
    static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * 封装Gson转换的工具类
     *
     * @param object
     * @return
     */
    public static String toJson2(Object object) {
        return getGson().toJson(object);
    }

    /**
     * 将json array 转为 T的ArrayList
     * @param clazz
     * @param json
     * @param <T>
     * @return
     */
    public static <T> List<T> parseList(Class<T> clazz, String json) {
        List<T> ret = null;
        try {
            // A valid JSON value that is not an array makes getAsJsonArray throw, and the catch
            // below turns that into null.
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            ret = new ArrayList<>(5);
            for (JsonElement jsonElement: jsonArray) {
                ret.add(getGson().fromJson(jsonElement, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one on a later element, discards the partly filled list
            // rather than returning it.
            ret = null;
        }
        return ret;
    }

    /**
     * 将string转为JsonElement
     *
     * @param json
     * @return
     */
    public static JsonElement parseJsonElement(String json) {
        JsonElement je = null;
        JsonParser jp = new JsonParser();
        try {
            je = jp.parse(json);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return je;
    }

    /**
     * There is no try block here, so a malformed element's exception reaches the caller.
     */
    public static <T> List<T> convertList(Class<T> clazz, JsonArray jsonArray) {
        List<T> ret = new ArrayList<>(5);

        for (JsonElement jsonElement: jsonArray) {
            ret.add(getGson().fromJson(jsonElement, clazz));
        }

        return ret;
    }



    /**
     * 将string转为JsonObject
     *
     * @param json
     * @return
     */
    public static JsonObject parseJsonObject(String json) {
        JsonObject jo = null;
        JsonParser jp = new JsonParser();
        try {
            // Valid JSON that is an array or a primitive, such as "[1]", yields null rather than
            // an exception.
            if (jp.parse(json).isJsonObject()) {
                jo = jp.parse(json).getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return jo;
    }

    public static <T> T fromJson2(String json, Class<T> classOfT) {
        T ret = null;
        try {
            // A null or empty string returns null without reaching Gson.
            if (!TextUtils.isEmpty(json)) {
                ret = getGson().fromJson(json, classOfT);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static <T> T fromJson3(JsonElement json, Class<T> classOfT) {
        T ret = null;
        try {
            ret = getGson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 返回JsonObject中的根元素中key对应的值，没有时返回null
     *
     * @param jo
     * @param key
     * @return
     */
    public static JsonElement getJsonElement(JsonObject jo, String key) {
        JsonElement je = null;
        if (jo != null && jo.has(key)) {
            je = jo.get(key);
        }
        return je;
    }

    /**
     * Returns the value under key only when its runtime type fits classOfT. Primitives become
     * Number, Boolean or String, while arrays and objects stay as JsonArray and JsonObject. For
     * {"on":true}, Boolean.class gives true but String.class gives null. Numbers are best matched
     * with Number.class, since the stored Number may not be an Integer.
     */
    public static <T> T getJsonValue(JsonObject jo, String key, Class<T> classOfT) {
        JsonElement je = null;
        if (jo != null && jo.has(key)) {
            je = jo.get(key);
        }
        Object value = null;
        if (je != null) {
            if (je.isJsonPrimitive()) {
                JsonPrimitive jp = je.getAsJsonPrimitive();
                if (jp.isNumber()) {
                    value = jp.getAsNumber();
                } else if (jp.isBoolean()) {
                    value = jp.getAsBoolean();
                } else if (jp.isString()) {
                    value = jp.getAsString();
                } else if (jp.isJsonObject()) {
                    value = jp.getAsJsonObject();
                } else if (jp.isJsonArray()) {
                    value = jp.getAsJsonArray();
                }
            } else if (je.isJsonArray()) {
                value = je.getAsJsonArray();
            } else if (je.isJsonObject()) {
                value = je.getAsJsonObject();
            } else if (je.isJsonNull()) {
                value = null;
            }
        }

        // Null covers three cases: a missing key, a JSON null, and a type that does not fit.
        if (null == value) {
            return null;
        } else if (classOfT.isAssignableFrom(value.getClass())) {
            return (T) value;
        } else {
            return null;
        }
    }

    /**
     * Same as {@link #fromJson3(JsonElement, Class)}.
     */
    public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
        return fromJson3(json, classOfT);
    }

    /**
     * Same as {@link #fromJson3(JsonElement, Class)}.
     */
    public static <T> T fromJson_BeforeChanged(JsonElement json, Class<T> classOfT) {
        return fromJson3(json, classOfT);
    }

    /**
     * Same as {@link #parseJsonObject(String)}.
     */
    public static JsonObject toJsonObject(String json) {
        return parseJsonObject(json);
    }

    /**
     * Same as {@link #toJson2(Object)}.
     */
    public static String toJson(Object object) {
        return toJson2(object);
    }
}
