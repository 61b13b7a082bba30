/*
 * Holds the view, device id and uuid for one scene switch screen and hands them out to the
 * factories that build the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SwitchS4Module extends DeviceHolder<SceneSwitchContract.SceneView> {

    public SwitchS4Module(SceneSwitchContract.SceneView view, long deviceId, String uuid) {
        super(view, deviceId, uuid);
    }

    /**
     * Returns the holder's presenter field, typed as the scene view. The view factory refuses
     * null.
     */
    SceneSwitchContract.SceneView provideView() {
        return presenter;
    }

    long provideDeviceId() {
        return deviceId;
    }

    String provideUuid() {
        return deviceKey;
    }
}
