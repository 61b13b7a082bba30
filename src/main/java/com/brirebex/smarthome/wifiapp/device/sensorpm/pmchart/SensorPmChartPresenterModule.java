/*
 * Holds the view, device id and device key for the PM chart graph; the three getters expose fields
 * inherited from DeviceHolder to DeviceIdFactory, KeyFactory and ViewFactory.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class SensorPmChartPresenterModule extends DeviceHolder<SensorPmChartContract.View2> {

    SensorPmChartPresenterModule(SensorPmChartContract.View2 view, long deviceId, String devicekey) {
        super(view, deviceId, devicekey);
    }

    SensorPmChartContract.View2 getView() {
        return presenter;
    }

    long getDeviceId() {
        return deviceId;
    }

    String getKey() {
        return deviceKey;
    }
}
