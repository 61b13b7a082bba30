/*
 * A View.OnClickListener that forwards each clicked view, with the activity captured at creation,
 * to the static BindDeviceWifiSmartlinkActivity.handleActivityClick. The view itself is passed
 * along, so one instance can serve several views.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final BindDeviceWifiSmartlinkActivity activity;

    private ActivityClickListener(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        this.activity = bindDeviceWifiActivity;
    }

    public static View.OnClickListener create(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        return new ActivityClickListener(bindDeviceWifiActivity);
    }

    @Override
    public void onClick(View view) {
        BindDeviceWifiSmartlinkActivity.handleActivityClick(this.activity, view);
    }
}
