/*
 * The arguments for putRecordFiles are captured once by create and reused for every emission, so
 * all Intents get the same array and the same two bytes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds a String array and two bytes for YooseeSettingEvents.putRecordFiles, applied to each emitted
 * Intent.
 */
final class ProcessKindAction implements Action1 {
    private final byte ordinal;

    private final byte timeZone;

    private final String[] kinds;

    private ProcessKindAction(String[] kinds, byte ordinal, byte timeZone) {
        this.kinds = kinds;
        this.ordinal = ordinal;
        this.timeZone = timeZone;
    }

    public static Action1 create(String[] kinds, byte ordinal, byte timeZone) {
        return new ProcessKindAction(kinds, ordinal, timeZone);
    }

    @Override
    public void call(Object o) {
        // The array is passed by reference, not copied, so edits the caller makes after create are
        // seen here. A non-Intent emission fails the cast with ClassCastException.
        YooseeSettingEvents.putRecordFiles(this.kinds, this.ordinal, this.timeZone, (Intent) o);
    }
}
