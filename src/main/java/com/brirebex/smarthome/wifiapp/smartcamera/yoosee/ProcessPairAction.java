package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds two ints for YooseeSettingEvents.putMsgResult, applied to each emitted Intent, in the order
 * given.
 */
final class ProcessPairAction implements Action1 {
    private final int first;

    private final int second;

    private ProcessPairAction(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static Action1 create(int first, int second) {
        return new ProcessPairAction(first, second);
    }

    @Override
    public void call(Object o) {
        // Any emission that is not an Intent throws ClassCastException here.
        YooseeSettingEvents.putMsgResult(this.first, this.second, (Intent) o);
    }
}
