/*
 * Dagger factory that creates the DeviceSceneService through
 * ApiServiceModule.provideDeviceSceneService, using whatever Retrofit retrofitProvider supplies.
 * The endpoints' body format and return types therefore follow that Retrofit. Each get call
 * creates a new proxy.
 */
package com.brirebex.smarthome.api.service;

import com.brirebex.smarthome.api.service2.DeviceSceneService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GsonRxApiServiceFactory implements Factory<DeviceSceneService> {
    private final ApiServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    public GsonRxApiServiceFactory(
        ApiServiceModule module,
        Provider<Retrofit> retrofitProvider) {
        // These checks run only with assertions enabled.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DeviceSceneService get() {
        DeviceSceneService deviceSceneService = module.provideDeviceSceneService(retrofitProvider.get());
        // Null becomes a NullPointerException here, so callers never get null.
        if (deviceSceneService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return deviceSceneService;
    }

    public static Factory<DeviceSceneService> create(
        ApiServiceModule module,
        Provider<Retrofit> retrofitProvider) {
        return new GsonRxApiServiceFactory(module, retrofitProvider);
    }
}
