/*
 * Builds a new OkHttp client that is limited to HTTP/1.1, uses 15-second connect, read and write
 * timeouts, and follows redirects. Each call returns a separate client with its own connection
 * pool.
 */
package com.brirebex.smarthome.base.network;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class UnsafeHttpClientFactory {

    public static OkHttpClient createUnsafeClient() throws Exception {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .protocols(Arrays.asList(Protocol.HTTP_1_1)) //无http 2.0
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .followRedirects(true) //允许重定向
                .build();
        return okHttpClient;
    }
}
