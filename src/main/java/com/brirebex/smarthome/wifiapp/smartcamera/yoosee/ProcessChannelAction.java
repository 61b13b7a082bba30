/*
 * Each call forwards the int fixed by create, unchanged, together with the emitted object cast to
 * Intent. An emission of any other type fails that cast with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one int for YooseeSettingEvents.putResult, applied to each emitted Intent.
 */
final class ProcessChannelAction implements Action1 {
    private final int code;

    private ProcessChannelAction(int channel) {
        this.code = channel;
    }

    public static Action1 create(int channel) {
        return new ProcessChannelAction(channel);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putResult(this.code, (Intent) o);
    }
}
