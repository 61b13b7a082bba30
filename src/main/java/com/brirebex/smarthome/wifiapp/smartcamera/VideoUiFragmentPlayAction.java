/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.startPlayback for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentPlayAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentPlayAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentPlayAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.startPlayback(fragment);
    }
}
