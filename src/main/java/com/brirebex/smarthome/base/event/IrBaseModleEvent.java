/*
 * Wraps one infrared base model so it can be passed along as an event.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseModle;

public class IrBaseModleEvent {

    public IrBaseModle baseModle;

    public IrBaseModleEvent(IrBaseModle baseModle) {
        this.baseModle = baseModle;
    }
}
