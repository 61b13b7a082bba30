/*
 * Completion callback for the device-binding Observable: once every device has been reported, it
 * logs and closes the DeviceBinder's UDP selector and channel. It is built only through create.
 */
package com.brirebex.smarthome.device.pairing;

import android.util.Log;

import rx.functions.Action0;

final class BindCompletedAction implements Action0 {

    private final WifiDeviceHelper.DeviceBinder bindSubscriber;

    private BindCompletedAction(WifiDeviceHelper.DeviceBinder bindSubscriber) {
        this.bindSubscriber = bindSubscriber;
    }

    public static Action0 create(WifiDeviceHelper.DeviceBinder bindSubscriber) {
        return new BindCompletedAction(bindSubscriber);
    }

    @Override
    public void call() {
        Log.e("bind", "complete");
        bindSubscriber.close();
    }
}
