package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action0;

/**
 * Action0 that forwards each call to the static dispatch helper of the captured
 * CodeSuccessListener.
 */
final class ReloadAction2 implements Action0 {
    private final SimplePlayFragment.CodeSuccessListener arg$1;

    private ReloadAction2(SimplePlayFragment.CodeSuccessListener codesuccesslistener) {
        this.arg$1 = codesuccesslistener;
    }

    public static Action0 create(SimplePlayFragment.CodeSuccessListener codesuccesslistener) {
        return new ReloadAction2(codesuccesslistener);
    }

    public void call() {
        SimplePlayFragment.CodeSuccessListener.lambda$dispatch$1(arg$1);
    }
}
