/*
 * An Action1 that casts each value to Throwable and passes it, with the held activity, to
 * BindDeviceWifiSmartlinkActivity.handleBindError. A non-Throwable value throws ClassCastException
 * instead.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action1;

final class ErrorConsumer implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;

    private ErrorConsumer(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        this.activity = bindDeviceWifiActivity;
    }

    public static Action1 create(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        return new ErrorConsumer(bindDeviceWifiActivity);
    }

    @Override
    public void call(Object obj) {
        BindDeviceWifiSmartlinkActivity.handleBindError(this.activity, (Throwable) obj);
    }
}
