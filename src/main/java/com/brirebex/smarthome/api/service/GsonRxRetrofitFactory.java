/*
 * Dagger factory that supplies the Retrofit from provideGsonRxRetrofit, which writes JSON bodies
 * and adds the RxJava call adapter. It runs over the client from clientProvider and builds a new
 * Retrofit on each get call.
 */
package com.brirebex.smarthome.api.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GsonRxRetrofitFactory implements Factory<Retrofit> {
    private final ApiServiceModule module;

    private final Provider<OkHttpClient> clientProvider;

    public GsonRxRetrofitFactory(
        ApiServiceModule module,
        Provider<OkHttpClient> clientProvider) {
        // These checks run only with assertions enabled.
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        Retrofit retrofit = module.provideGsonRxRetrofit(clientProvider.get());
        // Null becomes a NullPointerException here, so callers never get null.
        if (retrofit == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return retrofit;
    }

    public static Factory<Retrofit> create(
        ApiServiceModule module,
        Provider<OkHttpClient> clientProvider) {
        return new GsonRxRetrofitFactory(module, clientProvider);
    }
}
