/*
 * Stateless singleton Rx callback that casts each emitted item to DeviceControlResponse and passes
 * it to the static IrDevMatchBaseFragment.handleDeviceResponse; it captures no fragment, so one
 * shared INSTANCE serves every subscription.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * 设备指令响应事件处理
 */
final class DeviceResponseAction implements Action1 {
    private static final DeviceResponseAction INSTANCE = new DeviceResponseAction();

    private DeviceResponseAction() { }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        IrDevMatchBaseFragment.handleDeviceResponse((DeviceControlResponse) o);
    }
}
