/*
 * Carries a device name; with no constructor, it starts null until set.
 */
package com.brirebex.smarthome.base.event;

public class DeviceInfoRefreshEvent {

    public String deviceName;
}
