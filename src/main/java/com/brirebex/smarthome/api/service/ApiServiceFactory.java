/*
 * Dagger factory that builds a SpeechConfigApi by passing the Retrofit from retrofitProvider to
 * ApiServiceModule.provideSpeechConfigApi. It keeps no instance, so each get call asks the
 * provider again and creates a new service proxy.
 */
package com.brirebex.smarthome.api.service;

import com.brirebex.smarthome.api.service2.SpeechConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<SpeechConfigApi> {
    private final ApiServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(
        ApiServiceModule module,
        Provider<Retrofit> retrofitProvider) {
        // The asserts run only when assertions are enabled, so otherwise a null argument shows up
        // first in get.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SpeechConfigApi get() {
        SpeechConfigApi speechConfigApi = module.provideSpeechConfigApi(retrofitProvider.get());
        // A null result is turned into a NullPointerException here, so callers never receive null.
        if (speechConfigApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return speechConfigApi;
    }

    public static Factory<SpeechConfigApi> create(
        ApiServiceModule module,
        Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }
}
