/*
 * Wraps a video fragment as an RxJava Action1 that casts each emitted value to YooseeSetBean and
 * passes it, with the fragment, to the static handleResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class LivePlayerResultAction implements Action1 {
    private final YooseeVideoFragment live;

    private LivePlayerResultAction(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Action1 of(YooseeVideoFragment live) {
        return new LivePlayerResultAction(live);
    }

    @Override
    public void call(Object value) {
        YooseeSetBean result = (YooseeSetBean) value;
        YooseeVideoFragment.handleResult(live, result);
    }
}
