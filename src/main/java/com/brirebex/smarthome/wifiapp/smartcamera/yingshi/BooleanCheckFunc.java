/*
 * Adapts YsCameraCloud.checkBoolean into an RxJava flatMap step: it captures the API, the serial
 * and the SDK when created, then passes each emitted Boolean with them to checkBoolean and returns
 * the device-info list Observable it builds.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.openapi.EZOpenSDK;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Function to check boolean value.
 */
final class BooleanCheckFunc implements Func1<Boolean, Observable<List<DeviceUUIDInfo>>> {

    private final YsCameraCloud api;
    private final String serial;
    private final EZOpenSDK sdk;

    private BooleanCheckFunc(YsCameraCloud api, String serial, EZOpenSDK sdk) {
        this.api = api;
        this.serial = serial;
        this.sdk = sdk;
    }

    public static Func1<Boolean, Observable<List<DeviceUUIDInfo>>> create(YsCameraCloud api, String serial, EZOpenSDK sdk) {
        return new BooleanCheckFunc(api, serial, sdk);
    }

    /**
     * Holds no logic of its own, so changes to the check belong in checkBoolean.
     */
    @Override
    public Observable<List<DeviceUUIDInfo>> call(Boolean aBoolean) {
        return YsCameraCloud.checkBoolean(api, serial, sdk, aBoolean);
    }
}
