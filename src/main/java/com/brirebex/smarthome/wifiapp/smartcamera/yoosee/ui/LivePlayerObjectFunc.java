/*
 * Wraps a video fragment as an RxJava Func1 that maps each value to whatever the static mapObject
 * returns for the fragment and that value, with no cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Func1;

final class LivePlayerObjectFunc implements Func1 {
    private final YooseeVideoFragment live;

    private LivePlayerObjectFunc(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Func1 of(YooseeVideoFragment live) {
        return new LivePlayerObjectFunc(live);
    }

    @Override
    public Object call(Object value) {
        return YooseeVideoFragment.mapObject(live, value);
    }
}
