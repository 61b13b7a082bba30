/*
 * Carries the id of the device to unbind, printed by toString.
 */
package com.brirebex.smarthome.base.event;

/**
 * 解绑
 */

public class DeviceDisbindEvent {

    public String deviceId;

    /**
     * Leaves deviceId null.
     */
    public DeviceDisbindEvent() {
    }

    public DeviceDisbindEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "DeviceDisbindEvent{" +
                "deviceId='" + deviceId + '\'' +
                '}';
    }
}
