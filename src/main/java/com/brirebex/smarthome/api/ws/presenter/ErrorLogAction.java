/*
 * Shared error callback that logs any Rx error at error level under the RsdWebSocketPresenter tag,
 * with an empty message and the throwable's trace.
 */
package com.brirebex.smarthome.api.ws.presenter;

import android.util.Log;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Log.e("RsdWebSocketPresenter", "", throwable);
    }
}
