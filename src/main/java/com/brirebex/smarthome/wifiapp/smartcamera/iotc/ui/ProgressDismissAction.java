package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action0;

/**
 * Action0 that calls dismissProgress on the PresentCodeListener given at creation.
 */
final class ProgressDismissAction implements Action0 {
    private final CameraFragment.PresentCodeListener owner;

    private ProgressDismissAction(CameraFragment.PresentCodeListener owner) {
        this.owner = owner;
    }

    public static Action0 create(CameraFragment.PresentCodeListener owner) {
        return new ProgressDismissAction(owner);
    }

    @Override // rx.functions.Action0
    public void call() {
        this.owner.dismissProgress();
    }
}
