/*
 * Carries a user name and a list of DeviceUUIDInfo, both printed by toString.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

public class AppDeviceInfoListEvent {

    public String userName;

    public List<DeviceUUIDInfo> deviceUUIDInfos;

    /**
     * Leaves both fields null for the caller to fill in.
     */
    public AppDeviceInfoListEvent() {
    }

    public AppDeviceInfoListEvent(String userName, List<DeviceUUIDInfo> deviceUUIDInfos) {
        this.userName = userName;
        this.deviceUUIDInfos = deviceUUIDInfos;
    }

    @Override
    public String toString() {
        return "DeviceInfoListEvent{" +
                "userName='" + userName + '\'' +
                ", deviceUUIDInfos=" + deviceUUIDInfos +
                '}';
    }
}
