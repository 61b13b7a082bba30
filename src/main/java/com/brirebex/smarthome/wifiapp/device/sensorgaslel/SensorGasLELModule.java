/*
 * Holds the view, device id and uuid for one gas sensor screen and hands them to the component's
 * factories.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class SensorGasLELModule extends DeviceHolder<SensorGasLELContract.GasView> {

    SensorGasLELModule(SensorGasLELContract.GasView view, long deviceId, String uuid) {
        super(view, deviceId, uuid);
    }

    /**
     * Returns the holder's presenter field, typed as the gas view.
     */
    SensorGasLELContract.GasView provideView() {
        return presenter;
    }

    long provideDeviceId() {
        return deviceId;
    }

    String provideUuid() {
        return deviceKey;
    }
}
