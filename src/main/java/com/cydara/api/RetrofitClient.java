/*
 * Holds the single OkHttp and Retrofit setup used by ApiManager and runs its Observables. init
 * builds the client once. setBaseUrl then reuses that builder to make a Retrofit for each base
 * URL, and execute subscribes on the io scheduler and delivers results on the Android main thread.
 * Each outgoing request passes through an interceptor that appends app, language and optional
 * session parameters read from PreferenceStore.
 */
package com.cydara.api;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import com.cydara.util.DeviceInfo2;
import com.cydara.util.PreferenceStore;
import com.cydara.callback.ProgressSubscriber;

/**
 * Singleton, Retrofit Client
 */
public class RetrofitClient {

    private Retrofit.Builder retrofitBuilder;

    private OkHttpClient.Builder clientBuilder;

    /**
     * Null until the first setBaseUrl call and replaced by each later one.
     */
    private Retrofit retrofit;

    private Context context;


    /**
     * Holder class for singleton
     */
    private static class RetrofitClientHolder {
        private static final RetrofitClient instance = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return RetrofitClientHolder.instance;
    }

    /**
     * Must run before setBaseUrl, since initHttpClient creates the retrofitBuilder that setBaseUrl
     * uses. It also hands the context to ApiManager.
     */
    public void init(Context c) {
        this.context = c;
        ApiManager.getInstance().setContext(c);
        initHttpClient();
    }


    /**
     * Connect, read and write each time out after 10 seconds. The interceptor is attached here, so
     * it covers calls from every Retrofit built from this builder later.
     */
    private void initHttpClient() {
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(paramInterceptor)
                .retryOnConnectionFailure(true);

        retrofitBuilder = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }


    /**
     * The same builder is reused, so each call only swaps the base URL and builds a new Retrofit
     * sharing the same client and factories.
     */
    public void setBaseUrl(String baseUrl) {
        retrofitBuilder.baseUrl(baseUrl);
        retrofit = retrofitBuilder.build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> void execute(Observable<T> observable, final ProgressSubscriber<T> subscriber) {
        observable.
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Fires when the chain is subscribed, before any result reaches the
                        // subscriber.
                        subscriber.notifyStart();
                    }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Adds the same fixed query parameters to every request: stored app id and token, device
     * language, AppOS "3", the package name twice (as AppName and PackageName), the version name
     * and ApiVersion "1".
     */
    private Request addCommonParams(Request request) {

        HttpUrl.Builder urlBuilder =  request.url().newBuilder()
                .addQueryParameter("AppID", PreferenceStore.getInstance().getString(context, "HTTP_APPID"))
                .addQueryParameter("AppToken", PreferenceStore.getInstance().getString(context, "HTTP_APPTOKEN"))
                .addQueryParameter("Language", DeviceInfo2.getLanguage(context))
                .addQueryParameter("AppOS", "3")
                .addQueryParameter("AppName", context.getPackageName())
                .addQueryParameter("AppVersion", DeviceInfo2.getVersionName(context))
                .addQueryParameter("PackageName", context.getPackageName())
                .addQueryParameter("ApiVersion", "1");

        // Session parameters are attached only while setNeedLogin(true) is in effect.
        boolean isToLogin = PreferenceStore.getInstance().getBoolean(context, "IS_TO_LOGIN");
        if (isToLogin) {
            urlBuilder.addQueryParameter("UserID", PreferenceStore.getInstance().getString(context, "HTTP_USERID"));
            urlBuilder.addQueryParameter("SessionID", PreferenceStore.getInstance().getString(context, "HTTP_SESSIONID"));
        }


        // Method and body are copied unchanged; only the URL is replaced.
        return request.newBuilder()
                .method(request.method(), request.body())
                .url(urlBuilder.build()).build();
    }

    /**
     * Runs once for each request made through the client built in initHttpClient.
     */
    private Interceptor paramInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = addCommonParams(chain.request());
            return chain.proceed(request);
        }
    };

}
