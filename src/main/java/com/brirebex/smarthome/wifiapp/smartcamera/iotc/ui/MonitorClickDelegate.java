/*
 * Turns a MonitorClickListener callback, which carries no arguments, into a call to
 * CameraFragment.onMonitorClick for the fragment passed to create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import com.tutk.IOTC.MonitorClickListener;

final class MonitorClickDelegate implements MonitorClickListener {
    private final CameraFragment owner;

    private MonitorClickDelegate(CameraFragment owner) {
        this.owner = owner;
    }

    public static MonitorClickListener create(CameraFragment owner) {
        return new MonitorClickDelegate(owner);
    }

    @Override
    public void OnClick() {
        CameraFragment.onMonitorClick(owner);
    }
}
