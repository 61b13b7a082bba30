/*
 * Serialized by its field annotations as a method name plus a params object with only the phone;
 * each request gets its own Params.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

import com.videogo.openapi.annotation.Serializable;

/**
 * Open-API request that sends the phone a code for opening the Ys cloud service.
 */
public class OpenYSServiceSmsCodeReq {

    @Serializable(name = "method")
    public String method = "description/smsCode/openYSService";

    @Serializable(name = "params")
    public Params params = new Params();

    public static class Params {
        @Serializable(name = "phone")
        public String phone;
    }
}
