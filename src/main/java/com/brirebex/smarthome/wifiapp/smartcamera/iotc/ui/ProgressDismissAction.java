package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action0;

/**
 * Action0 that calls showSavedToast on the PresentCodeListener given at creation.
 */
final class ProgressDismissAction implements Action0 {
    private final PresentCodeListener owner;

    private ProgressDismissAction(PresentCodeListener owner) {
        this.owner = owner;
    }

    public static Action0 create(PresentCodeListener owner) {
        return new ProgressDismissAction(owner);
    }

    @Override // rx.functions.Action0
    public void call() {
        this.owner.showSavedToast();
    }
}
