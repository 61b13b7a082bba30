/*
 * Binds an application, a device id and a session id into an RxJava Action1. A BaseResponse that
 * arrives later, such as in a subscribe callback, is then passed along with them to
 * AppApplication.responseDeviceResult.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class DeviceResponseAction implements Action1<BaseResponse> {

    private final AppApplication application;
    private final String         deviceId;
    private final String         sessionId;

    private DeviceResponseAction(AppApplication application, String deviceId, String sessionId) {
        this.application = application;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
    }

    /**
     * The factory is the only way to build one; both ids are captured here and read only when call
     * runs.
     */
    public static Action1<BaseResponse> create(AppApplication application, String deviceId, String sessionId) {
        return new DeviceResponseAction(application, deviceId, sessionId);
    }

    @Override
    public void call(BaseResponse response) {
        AppApplication.responseDeviceResult(application, deviceId, sessionId, response);
    }
}
