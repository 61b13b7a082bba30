/*
 * Holds two ints fixed at creation. For each emitted object it casts that object to Intent and
 * hands both ints, in constructor order, to YooseeSettingEvents.putMsgResult with it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

final class ProcessDualAction implements Action1 {
    private final int in;

    private final int out;

    private ProcessDualAction(int in, int out) {
        this.in = in;
        this.out = out;
    }

    public static Action1 create(int in, int out) {
        return new ProcessDualAction(in, out);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putMsgResult(this.in, this.out, (Intent) o);
    }
}
