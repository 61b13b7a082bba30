/*
 * A Runnable that calls BindDeviceWifiSmartlinkActivity.reportError with the activity stored at
 * creation, on whatever thread executes it.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

final class ErrorRunnable implements Runnable {
    private final BindDeviceWifiSmartlinkActivity callback;

    private ErrorRunnable(BindDeviceWifiSmartlinkActivity callback) {
        this.callback = callback;
    }

    public static Runnable create(BindDeviceWifiSmartlinkActivity callback) {
        return new ErrorRunnable(callback);
    }

    @Override
    public void run() {
        BindDeviceWifiSmartlinkActivity.reportError(this.callback);
    }
}
