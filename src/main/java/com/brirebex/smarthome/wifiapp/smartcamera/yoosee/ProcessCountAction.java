/*
 * The int given to create is stored once and reused for every emission. Because call casts the
 * emitted object to Intent, an object of another type throws ClassCastException before putResult
 * runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one int for YooseeSettingEvents.putResult, applied to each emitted Intent.
 */
final class ProcessCountAction implements Action1 {
    private final int index;

    private ProcessCountAction(int index) {
        this.index = index;
    }

    public static Action1 create(int channel) {
        return new ProcessCountAction(channel);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putResult(this.index, (Intent) o);
    }
}
