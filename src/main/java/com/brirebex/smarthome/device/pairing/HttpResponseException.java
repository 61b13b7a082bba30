/*
 * Checked exception; its message joins the status code and the reason phrase, e.g. "HTTP 404 Not
 * Found".
 */
package com.brirebex.smarthome.device.pairing;

import retrofit2.Response;

/**
 * 请求没有得到 2xx 回复
 */
public class HttpResponseException extends Exception {

    public HttpResponseException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
    }
}
