/*
 * Carries a response's code and msg as strings, either set directly or read from a Gson
 * JsonObject, and converts them into a BaseException on request.
 */
package com.brirebex.smarthome.yslibrary.bean;

import com.google.gson.JsonObject;
import com.videogo.exception.BaseException;

public class BaseBean {
    public String code;
    public String msg;

    public BaseBean() {
    }

    public BaseBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Both "code" and "msg" must be present. Gson's get returns null for a missing member, and the
     * getAsString call on it then throws.
     */
    public BaseBean(JsonObject object) {
        String asString = object.get("code").getAsString();
        String asString1 = object.get("msg").getAsString();
        this.code = asString;
        this.msg = asString1;
    }

    /**
     * Builds and returns the exception without throwing it. A code that is null or not an integer
     * becomes -1.
     */
    public BaseException throwsIfNeed() {
        int code1 = -1;
        try {
            code1 = Integer.parseInt(this.code);
        } catch (NumberFormatException e) {

        }
        return new BaseException(this.msg, code1, null);
    }
}
