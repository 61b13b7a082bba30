/*
 * Wraps IrDeviceMatchActivity.putModelExtras as an RxJava Action1. The device name, remote index,
 * brand, model number, IrCmdModel and device id are fixed at construction and written into each
 * Intent passed to call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;

import rx.functions.Action1;

final class IrDeviceMatchSaveAction implements Action1 {

    private final String deviceName;
    private final int remoteIndex;
    private final String brandName;
    private final String modelNo;
    /**
     * The same IrCmdModel instance is passed to every call, not a copy.
     */
    private final IrCmdModel irCmdModel;
    private final long deviceId;

    private IrDeviceMatchSaveAction(String deviceName, int remoteIndex, String brandName, String modelNo, IrCmdModel irCmdModel, long deviceId) {
        this.deviceName = deviceName;
        this.remoteIndex = remoteIndex;
        this.brandName = brandName;
        this.modelNo = modelNo;
        this.irCmdModel = irCmdModel;
        this.deviceId = deviceId;
    }

    public static Action1 of(String deviceName, int remoteIndex, String brandName, String modelNo, IrCmdModel irCmdModel, long deviceId) {
        return new IrDeviceMatchSaveAction(deviceName, remoteIndex, brandName, modelNo, irCmdModel, deviceId);
    }

    /**
     * The item must be an Intent, or the cast throws ClassCastException; the activity method
     * decides how the values are stored.
     */
    @Override
    public void call(Object o) {
        IrDeviceMatchActivity.putModelExtras(deviceName, remoteIndex, brandName, modelNo, irCmdModel, deviceId, (Intent) o);
    }
}
