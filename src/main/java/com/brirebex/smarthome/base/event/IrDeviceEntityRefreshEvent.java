/*
 * Wraps one infrared device entity to signal that its displayed data should be refreshed.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

public class IrDeviceEntityRefreshEvent {

    public IrDeviceEntity deviceEntity;

    public IrDeviceEntityRefreshEvent(IrDeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }
}
