/*
 * Dagger factory that supplies the cached OkHttpClient from provideCachedOkHttpClient. On each get
 * call it takes a Cache and an interceptor from its two providers, then builds a new client with
 * ApiConfig's current timeouts.
 */
package com.brirebex.smarthome.api.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final ApiServiceModule module;

    private final Provider<Cache> cacheProvider;

    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public OkHttpClientFactory(
        ApiServiceModule module,
        Provider<Cache> cacheProvider,
        Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        // These checks run only with assertions enabled, so a null provider otherwise fails only
        // when get is called.
        assert module != null;
        this.module = module;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The arguments are evaluated left to right, so the cache provider is asked before the
        // interceptor provider.
        OkHttpClient okHttpClient = module.provideCachedOkHttpClient(cacheProvider.get(), loggingInterceptorProvider.get());
        // Null becomes a NullPointerException here, so callers never get null.
        if (okHttpClient == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return okHttpClient;
    }

    public static Factory<OkHttpClient> create(
        ApiServiceModule module,
        Provider<Cache> cacheProvider,
        Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new OkHttpClientFactory(module, cacheProvider, loggingInterceptorProvider);
    }
}
