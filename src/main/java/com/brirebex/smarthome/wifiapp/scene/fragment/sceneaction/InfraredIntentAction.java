/*
 * Action1 holding one IrDeviceEntity that casts each item to Intent and hands both to
 * InfraredSceneConfFragment.handleIntent. Build one for each device with of, because the device is
 * fixed at construction.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

final class InfraredIntentAction implements Action1 {
    private final IrDeviceEntity device;

    private InfraredIntentAction(final IrDeviceEntity device) {
        this.device = device;
    }

    public static Action1 of(IrDeviceEntity device) {
        return new InfraredIntentAction(device);
    }

    @Override
    public void call(Object o) {
        InfraredSceneConfFragment.handleIntent(device, ((Intent) o));
    }
}
