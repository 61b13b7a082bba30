/*
 * Wraps a video fragment as a Runnable whose run calls the static runPlayer with that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

final class LivePlayerRunnable implements Runnable {
    private final YooseeVideoFragment live;

    private LivePlayerRunnable(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Runnable of(YooseeVideoFragment live) {
        return new LivePlayerRunnable(live);
    }

    @Override
    public void run() {
        YooseeVideoFragment.runPlayer(live);
    }
}
