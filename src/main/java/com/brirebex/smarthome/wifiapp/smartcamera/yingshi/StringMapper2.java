/*
 * One shared instance serves as an Rx mapping function. Each call builds a fresh YsBaseBean,
 * starts it at code -1, and overwrites code, msg and data only when a result object is present.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;
import com.google.gson.JsonObject;

import rx.functions.Func1;

/**
 * Shared stateless parser of an open-API answer, {"result": {"code", "msg", "data"}}. No answer
 * or one without a result gives code "-1".
 */
final class StringMapper2 implements Func1<String, YsBaseBean> {
    private static final StringMapper2 INSTANCE = new StringMapper2();

    private StringMapper2() {
    }

    public static StringMapper2 getInstance() {
        return INSTANCE;
    }

    @Override
    public YsBaseBean call(String json) {
        YsBaseBean bean = new YsBaseBean();
        bean.code = "-1";
        // A null answer skips parsing, and any answer that parseJsonObject returns null for also
        // keeps code -1.
        JsonObject object = json != null ? GsonUtils.parseJsonObject(json) : null;
        if (object != null && object.has("result") && object.get("result").isJsonObject()) {
            JsonObject result = object.getAsJsonObject("result");
            // Code is read as a string, so a numeric 200 becomes "200". A result without msg
            // leaves msg null, and one without data leaves data null.
            bean.code = result.has("code") ? result.get("code").getAsString() : "-1";
            bean.msg = result.has("msg") ? result.get("msg").getAsString() : null;
            bean.data = result.get("data");
        }
        return bean;
    }
}
