/*
 * Wraps the blocking SDK device probe for a serial so CameraBindHelper can run it with
 * Observable.fromCallable; the probe happens only when call() runs, and SDK exceptions propagate
 * as errors.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.openapi.EZOpenSDK;

import java.util.concurrent.Callable;

/**
 * Callable to probe device.
 */
final class ProbeDeviceCallable implements Callable {

    private final String serial;

    private ProbeDeviceCallable(String serial) {
        this.serial = serial;
    }

    public static Callable create(String serial) {
        return new ProbeDeviceCallable(serial);
    }

    @Override
    public Object call() throws Exception {
        return EZOpenSDK.getInstance().probeDeviceInfo(serial);
    }
}
