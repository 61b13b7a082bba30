/*
 * Supplies the view, feed id and uuid to the component. It takes them from fields inherited from
 * DeviceHolder, after handing the constructor arguments to DeviceHolder.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class ControlCenterZigbeeModule extends DeviceHolder<ControlCenterZigbeeContract.View2> {

    public ControlCenterZigbeeModule(ControlCenterZigbeeContract.View2 view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    ControlCenterZigbeeContract.View2 provideView() {
        return presenter;
    }

    long provideFeedId() {
        return deviceId;
    }

    String provideUuid() {
        return deviceKey;
    }
}
