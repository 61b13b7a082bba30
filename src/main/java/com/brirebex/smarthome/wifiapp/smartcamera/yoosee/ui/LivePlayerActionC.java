/*
 * Wraps a video fragment as an RxJava Action0. Each no-argument call runs the static handleActionC
 * with that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action0;

final class LivePlayerActionC implements Action0 {
    private final YooseeVideoFragment live;

    private LivePlayerActionC(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Action0 of(YooseeVideoFragment live) {
        return new LivePlayerActionC(live);
    }

    @Override
    public void call() {
        YooseeVideoFragment.handleActionC(live);
    }
}
