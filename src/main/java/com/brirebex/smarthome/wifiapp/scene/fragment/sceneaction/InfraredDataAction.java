/*
 * Action1 bound to one IrDeviceEntity. Each emitted item is cast to Intent and passed, with that
 * device, to InfraredSceneConfFragment.handleData, so one instance is made for each device.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

final class InfraredDataAction implements Action1 {
    private final IrDeviceEntity device;

    private InfraredDataAction(final IrDeviceEntity device) {
        this.device = device;
    }

    public static Action1 of(IrDeviceEntity device) {
        return new InfraredDataAction(device);
    }

    @Override
    public void call(Object o) {
        InfraredSceneConfFragment.handleData(device, ((Intent) o));
    }
}
