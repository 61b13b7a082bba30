/*
 * Wraps a video fragment as a Callable whose result is whatever the static computeLiveB returns
 * for it. Any exception from that method reaches the caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import java.util.concurrent.Callable;

final class LivePlayerCallableB implements Callable {
    private final YooseeVideoFragment live;

    private LivePlayerCallableB(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Callable of(YooseeVideoFragment live) {
        return new LivePlayerCallableB(live);
    }

    @Override
    public Object call() throws Exception {
        return YooseeVideoFragment.computeLiveB(live);
    }
}
