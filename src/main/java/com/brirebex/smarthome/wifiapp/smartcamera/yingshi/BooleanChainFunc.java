/*
 * Mapping step that passes each emitted Boolean, together with an Observable fixed at
 * construction, to YsCameraCloud.chainBoolean and emits whatever that returns.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.Observable;
import rx.functions.Func1;

final class BooleanChainFunc implements Func1 {
    private final Observable observable;

    private BooleanChainFunc(Observable observable) {
        this.observable = observable;
    }

    public static Func1 create(Observable observable) {
        return new BooleanChainFunc(observable);
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.chainBoolean(observable, (Boolean) value);
    }
}
