/*
 * Dagger-style factory that builds the camera cloud API from ClientModule, taking an OkHttpClient
 * from its provider on every get(). get() and provideApi() do the same work; nothing is cached in
 * this class.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory used to create http api.
 */
public final class ClientProviderFactory implements Factory<YsCameraCloud> {
    private final ClientModule module;
    private final Provider<OkHttpClient> okHttpClient;

    public ClientProviderFactory(ClientModule module, Provider<OkHttpClient> okHttpClient) {
        // These checks run only when JVM assertions are enabled; otherwise a null shows up only at
        // first use.
        assert module != null;
        this.module = module;
        assert okHttpClient != null;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public YsCameraCloud get() {
        return provideApi();
    }

    public YsCameraCloud provideApi() {
        YsCameraCloud v = module.createApi(okHttpClient.get());
        // A null from the module is rejected here instead of being handed to the injected class.
        if (v == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return v;
    }

    public static Factory<YsCameraCloud> create(ClientModule module, Provider<OkHttpClient> okHttpClient) {
        return new ClientProviderFactory(module, okHttpClient);
    }
}
