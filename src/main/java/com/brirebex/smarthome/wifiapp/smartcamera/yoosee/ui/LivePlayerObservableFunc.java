/*
 * Wraps a video fragment as an RxJava Func1. It casts its argument to Observable and returns what
 * the static composeLive builds from the fragment and that Observable.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.Observable;
import rx.functions.Func1;

final class LivePlayerObservableFunc implements Func1 {
    private final YooseeVideoFragment live;

    private LivePlayerObservableFunc(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Func1 of(YooseeVideoFragment live) {
        return new LivePlayerObservableFunc(live);
    }

    @Override
    public Object call(Object value) {
        Observable observable = (Observable) value;
        return YooseeVideoFragment.composeLive(live, observable);
    }
}
