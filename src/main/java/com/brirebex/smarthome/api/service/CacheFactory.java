/*
 * Dagger factory that supplies the 10 MiB OkHttp response cache from
 * ApiServiceModule.provideCache, using the Application from applicationProvider. It holds no
 * instance, so each get call builds a new Cache on the same HttpCache directory.
 */
package com.brirebex.smarthome.api.service;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
    private final ApiServiceModule module;

    private final Provider<Application> applicationProvider;

    public CacheFactory(
        ApiServiceModule module,
        Provider<Application> applicationProvider) {
        // These checks run only with assertions enabled.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        Cache cache = module.provideCache(applicationProvider.get());
        // A null result becomes a NullPointerException here instead of reaching the caller.
        if (cache == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cache;
    }

    public static Factory<Cache> create(
        ApiServiceModule module,
        Provider<Application> applicationProvider) {
        return new CacheFactory(module, applicationProvider);
    }
}
