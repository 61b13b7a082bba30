/*
 * Exposes the DeviceHolder state passed in by the fragment to the switches3 factories. getView
 * returns the inherited presenter field, getFeedId returns the device id and getUuid returns the
 * device key.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class Switches3PresenterModule extends DeviceHolder<Switches3Contract.Switches3View> {

    Switches3PresenterModule(Switches3Contract.Switches3View view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    Switches3Contract.Switches3View getView() {
        return presenter;
    }

    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }

}
