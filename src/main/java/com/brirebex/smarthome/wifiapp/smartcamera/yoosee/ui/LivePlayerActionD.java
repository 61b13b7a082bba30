/*
 * Wraps a video fragment as an RxJava Action0. Each no-argument call runs the static handleActionD
 * with that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action0;

final class LivePlayerActionD implements Action0 {
    private final YooseeVideoFragment live;

    private LivePlayerActionD(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Action0 of(YooseeVideoFragment live) {
        return new LivePlayerActionD(live);
    }

    @Override
    public void call() {
        YooseeVideoFragment.handleActionD(live);
    }
}
