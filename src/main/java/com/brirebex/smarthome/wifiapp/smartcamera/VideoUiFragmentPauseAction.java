/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.pausePlayback for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentPauseAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentPauseAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentPauseAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.pausePlayback(fragment);
    }
}
