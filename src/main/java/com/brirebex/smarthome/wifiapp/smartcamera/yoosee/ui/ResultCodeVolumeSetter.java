/*
 * Action1 that copies the dispatcher's resultCode into the received YooseeSetBean's obj; the field
 * is read when call runs, not when of is called. Used for vRetSetVolumeResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class ResultCodeVolumeSetter implements Action1 {
    private final CameraCommandDispatcher dispatcher;

    private ResultCodeVolumeSetter(CameraCommandDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static Action1 of(CameraCommandDispatcher dispatcher) {
        return new ResultCodeVolumeSetter(dispatcher);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = dispatcher.resultCode;
    }
}
