/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.stopPlayback for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentStopAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentStopAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentStopAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.stopPlayback(fragment);
    }
}
