/*
 * Lets a single action stand in for a full Rx subscriber. onNext passes each item on, onError only
 * prints the trace, and onCompleted is empty, so the caller gets no sign that the stream ended.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Hands each event of a stream to one action. An error is printed and ends the stream; the end
 * itself needs no handling.
 */
final class ActionSubscriber<T> extends Subscriber<T> {
    private final Action1<T> action;

    ActionSubscriber(Action1<T> action) {
        this.action = action;
    }

    @Override
    public void onNext(T t) {
        action.call(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }
}
