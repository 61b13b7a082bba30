/*
 * Exposes the view, device id and device key passed to DeviceHolder under the names the providers
 * read: getView, getFeedId and getUuid.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class Switches1Module extends DeviceHolder<Switches1Contract.View2> {
    Switches1Module(Switches1Contract.View2 slotView, long deviceId, String deviceKey) {
        super(slotView, deviceId, deviceKey);
    }

    Switches1Contract.View2 getView() {
        return presenter;
    }

    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }
}
