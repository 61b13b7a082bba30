/*
 * create stores its argument once, and call reuses it for every emission. It passes that value
 * with the emitted object cast to Intent; a non-Intent emission throws ClassCastException before
 * putResult is reached.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one int for YooseeSettingEvents.putResult, applied to each emitted Intent.
 */
final class ProcessOrdinalAction implements Action1 {
    private final int irLedSwitch;

    private ProcessOrdinalAction(int irLedSwitch) {
        this.irLedSwitch = irLedSwitch;
    }

    public static Action1 create(int irLedSwitch) {
        return new ProcessOrdinalAction(irLedSwitch);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putResult(this.irLedSwitch, (Intent) o);
    }
}
