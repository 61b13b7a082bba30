// Stand-in for the EZVIZ SDK's EzvizAPI: where the open API is, and transferAPI, which posts a
// JSON request to the open API's "/api/method" with okhttp3 and returns the reply's text.
package com.videogo.openapi;

import com.videogo.exception.BaseException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EzvizAPI {

    /** Error code of a request that did not reach the open API. */
    static final int NETWORK_ERROR = 400031;

    private static final EzvizAPI INSTANCE = new EzvizAPI();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private volatile String serverUrl;
    private volatile String authUrl;

    public static EzvizAPI getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(String serverUrl, String authUrl) {
        this.serverUrl = serverUrl;
        this.authUrl = authUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String transferAPI(String json) throws BaseException {
        if (serverUrl == null) {
            throw new BaseException("open API address not set", NETWORK_ERROR, null);
        }
        final Request request = new Request.Builder()
                .url(serverUrl + "/api/method")
                .post(RequestBody.create(JSON, json))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new BaseException("open API answered " + response.code(), NETWORK_ERROR, null);
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            throw new BaseException("open API unreachable: " + e.getMessage(), NETWORK_ERROR, null);
        }
    }
}
