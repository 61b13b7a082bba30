/*
 * Callable that returns CameraFragment.supplyValue for the fragment captured by create; exceptions
 * from supplyValue pass through call unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import java.util.concurrent.Callable;

final class ValueSupplier implements Callable {
    private final CameraFragment arg$1;

    private ValueSupplier(CameraFragment cameraFragment) {
        this.arg$1 = cameraFragment;
    }

    public static Callable create(CameraFragment cameraFragment) {
        return new ValueSupplier(cameraFragment);
    }

    public Object call() throws java.lang.Exception {
        return CameraFragment.supplyValue(this.arg$1);
    }
}
