/*
 * Wraps IrDeviceMatchActivity.putStartExtras as an RxJava Action1. It captures the device name,
 * remote index, brand name and device id, and writes them into each Intent passed to call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class IrDeviceMatchResultAction implements Action1 {

    private final String deviceName;
    private final int remoteIndex;
    private final String brandName;
    private final long deviceId;

    private IrDeviceMatchResultAction(String deviceName, int remoteIndex, String brandName, long deviceId) {
        this.deviceName = deviceName;
        this.remoteIndex = remoteIndex;
        this.brandName = brandName;
        this.deviceId = deviceId;
    }

    public static Action1 of(String deviceName, int remoteIndex, String brandName, long deviceId) {
        return new IrDeviceMatchResultAction(deviceName, remoteIndex, brandName, deviceId);
    }

    /**
     * The item must be an Intent, or the cast throws ClassCastException; the captured values are
     * passed on unchanged.
     */
    @Override
    public void call(Object o) {
        IrDeviceMatchActivity.putStartExtras(deviceName, remoteIndex, brandName, deviceId, (Intent) o);
    }
}
