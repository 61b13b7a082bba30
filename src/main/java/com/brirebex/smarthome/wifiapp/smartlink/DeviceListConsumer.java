/*
 * An Action1 that holds a list rather than an activity. Each value is cast to
 * WifiDeviceUdpBindResponse and passed, with that list, to the static
 * BindDeviceWifiSmartlinkActivity.onDeviceFound.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import com.brirebex.smarthome.device.pairing.WifiDeviceUdpBindResponse;

import java.util.List;

import rx.functions.Action1;

final class DeviceListConsumer implements Action1 {
    private final List list;

    private DeviceListConsumer(List list) {
        this.list = list;
    }

    public static Action1 create(List list) {
        return new DeviceListConsumer(list);
    }

    @Override
    public void call(Object obj) {
        BindDeviceWifiSmartlinkActivity.onDeviceFound(this.list, (WifiDeviceUdpBindResponse) obj);
    }
}
