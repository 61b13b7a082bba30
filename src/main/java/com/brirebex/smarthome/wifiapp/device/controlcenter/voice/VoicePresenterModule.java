/*
 * Holds the listener, device id and device name for the voice screen and makes them available,
 * package-private, to the component's providers.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class VoicePresenterModule extends DeviceHolder<VoicePresenterContracts.VoicePresenterListener> {

    public VoicePresenterModule(VoicePresenterContracts.VoicePresenterListener view, long deviceId, String deviceName) {
        super(view, deviceId, deviceName);
    }

    /**
     * Returns the inherited presenter field, typed as the voice listener.
     */
    VoicePresenterContracts.VoicePresenterListener getListener() {
        return presenter;
    }
    long getDeviceId(){
        return deviceId;
    }
    /**
     * Returns the inherited deviceKey field.
     */
    String getDeviceName() {
        return deviceKey;
    }
}
