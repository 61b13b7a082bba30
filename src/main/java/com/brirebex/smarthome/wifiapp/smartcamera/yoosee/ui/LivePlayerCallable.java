/*
 * Wraps a video fragment as a Callable whose result is whatever the static computeLive returns for
 * it. Any exception from that method reaches the caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import java.util.concurrent.Callable;

final class LivePlayerCallable implements Callable {
    private final YooseeVideoFragment live;

    private LivePlayerCallable(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Callable of(YooseeVideoFragment live) {
        return new LivePlayerCallable(live);
    }

    @Override
    public Object call() throws Exception {
        return YooseeVideoFragment.computeLive(live);
    }
}
