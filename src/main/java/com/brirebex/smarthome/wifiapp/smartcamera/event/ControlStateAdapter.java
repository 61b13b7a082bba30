package com.brirebex.smarthome.wifiapp.smartcamera.event;

/**
 * Does nothing for any control callback, so a listener can extend it and override only the
 * controls it cares about.
 */
public class ControlStateAdapter implements ControlStateListener {
    @Override
    public void onMute(boolean enable) {

    }

    @Override
    public void onRecord(boolean enable) {

    }

    @Override
    public void onSnapshot(boolean enable) {

    }

    @Override
    public void onFlip(boolean enable) {

    }

    @Override
    public void onNightMode(boolean enable) {

    }

    @Override
    public void onSound(boolean enable) {

    }

    @Override
    public void onPtz(boolean enable) {

    }

    @Override
    public void onLight(boolean enable) {

    }
}
