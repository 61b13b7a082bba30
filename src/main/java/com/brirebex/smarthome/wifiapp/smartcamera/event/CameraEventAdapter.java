package com.brirebex.smarthome.wifiapp.smartcamera.event;

/**
 * Every method is a no-op, so subclasses override only the camera events they handle and ignore
 * the rest.
 */
public class CameraEventAdapter implements CameraEventListener {
    @Override
    public void onConnect() {

    }

    @Override
    public void onCommandResult(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onPropertyResult(boolean status, int code, String msg) {

    }

    @Override
    public void onSettingResult(boolean status, int code, String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onStatusChanged(boolean owner, int sessionMode, int status) {

    }

    @Override
    public void onEvent(int event, String msg) {

    }
}
