/*
 * Dagger factory that creates the RxApiService through ApiServiceModule.provideRxApiService, using
 * whatever Retrofit retrofitProvider supplies. Its Observable return types need a Retrofit with
 * the RxJava adapter. Each get call creates a new proxy.
 */
package com.brirebex.smarthome.api.service;

import com.brirebex.smarthome.api.service2.RxApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RxApiServiceFactory implements Factory<RxApiService> {
    private final ApiServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    public RxApiServiceFactory(
        ApiServiceModule module,
        Provider<Retrofit> retrofitProvider) {
        // These checks run only with assertions enabled.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RxApiService get() {
        RxApiService rxApiService = module.provideRxApiService(retrofitProvider.get());
        // Null becomes a NullPointerException here, so callers never get null.
        if (rxApiService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return rxApiService;
    }

    public static Factory<RxApiService> create(
        ApiServiceModule module,
        Provider<Retrofit> retrofitProvider) {
        return new RxApiServiceFactory(module, retrofitProvider);
    }
}
