/*
 * Holds the view, device id and stream id for this screen's Dagger graph and exposes them to the
 * three provide factories.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class Switches4PresenterModule extends DeviceHolder<Switches4Contract.View2> {
    Switches4PresenterModule(Switches4Contract.View2 view, long deviceId, String streamId) {
        super(view, deviceId, streamId);
    }

    Switches4Contract.View2 view() {
        return presenter;
    }

    long deviceId() {
        return deviceId;
    }

    /**
     * The stream id is kept in the holder's deviceKey field.
     */
    String streamId() {
        return deviceKey;
    }
}
