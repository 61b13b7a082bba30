/*
 * Stateless shared side effect for device stream requests: a successful GetDeviceStreamResponse
 * goes to the BaseAppDevicesPresenter singleton, and an unsuccessful one is dropped silently.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;

import rx.functions.Action1;

final class DeviceStreamAction2 implements Action1 {

    private DeviceStreamAction2() {
    }

    /**
     * One instance serves every subscription because it keeps no state.
     */
    private static final DeviceStreamAction2 INSTANCE = new DeviceStreamAction2();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        final GetDeviceStreamResponse getDeviceStreamResponse = (GetDeviceStreamResponse) o;

        if (getDeviceStreamResponse.isSuccess()) {
            BaseAppDevicesPresenter.getInstance().onDeviceStream(getDeviceStreamResponse);
        }
    }
}
