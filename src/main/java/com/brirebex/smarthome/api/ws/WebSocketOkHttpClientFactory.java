/*
 * Provider that asks WebSocketModule for a new OkHttpClient with the WebSocket timeouts on every
 * get(). A null result is rejected with NullPointerException.
 */
package com.brirebex.smarthome.api.ws;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class WebSocketOkHttpClientFactory implements Factory{
    private final WebSocketModule module;

    /**
     * Needs no other providers because the client is built only from WebSocketConfig values.
     */
    public WebSocketOkHttpClientFactory(WebSocketModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient client = module.createHttpClient();
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }

    public static Factory<OkHttpClient> create(WebSocketModule module) {
        return new WebSocketOkHttpClientFactory(module);
    }
}
