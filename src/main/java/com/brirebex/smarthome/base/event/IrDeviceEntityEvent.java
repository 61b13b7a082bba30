/*
 * Carries an infrared device entity and a flag saying whether it was added.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

public class IrDeviceEntityEvent {

    public IrDeviceEntity deviceEntity;
    public boolean isAdded = false;
    /**
     * The constructor does not set this, so it stays null unless a sender assigns it afterwards.
     */
    public Class<? extends BaseActivity> fromClazz;

    public IrDeviceEntityEvent(IrDeviceEntity deviceEntity, boolean added) {
        this.deviceEntity = deviceEntity;
        isAdded = added;
    }
}
