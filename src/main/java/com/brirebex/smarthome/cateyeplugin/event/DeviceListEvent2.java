/*
 * Delivers the full device list for the account in userName, stored as passed. A BrivaroDevice in
 * it may have a null online entry, so listeners should call isOnline rather than read online
 * directly.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;

import java.util.List;

/**
 * The account's whole device list. devices is null, never empty, when the account has none.
 */
public class DeviceListEvent2 extends BaseBrivaroEvent {
    public List<BrivaroDevice> devices;

    public DeviceListEvent2(String userName, List<BrivaroDevice> devices) {
        super(userName);
        this.devices = devices;
    }

    @Override
    public String toString() {
        return "DeviceListEvent2{" +
                "userName='" + userName + '\'' +
                ", devices=" + devices +
                '}';
    }
}
