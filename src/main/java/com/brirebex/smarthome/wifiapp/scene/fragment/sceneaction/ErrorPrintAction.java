/*
 * Stateless Rx error callback kept as one shared instance. Each throwable it receives has its
 * stack trace printed, and nothing else happens.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1<Throwable> {

    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
