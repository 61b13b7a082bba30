/*
 * A deferred RxJava action that, each time it runs, calls the instance method toggleTalk on the
 * BaseVideoUiFragment captured at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentTalkAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentTalkAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentTalkAction(fragment);
    }

    @Override
    public void call() {
        fragment.toggleTalk();
    }
}
