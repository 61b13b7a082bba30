/*
 * No-op implementation of ControlStateListener. Each of the eight result callbacks ignores its
 * boolean, so a subclass overrides only the control results it needs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

public class ControlStateAdapter implements ControlStateListener {
    @Override
    public void onRecordModeResult(boolean enable) {

    }

    @Override
    public void onRecordEnableResult(boolean enable) {

    }

    @Override
    public void onVideoQualityResult(boolean enable) {

    }

    @Override
    public void onMotionSensitivityResult(boolean enable) {

    }

    @Override
    public void onPtzResult(boolean enable) {

    }

    @Override
    public void onVideoModeResult(boolean enable) {

    }

    @Override
    public void onFormatSdResult(boolean enable) {

    }

    @Override
    public void onEnvModeResult(boolean enable) {

    }
}
