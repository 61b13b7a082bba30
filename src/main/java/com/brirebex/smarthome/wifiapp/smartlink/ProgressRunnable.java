/*
 * A Runnable that calls BindDeviceWifiSmartlinkActivity.reportProgress with the activity captured
 * at creation, so the call can be scheduled and run later.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

final class ProgressRunnable implements Runnable {
    private final BindDeviceWifiSmartlinkActivity callback;

    private ProgressRunnable(BindDeviceWifiSmartlinkActivity callback) {
        this.callback = callback;
    }

    public static Runnable create(BindDeviceWifiSmartlinkActivity callback) {
        return new ProgressRunnable(callback);
    }

    @Override
    public void run() {
        BindDeviceWifiSmartlinkActivity.reportProgress(this.callback);
    }
}
