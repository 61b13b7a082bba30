/*
 * Mapping step that passes each emitted String, with the cloud object and an Observable captured
 * by create, to YsCameraCloud.chainObservable; its return value, whatever its type, is what flows
 * downstream.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.Observable;
import rx.functions.Func1;

final class ObservableChainFunc implements Func1 {
    private final YsCameraCloud owner;
    private final Observable observable;

    private ObservableChainFunc(YsCameraCloud owner, Observable observable) {
        this.owner = owner;
        this.observable = observable;
    }

    public static Func1 create(YsCameraCloud owner, Observable observable) {
        return new ObservableChainFunc(owner, observable);
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.chainObservable(owner, observable, (String) value);
    }
}
