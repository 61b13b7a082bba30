/*
 * Dagger factory that creates the DeviceApi service through ApiServiceModule.provideDeviceApi. The
 * Retrofit it uses comes from retrofitProvider, so the body format depends on which Retrofit is
 * wired into that provider. Each get call creates a new proxy.
 */
package com.brirebex.smarthome.api.service;

import com.brirebex.smarthome.api.service2.DeviceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GsonApiServiceFactory implements Factory<DeviceApi> {
    private final ApiServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    public GsonApiServiceFactory(
        ApiServiceModule module,
        Provider<Retrofit> retrofitProvider) {
        // These checks run only with assertions enabled.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DeviceApi get() {
        DeviceApi deviceApi = module.provideDeviceApi(retrofitProvider.get());
        // Null becomes a NullPointerException here, so callers never get null.
        if (deviceApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return deviceApi;
    }

    public static Factory<DeviceApi> create(
        ApiServiceModule module,
        Provider<Retrofit> retrofitProvider) {
        return new GsonApiServiceFactory(module, retrofitProvider);
    }
}
