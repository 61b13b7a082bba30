/*
 * Provider for the RxObjectWebSockets connection. Each get() takes an OkHttpClient from its
 * provider and has WebSocketModule build a socket wrapper for the module's URL. A null result
 * throws NullPointerException.
 */
package com.brirebex.smarthome.api.ws;

import com.appunite.websocket.rx.object.RxObjectWebSockets;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebSocketConnectionFactory implements Factory{
    private final WebSocketModule module;

    private final Provider<OkHttpClient> clientProvider;

    public WebSocketConnectionFactory(
        WebSocketModule module,
        Provider<OkHttpClient> clientProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public RxObjectWebSockets get() {
        // Every get() builds a separate wrapper, so code that needs one shared connection must
        // keep the returned instance.
        RxObjectWebSockets webSockets = module.createWebSocketConnection(clientProvider.get());
        if (webSockets == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return webSockets;
    }

    public static Factory<RxObjectWebSockets> create(WebSocketModule module, Provider<OkHttpClient> clientProvider) {
        return new WebSocketConnectionFactory(module, clientProvider);
    }
}
