/*
 * Rx action that passes each emitted value to CameraFragment.handleResult as an IntBox.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import com.brirebex.smarthome.wifiapp.smartcamera.iotc.IntBox;

import rx.functions.Action1;

final class ResultHandlerAction implements Action1 {
    private final CameraFragment owner;

    private ResultHandlerAction(CameraFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(CameraFragment owner) {
        return new ResultHandlerAction(owner);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A value of another type fails the cast with ClassCastException before the fragment is
        // called.
        this.owner.handleResult((IntBox) obj);
    }
}
