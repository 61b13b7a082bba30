/*
 * Stands in for the device status manager before init or after reset, so
 * DeviceStatusManagerImpl.getInstance can always return an object. Every query gives an empty
 * answer: no status source, no devices, not available and not online. Update and refresh calls do
 * nothing.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceListEvent2;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.Set;

public class NullDeviceStatusManager implements DeviceStatusManager {

    /**
     * It holds no state, so one eagerly created instance is shared.
     */
    private static final NullDeviceStatusManager instance = new NullDeviceStatusManager();

    public static NullDeviceStatusManager getInstance() {
        return instance;
    }

    private NullDeviceStatusManager() {
    }

    @Override
    public DeviceInfoManager getStatusSource() {
        // Returning null here also makes the interface's default getSession return null, so
        // callers of either method must handle it.
        return null;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onDeviceInfoList(AppDeviceInfoListEvent event) {
    }

    @Override
    public void onBrivaroDeviceUpdate(DeviceListEvent2 event) {
    }

    @Override
    public void refreshDevices(Set<String> validDeviceUUIDSet) {
    }

    @Override
    public void refreshDevice(String validDeviceUUID) {
    }

    @Override
    public BrivaroDevice findByBdyName(String bdyName) {
        return null;
    }

    @Override
    public BrivaroDevice findByDeviceId(String deviceId) {
        return null;
    }

    @Override
    public boolean containsDevice(String deviceId) {
        return false;
    }

    @Override
    public String getStatusText(DeviceUUIDInfo info) {
        // Returns null, whereas the live manager returns DeviceInfoManager.userIdConst for a null
        // info; isOnline here is false regardless of input.
        return null;
    }

    @Override
    public boolean isOnline(DeviceUUIDInfo info) {
        return false;
    }

}
