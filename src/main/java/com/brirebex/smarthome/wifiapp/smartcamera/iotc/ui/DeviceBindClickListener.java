/*
 * Forwards a view click to DeviceSettingsFragment.onBindClick with the clicked view, holding only
 * the fragment given at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.view.View;

final class DeviceBindClickListener implements View.OnClickListener {
    private final DeviceSettingsFragment owner;

    private DeviceBindClickListener(DeviceSettingsFragment owner) {
        this.owner = owner;
    }

    /**
     * Returns a new listener on each call.
     */
    public static View.OnClickListener create(DeviceSettingsFragment owner) {
        return new DeviceBindClickListener(owner);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onBindClick(view);
    }
}
