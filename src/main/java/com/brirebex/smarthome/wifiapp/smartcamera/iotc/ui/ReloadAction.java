/*
 * Rx action that forwards each emission to CameraFragment.reload.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ReloadAction implements Action1 {
    private final CameraFragment owner;

    private ReloadAction(CameraFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(CameraFragment owner) {
        return new ReloadAction(owner);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The value is cast to Void, whose only value is null; anything else throws
        // ClassCastException.
        this.owner.reload((Void) obj);
    }
}
