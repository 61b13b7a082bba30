/*
 * Shared singleton error callback for Rx subscriptions: each Throwable it receives goes to the
 * static IrDevMatchBaseFragment.handleError, and it holds no per-fragment state.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import rx.functions.Action1;

/**
 * 错误处理
 */
final class ErrorHandlerAction implements Action1 {
    private static final ErrorHandlerAction INSTANCE = new ErrorHandlerAction();

    private ErrorHandlerAction() { }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        IrDevMatchBaseFragment.handleError((Throwable) throwable);
    }
}
