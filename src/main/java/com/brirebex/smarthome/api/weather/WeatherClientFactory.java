/*
 * Provider for the weather OkHttpClient: on each get() it pulls a Cache and an
 * HttpLoggingInterceptor from their providers and hands both to WeatherModule, which configures
 * the client.
 */
package com.brirebex.smarthome.api.weather;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WeatherClientFactory implements Factory {
    private final WeatherModule module;

    private final Provider<Cache> cacheProvider;

    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public WeatherClientFactory(
        WeatherModule module,
        Provider<Cache> cacheProvider,
        Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        // Asserts run only when assertions are enabled; otherwise a null provider is stored and
        // fails later inside get().
        assert module != null;
        this.module = module;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient client = module.provideOkHttpClient(cacheProvider.get(), loggingInterceptorProvider.get());
        // A null client is rejected here with the same message the other factories in this package
        // use.
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }

    public static Factory<OkHttpClient> create(
        WeatherModule module,
        Provider<Cache> cacheProvider,
        Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new WeatherClientFactory(module, cacheProvider, loggingInterceptorProvider);
    }
}
