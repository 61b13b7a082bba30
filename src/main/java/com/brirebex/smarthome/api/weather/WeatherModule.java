/*
 * Builds the weather dependencies. It creates a disk cache under the app cache directory, an
 * OkHttpClient with that cache, ApiConfig timeouts and a logging interceptor, and a WeatherManager
 * wrapping the client. The factories in this package call these methods.
 */
package com.brirebex.smarthome.api.weather;

import android.app.Application;

import com.brirebex.smarthome.api.service.ApiConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class WeatherModule {

    Cache provideCache(Application application) {
        File cacheDirectory = new File(application.getCacheDir(), "HttpWeatherCache");
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        // Size cap is 10 * 1024 * 1024 = 10,485,760 bytes.
        return new Cache(cacheDirectory, 10 * 1024 * 1024);
    }


    OkHttpClient provideOkHttpClient(Cache cache, HttpLoggingInterceptor logging) {
        return new OkHttpClient.Builder()
                .connectTimeout(ApiConfig.connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(ApiConfig.readTimeoutSeconds, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(logging)
                .build();
    }

    WeatherManager provideWeatherManager(OkHttpClient okClient) {
        return new WeatherManager(okClient);
    }
}
