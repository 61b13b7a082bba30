/*
 * Dagger factory that supplies the interceptor from provideLoggingInterceptor, which logs nothing
 * at level NONE. Each get call builds a new interceptor.
 */
package com.brirebex.smarthome.api.service;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final ApiServiceModule module;

    public LoggingInterceptorFactory(
        ApiServiceModule module) {
        // This check runs only with assertions enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        HttpLoggingInterceptor httpLoggingInterceptor = module.provideLoggingInterceptor();
        // Null becomes a NullPointerException here, so callers never get null.
        if (httpLoggingInterceptor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return httpLoggingInterceptor;
    }

    public static Factory<HttpLoggingInterceptor> create(
        ApiServiceModule module) {
        return new LoggingInterceptorFactory(module);
    }
}
