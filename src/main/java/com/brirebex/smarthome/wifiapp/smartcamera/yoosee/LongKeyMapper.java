/*
 * Binds an interval and a Func0 at creation into a mapping from attempt number to
 * Observable<Boolean>. Each attempt goes with both bound values to
 * YooseeCameraController.delayedCall, and the Observable it returns is passed on unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Turns each attempt number into a delayed run of the call.
 */
final class LongKeyMapper implements Func1<Integer, Observable<Boolean>> {
    private final long interval;
    private final Func0 func;

    private LongKeyMapper(long interval, Func0 func) {
        this.interval = interval;
        this.func = func;
    }

    public static Func1<Integer, Observable<Boolean>> create(long interval, Func0 func) {
        return new LongKeyMapper(interval, func);
    }

    @Override
    public Observable<Boolean> call(Integer attempt) {
        return YooseeCameraController.delayedCall(interval, func, attempt);
    }
}
