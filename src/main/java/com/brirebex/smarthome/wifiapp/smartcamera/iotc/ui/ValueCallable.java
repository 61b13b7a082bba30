/*
 * Callable that returns CameraFragment.computeValue for the fragment captured by create; any
 * exception computeValue throws passes straight out of call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import java.util.concurrent.Callable;

final class ValueCallable implements Callable {
    private final CameraFragment arg$1;

    private ValueCallable(CameraFragment cameraFragment) {
        this.arg$1 = cameraFragment;
    }

    public static Callable create(CameraFragment cameraFragment) {
        return new ValueCallable(cameraFragment);
    }

    public Object call() throws java.lang.Exception {
        return CameraFragment.computeValue(arg$1);
    }
}
