/*
 * Every emission is handled the same way: it is cast to Intent and passed with the stored int to
 * putResult. A non-Intent object throws ClassCastException, and a null reaches putResult as is.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one int for YooseeSettingEvents.putResult, applied to each emitted Intent.
 */
final class ProcessIndexAction implements Action1 {
    private final int channel;

    private ProcessIndexAction(int channel) {
        this.channel = channel;
    }

    public static Action1 create(int channel) {
        return new ProcessIndexAction(channel);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putResult(this.channel, (Intent) o);
    }
}
