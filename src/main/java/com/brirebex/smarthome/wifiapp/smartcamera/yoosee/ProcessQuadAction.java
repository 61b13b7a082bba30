/*
 * Four ints are bound once by create and passed to putSdCard for every emission, in the same order
 * the constructor received them, with the Intent last.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds four ints for YooseeSettingEvents.putSdCard, applied to each emitted Intent.
 */
final class ProcessQuadAction implements Action1 {
    private final int width;

    private final int height;

    private final int fps;

    private final int bitrate;

    private ProcessQuadAction(int width, int height, int fps, int bitrate) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
    }

    public static Action1 create(int width, int height, int fps, int bitrate) {
        return new ProcessQuadAction(width, height, fps, bitrate);
    }

    @Override
    public void call(Object o) {
        // The emitted object must be an Intent or null. Any other type makes the cast throw
        // ClassCastException before putSdCard runs.
        YooseeSettingEvents.putSdCard(this.width, this.height, this.fps, this.bitrate, (Intent) o);
    }
}
