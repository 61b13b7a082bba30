package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func0;

/**
 * Function to fetch value.
 */
final class ValueFetchFunc implements Func0<DeviceUUIDInfo> {

    private final YsCameraCloud api;
    private final String serial;
    private final String code;

    private ValueFetchFunc(YsCameraCloud api, String serial, String code) {
        this.api = api;
        this.serial = serial;
        this.code = code;
    }

    public static Func0<DeviceUUIDInfo> create(YsCameraCloud api, String serial, String code) {
        return new ValueFetchFunc(api, serial, code);
    }

    @Override
    public DeviceUUIDInfo call() {
        // Run through Observable.fromCallable: the cache is read only when a subscriber arrives,
        // and again for each new subscription.
        return YsCameraCloud.fetchValue(api, serial, code);
    }
}
