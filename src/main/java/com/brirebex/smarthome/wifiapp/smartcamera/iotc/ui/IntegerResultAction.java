/*
 * Rx action that hands each emitted value to MonitorEventAdapter.handlePlayStatus.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class IntegerResultAction implements Action1 {
    private final MonitorEventAdapter owner;

    private IntegerResultAction(MonitorEventAdapter owner) {
        this.owner = owner;
    }

    public static Action1 create(MonitorEventAdapter owner) {
        return new IntegerResultAction(owner);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Values are cast to Integer, so any other type throws ClassCastException; a null passes
        // the cast unchanged.
        this.owner.handlePlayStatus((Integer) obj);
    }
}
