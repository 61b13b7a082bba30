/*
 * Provider that builds the HTTP response cache for the weather client by passing the Application
 * from its provider to WeatherModule. Each get() calls the module again and yields whatever it
 * builds.
 */
package com.brirebex.smarthome.api.weather;

import dagger.internal.Factory;
import android.app.Application;
import javax.inject.Provider;

import okhttp3.Cache;

public final class WeatherCacheFactory implements Factory{
    private final WeatherModule module;

    private final Provider<Application> applicationProvider;

    public WeatherCacheFactory(
        WeatherModule module,
        Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        Cache cache = module.provideCache(applicationProvider.get());
        // A null from the module becomes an immediate NullPointerException, so a missing
        // dependency fails at injection time rather than at first use.
        if (cache == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cache;
    }

    public static Factory<Cache> create(
        WeatherModule module,
        Provider<Application> applicationProvider) {
        return new WeatherCacheFactory(module, applicationProvider);
    }
}
