/*
 * Each constructor sets at most one of three bind-response fields and leaves the others null. A
 * receiver must check which field is non-null to tell the source of the bind: a
 * WifiDeviceUdpBindResponse, a DeviceBindResponse or a PadDeviceBindResponse.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.device.pairing.WifiDeviceUdpBindResponse;

/**
 * 添加或编辑扫描绑定设备事件
 */

public class BindNewDeviceEvent {

    public WifiDeviceUdpBindResponse mWifiDeviceUdpBindResponse;

    public DeviceBindResponse mDeviceBindResponse;

    public PadDeviceBindResponse mPadDeviceBindResponse;

    /**
     * Leaves all three responses null, so a receiver finds no response to read.
     */
    public BindNewDeviceEvent() {
    }

    public BindNewDeviceEvent(WifiDeviceUdpBindResponse bindResponse) {
        this.mWifiDeviceUdpBindResponse = bindResponse;
    }

    public BindNewDeviceEvent(DeviceBindResponse mDeviceBindResponse) {
        this.mDeviceBindResponse = mDeviceBindResponse;
    }

    public BindNewDeviceEvent(PadDeviceBindResponse mPadDeviceBindResponse) {
        this.mPadDeviceBindResponse = mPadDeviceBindResponse;
    }

    @Override
    public String toString() {
        // Prints all three fields, nulls included.
        return "BindNewDeviceEvent{" +
                "mWifiDeviceUdpBindResponse=" + mWifiDeviceUdpBindResponse +
                ", mDeviceBindResponse=" + mDeviceBindResponse +
                ", mPadDeviceBindResponse=" + mPadDeviceBindResponse +
                '}';
    }
}
