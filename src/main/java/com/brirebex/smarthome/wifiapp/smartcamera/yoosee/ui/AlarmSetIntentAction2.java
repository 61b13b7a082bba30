/*
 * Bridges an RxJava Action1 to the alarm-settings fragment. Each emitted value is cast to an
 * Intent and passed, with the captured fragment, to the static handleIntent.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class AlarmSetIntentAction2 implements Action1 {
    private final YooseeAlarmSetFragment fragment;

    private AlarmSetIntentAction2(YooseeAlarmSetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YooseeAlarmSetFragment fragment) {
        return new AlarmSetIntentAction2(fragment);
    }

    @Override
    public void call(Object value) {
        Intent intent = (Intent) value;
        YooseeAlarmSetFragment.handleIntent(fragment, intent);
    }
}
