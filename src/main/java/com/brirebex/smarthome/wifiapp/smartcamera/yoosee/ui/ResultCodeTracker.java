/*
 * Action1 that copies the dispatcher's resultCode into the received YooseeSetBean's obj, reading
 * the field when call runs; used for vRetSetRecordTypeResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class ResultCodeTracker implements Action1 {
    private final CameraCommandDispatcher dispatcher;

    private ResultCodeTracker(CameraCommandDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static Action1 of(CameraCommandDispatcher dispatcher) {
        return new ResultCodeTracker(dispatcher);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = dispatcher.resultCode;
    }
}
