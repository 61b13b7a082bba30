/*
 * Lazily builds one OkHttp client and uses it for two blocking POSTs to the cloud API, one for
 * server time and one for an access token signed with a caller-supplied time. Each fetch method
 * calls ensureClient first, runs on the calling thread, and returns the body text or null for a
 * non-2xx status; the static Quietly helpers turn IOException into null. getServerTime and
 * getAccessToken wrap the work in Observable.fromCallable, and both endpoints switch to plain HTTP
 * on the host named by the cloud.host system property when it is set.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.yslibrary.YsRequestSigner;
import com.brirebex.smarthome.yslibrary.YsSdkInit;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;

public class YsHttpClient {
    /**
     * Null until ensureClient runs; afterwards shared by every request from this instance.
     */
    private OkHttpClient client;

    void logMessage(String message) {

    }

    private static YsHttpClient instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static YsHttpClient getInstance(){
        if (instance == null) {
            instance = new YsHttpClient();
        }
        return instance;
    }

    /**
     * Builds only while client is null, so later calls return at once. The BODY-level logging
     * interceptor records headers and full bodies of each request and response.
     */
    private void ensureClient() {
        if (client == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpLogger.create(this))
                    .setLevel(HttpLoggingInterceptor.Level.BODY);

            // Certificates are checked against the platform's default trust store.
            X509TrustManager trustManager;
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                // OkHttp's sslSocketFactory call needs a trust manager alongside the factory, so
                // the first manager from the default factory is cast to X509TrustManager.
                trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            } catch (GeneralSecurityException e) {
                // Wraps the checked exception as unchecked, so it reaches the caller of a fetch
                // method without appearing in its throws clause.
                throw new IllegalStateException(e);
            }

            SSLSocketFactory sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

            HostnameVerifier hostnameVerifier = DelegatingHostnameVerifier.getInstance();

            client = new OkHttpClient().newBuilder()
                    .connectTimeout(ApiConfig.connectTimeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(ApiConfig.readTimeoutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .hostnameVerifier(hostnameVerifier)
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();
        }
    }

    // Checks the host name against the server certificate with the platform verifier.
    static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * 获取云时间
     */
    final String fetchServerTime() throws IOException {
        ensureClient();

        Request.Builder requestBuilder = new Request.Builder();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", "123456");
        builder.add("appKey", YsSdkInit.appKey);
        builder.add("ver", "1.0");

        Request request = requestBuilder.url(System.getProperty("cloud.host") != null ? "http://" + System.getProperty("cloud.host") + "/api/time/get" : "https://open.ys7.com/api/time/get")
                .post(builder.build())
                .build();

        Call call = client.newCall(request);
        // execute blocks the calling thread until the response arrives or a timeout from ApiConfig
        // expires.
        Response response = call.execute();
        // Any status outside 200 to 299 skips the body and falls through to return null.
        if (response.isSuccessful()) {
            String data = response.body().string();
            return data;
        }

        return null;
    }

    /**
     * Cold: the callable runs only on subscription, and again for every new subscriber.
     */
    public Observable<Long> getServerTime() {
        Observable<Long> obResult = Observable.fromCallable(PlaybackSupplier.create(this))
                .map(StringMapper.getInstance())
                .compose(RxTasks.ioToMainTransformer());
        return obResult;
    }

    /**
     * Prints the IOException and returns null, which callers cannot tell apart from a non-success
     * status.
     */
    static String fetchServerTimeQuietly(YsHttpClient httpClient) {
        String data;
        try {
            data = httpClient.fetchServerTime();
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    // Server time in milliseconds, or 0 when the response carries none.
    static Long parseServerTime(String json) {
        // Expects {"result":{"code":"200","data":{"serverTime":seconds}}}; another code, or a
        // missing result or data, leaves 0, while a result without code or data without serverTime
        // throws instead.
        JsonObject object = GsonUtils.toJsonObject(json);
        long serverTime = 0L;
        if (object != null && object.has("result")) {
            JsonObject result = object.get("result").getAsJsonObject();
            if (TextUtils.equals(result.get("code").getAsString(), "200") && result.has("data")) {
                // Seconds to milliseconds in long arithmetic: 1500000000 becomes 1500000000000.
                serverTime = result.get("data").getAsJsonObject().get("serverTime").getAsLong() * 1000L;
            }
        }
        return serverTime;
    }


    final String postAccessTokenRequest(String accountPhone, long servertime) throws IOException {
        ensureClient();

        Request.Builder requestBuilder = new Request.Builder();

        Map<String, Object> otherParam = new HashMap<>();
        otherParam.put("phone", accountPhone);

        // The phone is the only extra parameter; YsRequestSigner receives it with the method name
        // and servertime, and the map it returns is sent as the JSON body.
        Map<String, ? extends Object> param = YsRequestSigner.buildSignedParams("token/getAccessToken", servertime, otherParam);
        String json = GsonUtils.toJson2(param);


        // Same host switch as fetchServerTime, ending in /api/method; the default URL keeps an
        // explicit port 443.
        Request request = requestBuilder.url(System.getProperty("cloud.host") != null ? "http://" + System.getProperty("cloud.host") + "/api/method" : "https://open.ys7.com:443/api/method")
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();


        Call call = client.newCall(request);


        Response response = call.execute();
        if (response.isSuccessful()) {
            String data = response.body().string();
            return data;
        }

        return null;
    }

    /**
     * No map step follows the callable here, so whatever it returns reaches subscribers unparsed.
     */
    public Observable<String> getAccessToken(String accountPhone, long servertime) {
        Observable<String> obResult = Observable.fromCallable(TimedSupplier.create(this, accountPhone, servertime))
                .compose(RxTasks.ioToMainTransformer());
        return obResult;
    }

    /**
     * Returns null on IOException without printing anything, unlike fetchServerTimeQuietly.
     */
    static String postAccessTokenRequestQuietly(YsHttpClient httpClient, String accountPhone, long servertime) {
        String data = null;
        try {
            data = httpClient.postAccessTokenRequest(accountPhone, servertime);
        } catch (IOException e) {
        }
        return data;
    }

}
