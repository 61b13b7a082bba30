/*
 * Rx callback with no state that passes each DeviceControlResponse to the static
 * CatEyeCallActivity.onCallResponse5300.
 */
package com.brirebex.smarthome.wifiapp.cateye.call;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class CallResponse5300Action implements Action1 {

    /**
     * Nothing is captured, so every call to create returns this one shared instance.
     */
    private static final CallResponse5300Action INSTANCE = new CallResponse5300Action();

    private CallResponse5300Action() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        CatEyeCallActivity.onCallResponse5300((DeviceControlResponse) o);
    }
}
