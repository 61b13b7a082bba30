/*
 * Wraps a video fragment and a P2PView as an RxJava Action1. It casts each emitted value to Long
 * and passes it, with both captured objects, to the static handleViewLong.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import com.p2p.core.P2PView;

import rx.functions.Action1;

final class LivePlayerViewAction implements Action1 {
    private final YooseeVideoFragment live;
    private final P2PView view;

    private LivePlayerViewAction(YooseeVideoFragment live,P2PView view) {
        this.live = live;
        this.view = view;
    }

    public static Action1 of(YooseeVideoFragment live,P2PView view) {
        return new LivePlayerViewAction(live,view);
    }

    @Override
    public void call(Object value) {
        Long tick = (Long) value;
        YooseeVideoFragment.handleViewLong(live, view,tick);
    }
}
