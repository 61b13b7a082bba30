/*
 * A fixed argument list for putWifiList is captured once by create and replayed unchanged for
 * every object the action receives. The three arrays are kept by reference rather than copied, so
 * later changes the caller makes to them show up in later calls.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds three ints and three arrays for YooseeSettingEvents.putWifiList, applied to each emitted
 * Intent.
 */
final class ProcessArraysAction implements Action1 {
    private final int channel;

    private final int kind;

    private final int ordinal;

    private final int[] signalVals;

    private final int[] wifiTypes;

    private final String[] wifiList;

    private ProcessArraysAction(int channel, int kind, int ordinal, int[] signalVals, int[] wifiTypes, String[] wifiList) {
        this.channel = channel;
        this.kind = kind;
        this.ordinal = ordinal;
        this.signalVals = signalVals;
        this.wifiTypes = wifiTypes;
        this.wifiList = wifiList;
    }

    public static Action1 create(int channel, int kind, int ordinal, int[] signalVals, int[] wifiTypes, String[] wifiList) {
        return new ProcessArraysAction(channel, kind, ordinal, signalVals, wifiTypes, wifiList);
    }

    @Override
    public void call(Object o) {
        // The arguments go out in constructor order with the Intent last. Emitting a non-Intent
        // object makes the cast throw ClassCastException, while a null passes through to
        // putWifiList.
        YooseeSettingEvents.putWifiList(this.channel, this.kind, this.ordinal, this.signalVals, this.wifiTypes, this.wifiList, (Intent) o);
    }
}
