/*
 * A View.OnClickListener that hands each clicked view, with the activity stored at creation, to
 * the static BindDeviceWifiSmartlinkActivity.handleViewClick. The view is passed along, so one
 * instance can serve several views.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    private final BindDeviceWifiSmartlinkActivity activity;

    private ViewClickListener(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        this.activity = bindDeviceWifiActivity;
    }

    public static View.OnClickListener create(BindDeviceWifiSmartlinkActivity bindDeviceWifiActivity) {
        return new ViewClickListener(bindDeviceWifiActivity);
    }

    @Override
    public void onClick(View view) {
        BindDeviceWifiSmartlinkActivity.handleViewClick(this.activity, view);
    }
}
