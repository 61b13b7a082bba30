/*
 * Stateless singleton Rx action that casts each emitted value to ApiResult and hands it to
 * YsCameraCloud.handleApiResult; a non-ApiResult value raises ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;

import rx.functions.Action1;

final class ApiResultAction implements Action1 {
    private static final ApiResultAction INSTANCE = new ApiResultAction();

    private ApiResultAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        YsCameraCloud.handleApiResult((ApiResult) value);
    }
}
