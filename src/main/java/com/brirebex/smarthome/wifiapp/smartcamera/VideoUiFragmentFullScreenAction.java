/*
 * A deferred RxJava action that calls BaseVideoUiFragment.toggleFullScreen on the fragment
 * captured at creation, once for each time it runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentFullScreenAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentFullScreenAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentFullScreenAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.toggleFullScreen(fragment);
    }
}
