/*
 * Rx callback that passes each DeviceBindResponse to DeviceBindCatEyeActivity.onBindResult4800
 * with the captured activity. An item of any other type fails the cast with ClassCastException,
 * while a null passes the cast unchanged.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;

import rx.functions.Action1;

final class BindResult4800Action implements Action1 {

    private final DeviceBindCatEyeActivity activity;

    private BindResult4800Action(DeviceBindCatEyeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(DeviceBindCatEyeActivity activity) {
        return new BindResult4800Action(activity);
    }

    @Override
    public void call(Object o) {
        DeviceBindCatEyeActivity.onBindResult4800(activity, (DeviceBindResponse) o);
    }
}
