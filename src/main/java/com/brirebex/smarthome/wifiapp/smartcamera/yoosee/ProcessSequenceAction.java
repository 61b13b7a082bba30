/*
 * Once created, the action carries a single fixed int. Each emission passes that int to putResult
 * together with the emitted object cast to Intent; a non-Intent object throws ClassCastException
 * at that cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one int for YooseeSettingEvents.putResult, applied to each emitted Intent.
 */
final class ProcessSequenceAction implements Action1 {
    private final int sequenceSwitch;

    private ProcessSequenceAction(int sequenceSwitch) {
        this.sequenceSwitch = sequenceSwitch;
    }

    public static Action1 create(int sequenceSwitch) {
        return new ProcessSequenceAction(sequenceSwitch);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putResult(this.sequenceSwitch, (Intent) o);
    }
}
