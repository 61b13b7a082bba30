/*
 * Plain holder whose four public fields are set together by setVersion and read directly; a later
 * setVersion call overwrites all four, including a null firmware text.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

/**
 * The firmware versions a Yoosee camera reports: its firmware as text and the numbered versions
 * of its boot loader, kernel and root file system.
 */
public class CameraSettingsView {

    public String firmwareVersion;
    public int uBootVersion;
    public int kernelVersion;
    public int systemVersion;

    public void setVersion(String firmwareVersion, int uBootVersion, int kernelVersion, int systemVersion) {
        this.firmwareVersion = firmwareVersion;
        this.uBootVersion = uBootVersion;
        this.kernelVersion = kernelVersion;
        this.systemVersion = systemVersion;
    }
}
