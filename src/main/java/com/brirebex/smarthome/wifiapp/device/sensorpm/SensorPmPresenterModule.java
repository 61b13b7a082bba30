/*
 * Holds the view, device id and uuid for one PM sensor screen. Its package-private getters expose
 * the inherited fields presenter, deviceId and deviceKey to the generated provide factories.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SensorPmPresenterModule extends DeviceHolder<SensorPmContract.View2> {

    public SensorPmPresenterModule(SensorPmContract.View2 view, long deviceId, String deviceUuid) {
        super(view, deviceId, deviceUuid);
    }

    SensorPmContract.View2 getView() {
        return this.presenter;
    }

    long getId() {
        return this.deviceId;
    }

    String getUuid() {
        return this.deviceKey;
    }
}
