package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.Observable;
import rx.functions.Func0;

/**
 * Function to fetch value.
 */
final class ValueFetchFunc implements Func0<Observable<String>> {

    private final YsCameraCloud api;
    private final String serial;
    private final String code;

    private ValueFetchFunc(YsCameraCloud api, String serial, String code) {
        this.api = api;
        this.serial = serial;
        this.code = code;
    }

    public static Func0<Observable<String>> create(YsCameraCloud api, String serial, String code) {
        return new ValueFetchFunc(api, serial, code);
    }

    @Override
    public Observable<String> call() {
        // Shaped for Observable.defer: the fetch is built only when a subscriber arrives, and
        // again for each new subscription.
        return YsCameraCloud.fetchValue(api, serial, code);
    }
}
