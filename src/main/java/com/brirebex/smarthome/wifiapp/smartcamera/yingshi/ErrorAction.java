/*
 * Rx error callback that passes each Throwable, along with an Action0 fixed at create time, to
 * YsCameraCloud.invokeErrorAction; other value types raise ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action0;
import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final Action0 action;

    private ErrorAction(Action0 action) {
        this.action = action;
    }

    public static Action1 create(Action0 action) {
        return new ErrorAction(action);
    }

    @Override
    public void call(Object value) {
        YsCameraCloud.invokeErrorAction(action, (Throwable) value);
    }
}
