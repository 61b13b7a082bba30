/*
 * Collects string request parameters in one map through chained calls; a repeated key replaces the
 * earlier value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.support.v4.util.ArrayMap;

import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzCameraHelper;

import java.util.Map;

public class RequestParams {

    private ArrayMap<String, String> params = new ArrayMap<>();

    // 添加参数
    public RequestParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * 添加查询参数
     */
    public RequestParams addAccessToken() {
        // The token is read when this method is called, not when the request is sent.
        String token = EzCameraHelper.getAccessToken();
        params.put("accessToken", token);
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
