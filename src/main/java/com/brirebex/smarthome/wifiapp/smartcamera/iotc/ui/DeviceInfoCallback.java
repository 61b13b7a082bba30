/*
 * Action1 that hands each emitted value, cast to DeviceUUIDInfo, to
 * SimplePlayFragment.onDeviceFound together with the fragment and YsCameraConnAction captured by
 * create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;

import rx.functions.Action1;

final class DeviceInfoCallback implements Action1 {
    private final SimplePlayFragment arg$1;
    private final YsCameraConnAction arg$2;

    private DeviceInfoCallback(SimplePlayFragment simpleplayfragment, YsCameraConnAction yscameraconnaction) {
        this.arg$1 = simpleplayfragment;
        this.arg$2 = yscameraconnaction;
    }

    public static Action1 create(SimplePlayFragment simpleplayfragment, YsCameraConnAction yscameraconnaction) {
        return new DeviceInfoCallback(simpleplayfragment, yscameraconnaction);
    }

    /**
     * A value of any other type throws ClassCastException here.
     */
    public void call(Object obj) {
        SimplePlayFragment.onDeviceFound(arg$1, arg$2, (DeviceUUIDInfo) obj);
    }
}
