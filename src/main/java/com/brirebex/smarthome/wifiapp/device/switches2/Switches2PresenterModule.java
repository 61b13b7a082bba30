/*
 * Supplies the view, device id and key to the component's view, feed-id and uuid factories. Its
 * getters return the inherited presenter, deviceId and deviceKey fields.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class Switches2PresenterModule extends DeviceHolder<Switches2Contract.View2> {

    Switches2PresenterModule(Switches2Contract.View2 view, long deviceId, String uuid) {
        super(view, deviceId, uuid);
    }

    Switches2Contract.View2 getView() {
        return presenter;
    }

    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }
}
