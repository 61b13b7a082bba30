/*
 * The annotation on each field gives its key. The request therefore goes out as a method name plus
 * a params object holding phone and smsCode, and each request gets its own Params.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

import com.videogo.openapi.annotation.Serializable;

/**
 * Open-API request that opens the Ys cloud service for a phone with the code it received.
 */
public class OpenYSServiceReq {

    @Serializable(name = "method")
    public String method = "user/sdk/openYSService";

    @Serializable(name = "params")
    public Params params = new Params();

    public static class Params {
        @Serializable(name = "phone")
        public String phone;

        @Serializable(name = "smsCode")
        public String smsCode;
    }
}
