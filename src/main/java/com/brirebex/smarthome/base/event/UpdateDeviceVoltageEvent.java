/*
 * Carries a device uuid and its battery state as a string.
 */
package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 更新设备电量
 * </pre>
 */
public class UpdateDeviceVoltageEvent {

    public String state;
    public String uuid;

    public UpdateDeviceVoltageEvent(String state, String uuid) {
        this.state = state;
        this.uuid = uuid;
    }
}
