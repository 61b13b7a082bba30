/*
 * Holds the view, device id and device key through DeviceHolder, and exposes them as the three
 * values the sensor-human providers read on each get.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class SensorHumanPresenterModule extends DeviceHolder<SensorHumanContract.View2> {

    SensorHumanPresenterModule(SensorHumanContract.View2 view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    /**
     * Returns the inherited presenter field, typed as View2; ProvideViewFactory rejects it if
     * null.
     */
    SensorHumanContract.View2 provideView() {
        return presenter;
    }

    long provideFeedId() {
        return deviceId;
    }

    String provideUuid() {
        return deviceKey;
    }
}
