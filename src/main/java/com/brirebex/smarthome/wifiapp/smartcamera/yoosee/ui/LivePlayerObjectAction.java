/*
 * Wraps a video fragment as an RxJava Action1 that passes each emitted value, uncast, with the
 * fragment to the static handleObject.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class LivePlayerObjectAction implements Action1 {
    private final YooseeVideoFragment live;

    private LivePlayerObjectAction(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Action1 of(YooseeVideoFragment live) {
        return new LivePlayerObjectAction(live);
    }

    @Override
    public void call(Object value) {
        YooseeVideoFragment.handleObject(live, value);
    }
}
