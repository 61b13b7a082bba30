/*
 * create fixes one int that every later call passes to putResult. The emitted object is cast to
 * Intent first, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one int for YooseeSettingEvents.putResult, applied to each emitted Intent.
 */
final class ProcessTargetAction implements Action1 {
    private final int status;

    private ProcessTargetAction(int channel) {
        this.status = channel;
    }

    public static Action1 create(int channel) {
        return new ProcessTargetAction(channel);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putResult(this.status, (Intent) o);
    }
}
