/*
 * Captures the chosen MultiSensor and, when called with the launch Intent, writes its stream
 * extras through StreamTypePickerFragment.putStreamExtra; StreamTypePickerFragment.onItemClick
 * hands one to the config activity launcher.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.content.Intent;

import com.brirebex.smarthome.device.stream.MultiSensor;

import rx.functions.Action1;

final class PutStreamExtraAction implements Action1 {
    private final MultiSensor sensor;

    private PutStreamExtraAction(MultiSensor multiSensor) {
        this.sensor = multiSensor;
    }

    public static Action1 create(MultiSensor multiSensor) {
        return new PutStreamExtraAction(multiSensor);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        StreamTypePickerFragment.putStreamExtra(this.sensor, (Intent) obj);
    }
}
