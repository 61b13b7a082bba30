/*
 * Action1 that forwards each emitted value, uncast, to CameraFragment.onRecordStarted together
 * with the fragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ValueHandler implements Action1 {
    private final CameraFragment arg$1;

    private ValueHandler(CameraFragment cameraFragment) {
        this.arg$1 = cameraFragment;
    }

    public static Action1 create(CameraFragment cameraFragment) {
        return new ValueHandler(cameraFragment);
    }

    public void call(Object obj) {
        CameraFragment.onRecordStarted(arg$1, obj);
    }
}
