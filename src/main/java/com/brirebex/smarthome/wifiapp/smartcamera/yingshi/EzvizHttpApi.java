/*
 * Posts form requests to the Ezviz server and parses the reply as JSON. requestObservable wraps
 * postForm in a cold Observable through PostCallable, and request adds a JsonToClassFunc step to
 * map the JSON onto a class. Each form carries the BaseInfo fields first, then the caller's
 * params.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.api.codec.ObjectToMap;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.BaseInfo;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;

/**
 * 萤石云http api 访问封装
 * 每次post请求都会附带BaseInfo参数
 */
public class EzvizHttpApi {

    private OkHttpClient client;
    private BaseInfo baseInfo;

    public EzvizHttpApi(OkHttpClient client) {
        this.client = client;
    }

    /**
     * 发送Form形式请求
     */
    final JsonObject postForm(String apiPath, Map<String, String> params) throws IOException {
        String url = EzvizAPI.getInstance().getServerUrl() + apiPath;

        FormBody.Builder formBuilder = new FormBody.Builder();
        //添加base参数
        addBaseInfoParams(formBuilder);
        //添加要传输的参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addEncoded sends keys and values without further encoding, so callers must pass them
            // already form-encoded; params must not be null, and a key also present in BaseInfo is
            // sent twice.
            formBuilder.addEncoded(entry.getKey(), entry.getValue());
        }

        // A non-2xx response makes post3 throw an IOException carrying the HTTP status, so nothing
        // reaches the JSON parser.
        return GsonUtils.parseJsonObject(post3(url, formBuilder.build()));
    }

    /**
     * The POST runs only when subscribed, on the subscribing thread, and again for each
     * subscription; an IOException becomes onError.
     */
    public Observable<JsonObject> requestObservable(String apiPath, Map<String, String> params) {
        return Observable.fromCallable(PostCallable.create(this, apiPath, params));
    }

    public <T> Observable<T> request(String apiPath, Map<String, String> params, Class<T> clz) {
        return requestObservable(apiPath, params)
                .flatMap(JsonToClassFunc.create(clz));
    }

    private void addBaseInfoParams(FormBody.Builder formBuilder) {

        // BaseInfo is created once and reused for every later request of this instance.
        if (baseInfo == null) {
            baseInfo = new BaseInfo();
        }

        // Fields become parameters under their HttpParam name, or the plain field name, via
        // FieldNameFunc.
        Map<String, String> baseInfoParams = ObjectToMap.toMap(baseInfo, FieldNameFunc.getInstance());
        if (!CollectionUtils.isMapEmpty(baseInfoParams)) {
            for (Map.Entry<String, String> entry : baseInfoParams.entrySet()) {
                formBuilder.addEncoded(entry.getKey(), entry.getValue());
            }
        }
    }

    private String post3(String url, RequestBody formBody) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // execute blocks the calling thread until the reply arrives.
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            String str = response.body().string();
            return str;
        } else {
            // The error body is closed before throwing so the connection is released.
            response.body().close();
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
    }

}
