/*
 * Stateless shared callback that forwards every emitted DeviceTimeCountResponse, successful or
 * not, to the static DeviceSetTimerFragment.onTimeCountLoaded; a value of another type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;

import rx.functions.Action1;

final class DeviceTimeCountAction implements Action1 {

    private DeviceTimeCountAction() {
    }

    private static final DeviceTimeCountAction INSTANCE = new DeviceTimeCountAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        DeviceSetTimerFragment.onTimeCountLoaded((DeviceTimeCountResponse) o);
    }
}
