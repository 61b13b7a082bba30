/*
 * Shared Rx mapping that turns a list of device infos into device rows by delegating to
 * StreamLogBuilder.buildDeviceItems; getInstance always returns the one static instance.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

import rx.functions.Func1;

final class DeviceItemsFunc implements Func1<List<DeviceUUIDInfo>, List<DeviceContentItem>> {

    private static final DeviceItemsFunc INSTANCE = new DeviceItemsFunc();

    private DeviceItemsFunc(){
    }

    public static Func1<List<DeviceUUIDInfo>, List<DeviceContentItem>> getInstance(){
        return INSTANCE;
    }

    @Override
    public List<DeviceContentItem> call(List<DeviceUUIDInfo> list) {
        return StreamLogBuilder.buildDeviceItems(list);
    }
}
