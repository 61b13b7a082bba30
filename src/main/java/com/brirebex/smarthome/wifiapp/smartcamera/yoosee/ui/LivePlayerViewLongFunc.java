/*
 * Wraps a P2PView as an RxJava Func1 that casts each value to Long and returns the static
 * resolveView result for that view and value. No fragment is captured.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import com.p2p.core.P2PView;

import rx.functions.Func1;

final class LivePlayerViewLongFunc implements Func1 {
    private final P2PView view;

    private LivePlayerViewLongFunc(P2PView view) {
        this.view = view;
    }

    public static Func1 of(P2PView view) {
        return new LivePlayerViewLongFunc(view);
    }

    @Override
    public Object call(Object value) {
        Long tick = (Long) value;
        return YooseeVideoFragment.resolveView(view, tick);
    }
}
