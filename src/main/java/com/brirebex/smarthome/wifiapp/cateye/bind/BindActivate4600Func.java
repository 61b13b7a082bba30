/*
 * Maps each DeviceThirdActivatResponse in an Rx chain to the value returned by
 * DeviceBindCatEyeActivity.onBindActivate4600, keeping the activity so the static handler can act
 * on it.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;

import rx.functions.Func1;

final class BindActivate4600Func implements Func1 {

    private final DeviceBindCatEyeActivity activity;

    private BindActivate4600Func(DeviceBindCatEyeActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(DeviceBindCatEyeActivity activity) {
        return new BindActivate4600Func(activity);
    }

    @Override
    public Object call(Object o) {
        // An item of any other type fails the cast with ClassCastException before the handler
        // runs.
        return DeviceBindCatEyeActivity.onBindActivate4600(activity, (DeviceThirdActivatResponse) o);
    }
}
