/*
 * RxJava Action1 that casts each emitted item to YooseeSetBean and forwards it, with the bound
 * fragment, to YseeTimesetFragment.onSetResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class TimesetResultAction implements Action1 {

    private final YseeTimesetFragment fragment;

    private TimesetResultAction(YseeTimesetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YseeTimesetFragment fragment) {
        // Builds a new action on each call.
        return new TimesetResultAction(fragment);
    }

    @Override
    public void call(Object result) {
        YseeTimesetFragment.onSetResult(fragment, (YooseeSetBean)result);
    }
}
