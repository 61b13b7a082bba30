/*
 * Shared stateless handler for the reply to a control command: it shows a short toast with the
 * server message only when the response is not a success, and does nothing otherwise.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.util2.ToastUtils;

import rx.functions.Action1;

final class ControlResponseAction implements Action1<DeviceControlResponse> {
    private static final ControlResponseAction INSTANCE = new ControlResponseAction();

    private ControlResponseAction() {
    }

    public static Action1<DeviceControlResponse> getInstance() {
        return INSTANCE;
    }

    public void call(DeviceControlResponse response) {
        if (!response.isSuccess()) {
            ToastUtils.showShortToast(response.msg);
        }
    }
}
