/*
 * The argument list for putAlarmBind is captured once by create and replayed for each emission in
 * constructor order, with the Intent appended last.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds three ints and a name array for YooseeSettingEvents.putAlarmBind, applied to each emitted
 * Intent.
 */
final class ProcessNamesAction implements Action1 {
    private final int channel;

    private final int ordinal;

    private final int slot;

    private final String[] wifiNames;

    private ProcessNamesAction(int channel, int ordinal, int slot, String[] wifiNamesArray) {
        this.channel = channel;
        this.ordinal = ordinal;
        this.slot = slot;
        this.wifiNames = wifiNamesArray;
    }

    public static Action1 create(int channel, int ordinal, int slot, String[] wifiNamesArray) {
        return new ProcessNamesAction(channel, ordinal, slot, wifiNamesArray);
    }

    @Override
    public void call(Object o) {
        // The name array is shared by reference with the caller, so changes to it after create
        // affect later calls. A non-Intent emission throws ClassCastException at the cast.
        YooseeSettingEvents.putAlarmBind(this.channel, this.ordinal, this.slot, this.wifiNames, (Intent) o);
    }
}
