package com.brirebex.smarthome.wifiapp.smartlink;

final class ErrorRunnable implements Runnable {
    private final BindDeviceWifiSmartlinkActivity$2 callback;

    private ErrorRunnable(BindDeviceWifiSmartlinkActivity$2 callback) {
        this.callback = callback;
    }

    public static Runnable create(BindDeviceWifiSmartlinkActivity$2 callback) {
        return new ErrorRunnable(callback);
    }

    @Override
    public void run() {
        // Calls the static reportError with the captured callback each time the runnable runs.
        BindDeviceWifiSmartlinkActivity$2.reportError(this.callback);
    }
}
