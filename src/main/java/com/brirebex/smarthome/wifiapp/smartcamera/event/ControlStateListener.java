package com.brirebex.smarthome.wifiapp.smartcamera.event;

/**
 * One callback per control, each receiving whether that control is enabled.
 */
public interface ControlStateListener {
    void onMute(boolean enable);
    void onRecord(boolean enable);
    void onSnapshot(boolean enable);
    void onFlip(boolean enable);
    void onNightMode(boolean enable);
    void onSound(boolean enable);
    void onPtz(boolean enable);
    void onLight(boolean enable);
}
