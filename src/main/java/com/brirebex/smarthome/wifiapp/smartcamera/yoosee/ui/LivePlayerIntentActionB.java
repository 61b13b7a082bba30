/*
 * Wraps a video fragment as an RxJava Action1 that casts each emitted value to an Intent and
 * passes it, with the fragment, to the static handleIntentB.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class LivePlayerIntentActionB implements Action1 {
    private final YooseeVideoFragment live;

    private LivePlayerIntentActionB(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Action1 of(YooseeVideoFragment live) {
        return new LivePlayerIntentActionB(live);
    }

    @Override
    public void call(Object value) {
        Intent intent = (Intent) value;
        YooseeVideoFragment.handleIntentB(live, intent);
    }
}
