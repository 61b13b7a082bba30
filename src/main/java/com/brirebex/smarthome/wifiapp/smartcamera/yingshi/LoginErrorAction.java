/*
 * Error handler for the login check in CameraBindHelper.checkLoginStatus: it calls onError for any
 * error that is not an SDK BaseException, and for a BaseException only when its code is 10011.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.exception.BaseException;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 登录错误处理
 */
final class LoginErrorAction implements Action1<Throwable> {

    private final Action0 onError;

    private LoginErrorAction(Action0 onError) {
        this.onError = onError;
    }

    public static Action1<Throwable> create(Action0 onError) {
        return new LoginErrorAction(onError);
    }

    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof BaseException) {
            int errorCode = ((BaseException) throwable).getErrorCode();
            // 110011 is folded to 10011 here, so both forms count; any other SDK code is dropped
            // without a callback.
            if (errorCode >= 100000 && errorCode < 200000) {
                errorCode -= 100000;
            }
            if (errorCode == 10011) {//用户未开通萤石服务
                onError.call();
            }
        } else {
            onError.call();
        }
    }
}
