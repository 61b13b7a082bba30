package com.brirebex.smarthome.wifiapp.smartlink;

final class ProgressRunnable implements Runnable {
    private final BindDeviceWifiSmartlinkActivity$2 callback;

    private ProgressRunnable(BindDeviceWifiSmartlinkActivity$2 callback) {
        this.callback = callback;
    }

    public static Runnable create(BindDeviceWifiSmartlinkActivity$2 callback) {
        return new ProgressRunnable(callback);
    }

    @Override
    public void run() {
        // Calls the static reportProgress with the captured callback each time the runnable runs.
        BindDeviceWifiSmartlinkActivity$2.reportProgress(this.callback);
    }
}
