/*
 * Multi-command counterpart of DeviceControlAction: one successful response is reported once per
 * command in the list, each with its own stream and value.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;

import java.util.List;

import rx.functions.Action1;

final class DeviceControlListAction implements Action1 {
    private final DevicePresenter presenter;
    /**
     * This is a raw List, and call casts it to a list of DeviceControlRequest.Command, so other
     * element types fail with ClassCastException inside the loop.
     */
    private final List commands;

    private DeviceControlListAction(DevicePresenter presenter, List commands) {
        this.presenter = presenter;
        this.commands = commands;
    }

    public static Action1 create(DevicePresenter presenter, List commands) {
        return new DeviceControlListAction(presenter, commands);
    }

    @Override
    public void call(Object o) {
        DeviceControlResponse response = (DeviceControlResponse) o;

        if (response.isSuccess()) {
            // An empty list reports nothing; two commands produce two onDeviceControlled calls
            // that share the same response.
            for (DeviceControlRequest.Command command : (List<DeviceControlRequest.Command>) commands) {
                BaseAppDevicesPresenter.getInstance().onDeviceControlled(presenter.deviceId, command.stream_id, command.current_value, response);
            }
        }
    }
}
