/*
 * Holds a device name and virId with no constructor, so both are null until assigned.
 */
package com.brirebex.smarthome.base.event;

public class IrDeviceRenameEvent {

    public String deviceName;
    public String virId;

}
