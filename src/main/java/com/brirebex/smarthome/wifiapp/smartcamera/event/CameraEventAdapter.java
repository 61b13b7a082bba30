/*
 * Empty implementation of CameraEventListener. Every callback does nothing, so a subclass
 * overrides only the camera events it handles and inherits silent defaults for the rest.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

public class CameraEventAdapter implements CameraEventListener {
    @Override
    public void onWifiInfo() {

    }

    @Override
    public void onVideoMode(int code, String msg) {

    }

    @Override
    public void onEnvMode(int code, String msg) {

    }

    @Override
    public void onRecordMode(boolean status, int code, String msg) {

    }

    @Override
    public void onMotionDetect(boolean status, int code, String msg) {

    }

    @Override
    public void onDeviceInfo(String msg) {

    }

    @Override
    public void onSdCardInfo(boolean owner, int sessionMode, int status) {

    }

    @Override
    public void onVideoQuality(int event, String msg) {

    }
}
