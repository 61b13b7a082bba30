/*
 * Error handler for startConnect that ignores the error and runs the response callback, if given,
 * as on timeout; completion is not called.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action0;

final class ErrorAction implements rx.functions.Action1 {
    private final Action0 action;

    private ErrorAction(Action0 action1) {

        this.action = action1;
    }

    //创建对象
    public static rx.functions.Action1 create(Action0 action) {
        return new ErrorAction(action);
    }

    public void call(Object object) {
        if (action != null) {
            action.call();
        }
    }
}
