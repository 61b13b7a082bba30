/*
 * Supplies the three values that DaggerSwitchS1Component reads on every presenter build, taken
 * from the fields it inherits from DeviceHolder.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SceneSwitchContract;

/**
 * Supplies the view, feed id and uuid held by DeviceHolder to DaggerSwitchS1Component.
 */
public class SwitchS1Module extends DeviceHolder<SceneSwitchContract.SlotView> {

    /**
     * The fragment passes itself, its feed id and its uuid, which come back out through
     * provideView, provideFeedId and provideUuid.
     */
    public SwitchS1Module(SceneSwitchContract.SlotView view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    SceneSwitchContract.SlotView provideView() {
        return presenter;
    }

    long provideFeedId() {
        return deviceId;
    }

    String provideUuid() {
        return deviceKey;
    }
}
