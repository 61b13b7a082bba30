/*
 * Builds the networking objects that the factories in this package hand out: a logging
 * interceptor, OkHttp clients with and without a disk cache, four Retrofit variants on the same
 * baseUrl, and service proxies. Each factory calls one method here, so the chain runs interceptor,
 * then client, then Retrofit, then service. The Retrofit variants differ only in their request
 * body converter and in whether they add the RxJava call adapter.
 */
package com.brirebex.smarthome.api.service;

import android.app.Application;

import com.brirebex.smarthome.api.codec.GsonConverterFactory2;
import com.brirebex.smarthome.api.service2.DeviceApi;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.api.service2.SpeechConfigApi;
import com.brirebex.smarthome.base.util.GsonUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 提供网络接口的依赖对象
 */
public class ApiServiceModule {

    /**
     * Shared by every Retrofit built here. Retrofit's builder rejects a base URL whose path does
     * not end in '/', and ApiConfig's URLs always do.
     */
    public final String baseUrl;

    public ApiServiceModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing. Raise the level here to see request and
        // response traffic.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logging) {
        // Timeouts are read from ApiConfig when the client is built, so later changes to those
        // statics reach only clients built afterwards.
        return new OkHttpClient.Builder()
                .connectTimeout(ApiConfig.connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(ApiConfig.readTimeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
    }

    Cache provideCache(Application application) {
        File cacheDirectory = new File(application.getCacheDir(), "HttpCache");
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        // 10 * 1024 * 1024 is 10,485,760 bytes, the most this cache keeps on disk before it evicts
        // entries.
        return new Cache(cacheDirectory, 10 * 1024 * 1024);
    }

    OkHttpClient provideCachedOkHttpClient(Cache cache, HttpLoggingInterceptor logging) {
        return new OkHttpClient.Builder()
                .connectTimeout(ApiConfig.connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(ApiConfig.readTimeoutSeconds, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(logging)
                .build();
    }

    /**
     * Request objects go out as form fields (GsonConverterFactory2), answers are read with Gson.
     */
    Retrofit provideCustomRetrofit(OkHttpClient okClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(new GsonConverterFactory2(GsonUtils.getGson()))
                .build();
    }

    /**
     * Same converter as provideCustomRetrofit plus the RxJava adapter, so service methods may
     * return rx Observables.
     */
    Retrofit provideRxRetrofit(OkHttpClient okClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(new GsonConverterFactory2(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Request objects go out as JSON.
     */
    Retrofit provideGsonRetrofit(OkHttpClient okClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build();
    }

    /**
     * JSON bodies as in provideGsonRetrofit, plus the RxJava adapter for Observable return types.
     */
    Retrofit provideGsonRxRetrofit(OkHttpClient okClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Each service method creates a new proxy from the Retrofit it is given, so the endpoint style
     * depends on which Retrofit the caller wires in.
     */
    SpeechConfigApi provideSpeechConfigApi(Retrofit retrofit) {
        return retrofit.create(SpeechConfigApi.class);
    }

    RxApiService provideRxApiService(Retrofit retrofit) {
        return retrofit.create(RxApiService.class);
    }

    DeviceApi provideDeviceApi(Retrofit retrofit) {
        return retrofit.create(DeviceApi.class);
    }

    DeviceSceneService provideDeviceSceneService(Retrofit retrofit) {
        return retrofit.create(DeviceSceneService.class);
    }
}
