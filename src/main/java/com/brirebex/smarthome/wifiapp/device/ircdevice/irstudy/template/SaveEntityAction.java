/*
 * Stateless shared callback for a newly created virtual device: it posts the returned entity on
 * the event bus as an IrDeviceEntityEvent with the flag true. AddDeviceNameAction passes it to
 * addVirtualDevice.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.event.IrDeviceEntityEvent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

final class SaveEntityAction implements Action1<IrDeviceEntity> {
    private static final SaveEntityAction INSTANCE = new SaveEntityAction();

    private SaveEntityAction() {
    }

    public static Action1<IrDeviceEntity> getInstance() {
        return INSTANCE;
    }

    public void call(IrDeviceEntity irDeviceEntity) {
        RxBusHelper.post2(new IrDeviceEntityEvent(irDeviceEntity, true));
    }
}
