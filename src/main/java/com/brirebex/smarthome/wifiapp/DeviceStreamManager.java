package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

/**
 * Feeds stream values that a device screen fetched itself into the app's device cache, so the
 * device list shows the same state.
 */
public class DeviceStreamManager {

    private static final DeviceStreamManager INSTANCE = new DeviceStreamManager();

    public static DeviceStreamManager getInstance() {
        return INSTANCE;
    }

    public void update(GetDeviceStreamResponse response) {
        BaseAppDevicesPresenter.getInstance().onDeviceStream(response);
    }
}
