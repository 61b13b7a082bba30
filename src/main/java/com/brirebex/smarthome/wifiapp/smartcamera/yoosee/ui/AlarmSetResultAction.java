/*
 * Bridges an RxJava Action1 to the alarm-settings fragment. Each emitted value is cast to
 * YooseeSetBean and handed, with the captured fragment, to the static handleResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class AlarmSetResultAction implements Action1 {
    private final YooseeAlarmSetFragment fragment;

    private AlarmSetResultAction(YooseeAlarmSetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YooseeAlarmSetFragment fragment) {
        return new AlarmSetResultAction(fragment);
    }

    @Override
    public void call(Object value) {
        YooseeSetBean result = (YooseeSetBean) value;
        YooseeAlarmSetFragment.handleResult(fragment, result);
    }
}
