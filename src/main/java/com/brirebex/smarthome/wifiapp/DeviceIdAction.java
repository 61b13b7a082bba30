/*
 * Action1 that casts each value to Long and passes it, with its captured presenter, to
 * BaseAppDevicesPresenter.handleDeviceId.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class DeviceIdAction implements Action1 {
    private final BaseAppDevicesPresenter manager;

    private DeviceIdAction(BaseAppDevicesPresenter manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object _deviceId) {
        // Any non-Long value throws ClassCastException here.
        BaseAppDevicesPresenter.handleDeviceId(manager, (Long) _deviceId);
    }

    public static Action1 create(BaseAppDevicesPresenter manager) {
        return new DeviceIdAction(manager);
    }
}
