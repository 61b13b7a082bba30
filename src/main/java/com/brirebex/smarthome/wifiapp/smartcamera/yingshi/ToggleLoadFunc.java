/*
 * Mapping step that hands each emitted Boolean to YsCameraCloud.toggleLoad together with five
 * values fixed by create: the cloud object, an Observable, a key and two ints.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.Observable;
import rx.functions.Func1;

final class ToggleLoadFunc implements Func1 {
    private final YsCameraCloud owner;
    private final Observable observable;
    private final String key;
    private final int firstValue;
    private final int secondValue;

    private ToggleLoadFunc(YsCameraCloud owner, Observable observable, String key, int firstValue, int secondValue) {
        this.owner = owner;
        this.observable = observable;
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public static Func1 create(YsCameraCloud owner, Observable observable, String key, int firstValue, int secondValue) {
        return new ToggleLoadFunc(owner, observable, key, firstValue, secondValue);
    }

    /**
     * The two ints keep their create order, firstValue before secondValue, so swapping the
     * arguments at the call site swaps them here too.
     */
    @Override
    public Object call(Object value) {
        return YsCameraCloud.toggleLoad(owner, observable, key, firstValue, secondValue, (Boolean) value);
    }
}
