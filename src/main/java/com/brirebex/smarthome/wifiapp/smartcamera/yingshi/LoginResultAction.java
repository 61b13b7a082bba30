/*
 * Success handler for CameraBindHelper.checkLoginStatus that turns the Boolean login result into
 * one of two callbacks.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 登录结果返回
 */
final class LoginResultAction implements Action1<Boolean> {

    private final Action0 onFailure;
    private final Action0 onSuccess;

    private LoginResultAction(Action0 onFailure, Action0 onSuccess) {
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    public static Action1<Boolean> create(Action0 onFailure, Action0 onSuccess) {
        return new LoginResultAction(onFailure, onSuccess);
    }

    @Override
    public void call(Boolean aBoolean) {
        // A null result would throw on unboxing; true runs onSuccess, false runs onFailure.
        if (!aBoolean) {
            onFailure.call();
        } else {
            onSuccess.call();
        }

    }
}
