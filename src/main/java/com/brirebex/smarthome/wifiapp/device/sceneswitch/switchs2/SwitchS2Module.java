/*
 * Dagger module that supplies the view, device id and device key it was built with, which its
 * providers hand to the component.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

import dagger.Module;
import dagger.Provides;

@Module
public class SwitchS2Module extends DeviceHolder<SceneSwitchContract.SlotView> {
    public SwitchS2Module(SceneSwitchContract.SlotView view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }
    @Provides SceneSwitchContract.SlotView getView() {
        // Returns the inherited presenter field, which supplies the SlotView.
        return presenter;
    }
    /**
     * The factory boxes this primitive into a Long.
     */
    @Provides long getFeedId() {
        return deviceId;
    }
    @Provides String getUuid() {return deviceKey;}
}
