/*
 * Shared Rx action that passes each emitted ApiResult to YsCameraCloud.logApiResult; it holds no
 * state, so the one instance from getInstance can serve any number of subscriptions.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;

import rx.functions.Action1;

final class ApiResultConsumer implements Action1 {
    private static final ApiResultConsumer INSTANCE = new ApiResultConsumer();

    private ApiResultConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        YsCameraCloud.logApiResult((ApiResult) value);
    }
}
