/*
 * Adapts OkHttp's logging interceptor to YsHttpClient: each log line the interceptor writes is
 * forwarded unchanged to delegate.logMessage.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logger for http.
 */
final class HttpLogger implements HttpLoggingInterceptor.Logger {

    private final YsHttpClient delegate;

    private HttpLogger(YsHttpClient delegate) {
        this.delegate = delegate;
    }

    public static HttpLoggingInterceptor.Logger create(YsHttpClient delegate) {
        return new HttpLogger(delegate);
    }

    @Override
    public void log(String message) {
        delegate.logMessage(message);
    }
}
