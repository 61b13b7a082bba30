/*
 * The stored int never changes after create, so every emission gets the same value. Only the
 * emitted object varies; it must be an Intent or null, or the cast throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one int for YooseeSettingEvents.putResult, applied to each emitted Intent.
 */
final class ProcessLevelAction implements Action1 {
    private final int slot;

    private ProcessLevelAction(int channel) {
        this.slot = channel;
    }

    public static Action1 create(int channel) {
        return new ProcessLevelAction(channel);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putResult(this.slot, (Intent) o);
    }
}
