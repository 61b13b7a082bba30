package com.brirebex.smarthome.api.weather;

import android.app.Application;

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
        return new Cache(cacheDirectory, 10 * 1024 * 1024);
    }


    OkHttpClient provideOkHttpClient(Cache cache, HttpLoggingInterceptor logging) {
        return new OkHttpClient.Builder()
                .connectTimeout(BaseVideoUiFragment2.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(BaseVideoUiFragment2.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(logging)
                .build();
    }

    WeatherManager provideWeatherManager(OkHttpClient okClient) {
        return new WeatherManager(okClient);
    }
}
