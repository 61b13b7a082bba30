/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.toggleMute for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentMuteAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentMuteAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentMuteAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.toggleMute(fragment);
    }
}
