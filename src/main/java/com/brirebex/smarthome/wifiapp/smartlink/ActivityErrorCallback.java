/*
 * An Action1 error callback that casts each value to Throwable and passes it, with the held
 * activity, to BindDeviceWifiSmartlinkActivity.handleActivityError. It fits the onError slot of an
 * Rx subscribe call.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action1;

final class ActivityErrorCallback implements Action1 {
    private final BindDeviceWifiSmartlinkActivity activity;

    private ActivityErrorCallback(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        this.activity = bindDeviceWifiActivity;
    }

    public static Action1 create(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        return new ActivityErrorCallback(bindDeviceWifiActivity);
    }

    @Override
    public void call(Object obj) {
        BindDeviceWifiSmartlinkActivity.handleActivityError(this.activity, (Throwable) obj);
    }
}
