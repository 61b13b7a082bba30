/*
 * Carries a device uuid and the id of the deleted timer, both printed by toString.
 */
package com.brirebex.smarthome.base.event;

public class DeviceSetTimerDeleteSuccessEvent {

    public String uuid;
    public int deviceSetTimerId;

    public DeviceSetTimerDeleteSuccessEvent(String uuid, int deviceSetTimerId) {
        this.uuid = uuid;
        this.deviceSetTimerId = deviceSetTimerId;
    }

    @Override
    public String toString() {
        return "DeviceSetTimerDeleteSuccessEvent{" +
                "uuid='" + uuid + '\'' +
                ", deviceSetTimerId=" + deviceSetTimerId +
                '}';
    }
}
