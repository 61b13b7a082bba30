/*
 * Func1 adapter that keeps the fragment handed to of, so the static composeEvents can be passed
 * wherever an RxJava operator expects a function object.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes each incoming Observable to YooseeAlarmSetFragment.composeEvents and returns whatever
 * that call produces.
 */
final class AlarmObservableMapper implements Func1 {
    private final YooseeAlarmSetFragment fragment;

    private AlarmObservableMapper(YooseeAlarmSetFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 of(YooseeAlarmSetFragment fragment) {
        return new AlarmObservableMapper(fragment);
    }

    @Override
    public Object call(Object o) {
        // The cast throws ClassCastException if the input is not an rx Observable.
        return YooseeAlarmSetFragment.composeEvents(fragment, (Observable) o);
    }
}
