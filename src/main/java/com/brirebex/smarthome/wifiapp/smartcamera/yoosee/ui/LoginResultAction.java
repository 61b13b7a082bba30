/*
 * RxJava Action1 that casts each emitted item to LoginResult and passes it, with the bound
 * fragment, to YooseeLoginFragment.onLoginResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import com.cydara.entity.LoginResult;

import rx.functions.Action1;

final class LoginResultAction implements Action1 {

    private final YooseeLoginFragment fragment;

    private LoginResultAction(YooseeLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YooseeLoginFragment fragment) {
        return new LoginResultAction(fragment);
    }

    @Override
    public void call(Object result) {
        // An item that is not a LoginResult throws ClassCastException at this cast.
        YooseeLoginFragment.onLoginResult(fragment, (LoginResult)result);
    }
}
