/*
 * Contract for reporting device online status and keeping device clients in step with the device
 * list. DeviceStatusManagerImpl does the work, and NullDeviceStatusManager answers with empty
 * results when no live manager exists.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.Set;

public interface DeviceStatusManager {

    DeviceInfoManager getStatusSource();

    boolean isAvailable();

    void onDeviceInfoList(AppDeviceInfoListEvent event);

    void onBrivaroDeviceUpdate(DeviceListEvent2 event);

    void refreshDevices(Set<String> set);

    void refreshDevice(String deviceId);

    BrivaroDevice findByBdyName(String bdyName);

    BrivaroDevice findByDeviceId(String deviceId);

    boolean containsDevice(String deviceId);

    String getStatusText(DeviceUUIDInfo info);

    boolean isOnline(DeviceUUIDInfo info);

    /**
     * Alias for getStatusSource, so it returns null whenever that does.
     */
    default DeviceInfoManager getSession() {
        return getStatusSource();
    }
}
