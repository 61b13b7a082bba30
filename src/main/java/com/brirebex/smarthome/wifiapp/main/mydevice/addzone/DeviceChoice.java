/*
 * Pairs one device record with a mutable flag telling whether that device is currently selected in
 * a list.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

public class DeviceChoice {
    public boolean selected;
    public DeviceUUIDInfo device;

    public DeviceChoice(boolean selected, DeviceUUIDInfo device) {
        this.selected = selected;
        this.device = device;
    }
}
