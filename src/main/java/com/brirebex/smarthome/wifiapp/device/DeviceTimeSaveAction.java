/*
 * Side effect for the timer list: a successful response is stored in the BaseAppDevicesPresenter
 * singleton under the owning presenter's device id.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;

import rx.functions.Action1;

final class DeviceTimeSaveAction implements Action1 {
    /**
     * The id is read from this presenter when the response arrives, so the timers are filed under
     * whatever deviceId the presenter holds at that moment.
     */
    private final DevicePresenter presenter;

    private DeviceTimeSaveAction(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DevicePresenter presenter) {
        return new DeviceTimeSaveAction(presenter);
    }

    @Override
    public void call(Object o) {
        final DeviceTimeGetResponse response = (DeviceTimeGetResponse) o;
        if (response.isSuccess()) {
            BaseAppDevicesPresenter.getInstance().updateDeviceTime(presenter.deviceId, response);
        }

    }
}
