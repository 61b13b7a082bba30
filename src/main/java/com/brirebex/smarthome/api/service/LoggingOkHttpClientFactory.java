/*
 * Dagger factory that supplies the OkHttpClient without a disk cache from provideOkHttpClient. It
 * gets the interceptor from loggingInterceptorProvider, and each get call builds a new client with
 * ApiConfig's timeouts as they stand at that moment.
 */
package com.brirebex.smarthome.api.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingOkHttpClientFactory implements Factory<OkHttpClient> {
    private final ApiServiceModule module;

    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public LoggingOkHttpClientFactory(
        ApiServiceModule module,
        Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        // These checks run only with assertions enabled.
        assert module != null;
        this.module = module;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient okHttpClient = module.provideOkHttpClient(loggingInterceptorProvider.get());
        // Null becomes a NullPointerException here, so callers never get null.
        if (okHttpClient == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return okHttpClient;
    }

    public static Factory<OkHttpClient> create(
        ApiServiceModule module,
        Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new LoggingOkHttpClientFactory(module, loggingInterceptorProvider);
    }
}
