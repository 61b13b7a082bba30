package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Action to handle error.
 */
final class ErrorHandlerAction implements Action1<Throwable> {

    private final Action0 action;

    private ErrorHandlerAction(Action0 action) {
        this.action = action;
    }

    public static Action1<Throwable> create(Action0 action) {
        return new ErrorHandlerAction(action);
    }

    @Override
    public void call(Throwable throwable) {
        // Forwards the captured action and the error to YsCameraCloud.invokeErrorAction; this class adds
        // no handling of its own.
        YsCameraCloud.invokeErrorAction(action, throwable);
    }
}
