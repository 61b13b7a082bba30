/*
 * Action1 that copies the dispatcher's resultCode into the received YooseeSetBean's obj, reading
 * the field when call runs; used for vRetSetVideoFormatResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class ResultCodeRecorderB implements Action1 {
    private final CameraCommandDispatcher dispatcher;

    private ResultCodeRecorderB(CameraCommandDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static Action1 of(CameraCommandDispatcher dispatcher) {
        return new ResultCodeRecorderB(dispatcher);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = dispatcher.resultCode;
    }
}
