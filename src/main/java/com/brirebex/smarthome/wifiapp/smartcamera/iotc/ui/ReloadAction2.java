package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action0;

/**
 * Action0 that forwards each call to showSuccessToast of the captured
 * CodeSuccessListener.
 */
final class ReloadAction2 implements Action0 {
    private final CodeSuccessListener arg$1;

    private ReloadAction2(CodeSuccessListener codesuccesslistener) {
        this.arg$1 = codesuccesslistener;
    }

    public static Action0 create(CodeSuccessListener codesuccesslistener) {
        return new ReloadAction2(codesuccesslistener);
    }

    public void call() {
        arg$1.showSuccessToast();
    }
}
