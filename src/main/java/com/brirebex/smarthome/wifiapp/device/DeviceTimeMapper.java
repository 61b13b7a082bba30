/*
 * Map step that runs secondParse on successful timer-list responses and returns the same object,
 * so it changes the response in place instead of building a new one.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;

import rx.functions.Func1;

final class DeviceTimeMapper implements Func1 {
    private static final DeviceTimeMapper INSTANCE = new DeviceTimeMapper();

    private DeviceTimeMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final DeviceTimeGetResponse resp = (DeviceTimeGetResponse) o;
        // Unsuccessful responses pass through without being parsed.
        if (resp.isSuccess()) {
            resp.secondParse();
        }

        return resp;
    }
}
