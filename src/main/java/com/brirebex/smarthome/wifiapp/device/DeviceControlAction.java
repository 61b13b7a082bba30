/*
 * Side effect for a single-command control request: when the server reports success, the shared
 * device state in BaseAppDevicesPresenter learns that the command's stream now holds the value
 * that was sent.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;

import rx.functions.Action1;

final class DeviceControlAction implements Action1 {
    private final DevicePresenter presenter;
    private final DeviceControlRequest.Command command;

    private DeviceControlAction(DevicePresenter presenter, DeviceControlRequest.Command command) {
        this.presenter = presenter;
        this.command = command;
    }

    public static Action1 create(DevicePresenter presenter, DeviceControlRequest.Command command) {
        return new DeviceControlAction(presenter, command);
    }

    @Override
    public void call(Object o) {
        DeviceControlResponse response = (DeviceControlResponse) o;

        // Failed responses are ignored here, but the caller's own subscriber still receives them.
        if (response.isSuccess()) {
            // deviceId is read from the presenter when the response arrives, not captured at
            // creation.
            BaseAppDevicesPresenter.getInstance().onDeviceControlled(presenter.deviceId, command.stream_id, command.current_value, response);
        }
    }
}
