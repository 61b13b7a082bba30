/*
 * Wraps a video fragment as an RxJava Action1 that casts each emitted value to Boolean and passes
 * it, with the fragment, to the static handleBoolean.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class LivePlayerBooleanAction implements Action1 {
    private final YooseeVideoFragment live;

    private LivePlayerBooleanAction(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Action1 of(YooseeVideoFragment live) {
        return new LivePlayerBooleanAction(live);
    }

    @Override
    public void call(Object value) {
        Boolean flag = (Boolean) value;
        YooseeVideoFragment.handleBoolean(live, flag);
    }
}
