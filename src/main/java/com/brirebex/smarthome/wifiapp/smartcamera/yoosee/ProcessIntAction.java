package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one int so YooseeSettingEvents.putResult can run as an Action1 on each emitted Intent.
 */
final class ProcessIntAction implements Action1 {
    private final int value;

    private ProcessIntAction(int value) {
        this.value = value;
    }

    public static Action1 create(int value) {
        return new ProcessIntAction(value);
    }

    @Override
    public void call(Object o) {
        // Any emission that is not an Intent throws ClassCastException here.
        YooseeSettingEvents.putResult(this.value, (Intent) o);
    }
}
