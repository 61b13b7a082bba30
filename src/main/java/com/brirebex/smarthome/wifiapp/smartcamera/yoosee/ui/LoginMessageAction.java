/*
 * RxJava Action1 that casts each emitted item to String and hands it, with the bound fragment, to
 * YooseeLoginFragment.onLoginMessage.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class LoginMessageAction implements Action1 {

    private final YooseeLoginFragment fragment;

    private LoginMessageAction(YooseeLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YooseeLoginFragment fragment) {
        return new LoginMessageAction(fragment);
    }

    @Override
    public void call(Object message) {
        // An item that is not a String throws ClassCastException here.
        YooseeLoginFragment.onLoginMessage(fragment, (String)message);
    }
}
