/*
 * An Action0 that calls BindDeviceWifiSmartlinkActivity.onStartBind with the activity it was
 * created for. That step can then be passed where an Rx operator expects a no-argument callback.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action0;

final class ClickAction0 implements Action0 {
    private final BindDeviceWifiSmartlinkActivity activity;

    private ClickAction0(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        this.activity = bindDeviceWifiActivity;
    }

    public static Action0 create(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        return new ClickAction0(bindDeviceWifiActivity);
    }

    @Override
    public void call() {
        BindDeviceWifiSmartlinkActivity.onStartBind(this.activity);
    }
}
