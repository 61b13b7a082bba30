/*
 * Action1 bound to one CameraFragment: each emitted value goes to CameraFragment.notifyValue with
 * that fragment, without casting or filtering.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ValueListener implements Action1 {
    private final CameraFragment arg$1;

    private ValueListener(CameraFragment cameraFragment) {
        this.arg$1 = cameraFragment;
    }

    public static Action1 create(CameraFragment cameraFragment) {
        return new ValueListener(cameraFragment);
    }

    public void call(Object obj) {
        CameraFragment.notifyValue(this.arg$1, obj);
    }
}
