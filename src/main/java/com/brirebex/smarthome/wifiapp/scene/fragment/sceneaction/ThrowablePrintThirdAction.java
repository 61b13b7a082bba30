/*
 * Reusable singleton onError action that prints the stack trace of the received Throwable and does
 * nothing else, so the error stops at this handler.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

final class ThrowablePrintThirdAction implements Action1 {
    private static final ThrowablePrintThirdAction INSTANCE = new ThrowablePrintThirdAction();

    private ThrowablePrintThirdAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
