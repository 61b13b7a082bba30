/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.toggleSound for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentSoundAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentSoundAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentSoundAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.toggleSound(fragment);
    }
}
