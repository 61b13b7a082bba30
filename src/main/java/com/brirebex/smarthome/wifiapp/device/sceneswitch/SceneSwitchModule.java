/*
 * Carries the view, device id and device key handed to the component and exposes them to the
 * factories. getSceneName returns the device key unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SceneSwitchModule extends DeviceHolder<SceneSwitchParser.SceneSwitchListener> {

    public SceneSwitchModule(SceneSwitchParser.SceneSwitchListener view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    SceneSwitchParser.SceneSwitchListener getView() {
        return presenter;
    }

    long getDeviceId(){
        return deviceId;
    }

    String getSceneName(){
        return deviceKey;
    }

}
