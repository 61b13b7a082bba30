/*
 * Wraps a YooseePlayCallbackFragment as an RxJava Action0 whose call runs the fragment's
 * initPlayerDisplay. That step can then be passed to any Rx operator or subscribe call that takes
 * an Action0.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action0;

final class PlayRefreshCallback implements Action0 {
    private final YooseePlayCallbackFragment fragment;

    private PlayRefreshCallback(YooseePlayCallbackFragment yooseePlayCallbackFragment) {
        this.fragment = yooseePlayCallbackFragment;
    }

    public static Action0 create(YooseePlayCallbackFragment yooseePlayCallbackFragment) {
        return new PlayRefreshCallback(yooseePlayCallbackFragment);
    }

    @Override
    public void call() {
        this.fragment.initPlayerDisplay();
    }
}
