/*
 * Binds one capture mode at creation and turns it into a Consumer: every PlayerCallback it accepts
 * is passed, with that same mode, to YooseeCameraController.notifyCaptureStart, so all listeners
 * hear the same mode.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.PlayerCallback;

import java.util.function.Consumer;

/**
 * Tells each listener that a capture in the given mode has started.
 */
final class IndexedConsumer implements Consumer<PlayerCallback> {
    private final int mode;

    private IndexedConsumer(int mode) {
        this.mode = mode;
    }

    public static Consumer<PlayerCallback> create(int mode) {
        return new IndexedConsumer(mode);
    }

    @Override
    public void accept(PlayerCallback playerCallback) {
        YooseeCameraController.notifyCaptureStart(mode, playerCallback);
    }
}
