/*
 * Error callback for the device-binding Observable: it treats its argument as the Throwable that
 * doOnError passes in, logs it and closes the DeviceBinder's UDP selector and channel.
 */
package com.brirebex.smarthome.device.pairing;

import android.util.Log;

import rx.functions.Action1;

final class BindErrorAction implements Action1 {

    private final WifiDeviceHelper.DeviceBinder bindSubscriber;

    private BindErrorAction(WifiDeviceHelper.DeviceBinder bindSubscriber) {
        this.bindSubscriber = bindSubscriber;
    }

    public static Action1 create(WifiDeviceHelper.DeviceBinder bindSubscriber) {
        return new BindErrorAction(bindSubscriber);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Log.e("bind", "", throwable);
        bindSubscriber.close();
    }
}
