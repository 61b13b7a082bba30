/*
 * Provider that builds a WeatherManager by passing the OkHttpClient from its provider to
 * WeatherModule. A new manager is created on each get(), and a null from the module raises
 * NullPointerException.
 */
package com.brirebex.smarthome.api.weather;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WeatherManagerFactory implements Factory{
    private final WeatherModule module;

    private final Provider<OkHttpClient> clientProvider;

    public WeatherManagerFactory(
        WeatherModule module,
        Provider<OkHttpClient> clientProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public WeatherManager get() {
        // The client provider is asked on every call, so its own scoping decides whether managers
        // share one client.
        WeatherManager weatherManager = module.provideWeatherManager(clientProvider.get());
        if (weatherManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return weatherManager;
    }

    public static Factory<WeatherManager> create(WeatherModule module, Provider<OkHttpClient> clientProvider) {
        return new WeatherManagerFactory(module, clientProvider);
    }
}
