package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one String so YooseeSettingEvents.putTime can run as an Action1 on each emitted
 * Intent.
 */
final class ProcessStringAction implements Action1 {
    private final String value;

    private ProcessStringAction(String value) {
        this.value = value;
    }

    public static Action1 create(String value) {
        return new ProcessStringAction(value);
    }

    @Override
    public void call(Object o) {
        // Any emission that is not an Intent throws ClassCastException here.
        YooseeSettingEvents.putTime(this.value, (Intent) o);
    }
}
