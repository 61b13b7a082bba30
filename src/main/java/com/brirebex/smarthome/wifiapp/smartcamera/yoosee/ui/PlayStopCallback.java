/*
 * An Action0 that calls the static YooseePlayCallbackFragment.stopPlayback with the fragment
 * captured at creation. Each instance is tied to one fragment and keeps it reachable for as long
 * as the action is held.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action0;

final class PlayStopCallback implements Action0 {
    private final YooseePlayCallbackFragment fragment;

    private PlayStopCallback(YooseePlayCallbackFragment yooseePlayCallbackFragment) {
        this.fragment = yooseePlayCallbackFragment;
    }

    public static Action0 create(YooseePlayCallbackFragment yooseePlayCallbackFragment) {
        return new PlayStopCallback(yooseePlayCallbackFragment);
    }

    @Override
    public void call() {
        YooseePlayCallbackFragment.stopPlayback(this.fragment);
    }
}
