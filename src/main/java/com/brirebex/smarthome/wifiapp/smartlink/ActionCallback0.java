/*
 * An Action0 that passes its held BindDeviceWifiSmartlinkActivity to the static
 * BindDeviceWifiSmartlinkActivity.onDismissed. This turns that handler into a no-argument callback
 * that Rx operators accept.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action0;

final class ActionCallback0 implements Action0 {
    private final BindDeviceWifiSmartlinkActivity activity;

    private ActionCallback0(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        this.activity = bindDeviceWifiActivity;
    }

    public static Action0 create(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        return new ActionCallback0(bindDeviceWifiActivity);
    }

    @Override
    public void call() {
        BindDeviceWifiSmartlinkActivity.onDismissed(this.activity);
    }
}
