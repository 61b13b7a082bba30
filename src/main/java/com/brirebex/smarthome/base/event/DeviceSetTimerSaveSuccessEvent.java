/*
 * Carries only the uuid of the device whose timer was saved, printed by toString.
 */
package com.brirebex.smarthome.base.event;

public class DeviceSetTimerSaveSuccessEvent {

    public String uuid;

    public DeviceSetTimerSaveSuccessEvent(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "DeviceSetTimerSaveSuccessEvent{" +
                "uuid='" + uuid + '\'' +
                '}';
    }
}
