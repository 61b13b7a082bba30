/*
 * Rx action that calls refreshView on the CameraFragment captured at creation each time it is
 * invoked.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action0;

final class ViewRefreshAction implements Action0 {
    private final CameraFragment owner;

    private ViewRefreshAction(CameraFragment owner) {
        this.owner = owner;
    }

    public static Action0 create(CameraFragment owner) {
        return new ViewRefreshAction(owner);
    }

    @Override // rx.functions.Action0
    public void call() {
        this.owner.refreshView();
    }
}
