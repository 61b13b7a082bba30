/*
 * Wraps a video fragment as an RxJava Action1 that casts each emitted value to Long and passes it,
 * with the fragment, to the static handleLong.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class LivePlayerLongAction implements Action1 {
    private final YooseeVideoFragment live;

    private LivePlayerLongAction(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Action1 of(YooseeVideoFragment live) {
        return new LivePlayerLongAction(live);
    }

    @Override
    public void call(Object value) {
        Long tick = (Long) value;
        YooseeVideoFragment.handleLong(live, tick);
    }
}
