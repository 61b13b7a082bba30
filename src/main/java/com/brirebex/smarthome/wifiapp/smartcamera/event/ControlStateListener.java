/*
 * Callbacks that report the outcome of eight camera control operations, each as one boolean;
 * ControlStateAdapter supplies empty defaults for all of them.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

public interface ControlStateListener {
    void onRecordModeResult(boolean enable);
    void onRecordEnableResult(boolean enable);
    void onVideoQualityResult(boolean enable);
    void onMotionSensitivityResult(boolean enable);
    void onPtzResult(boolean enable);
    void onVideoModeResult(boolean enable);
    void onFormatSdResult(boolean enable);
    void onEnvModeResult(boolean enable);
}
