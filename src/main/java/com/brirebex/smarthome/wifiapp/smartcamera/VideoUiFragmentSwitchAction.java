/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.switchCamera for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentSwitchAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentSwitchAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentSwitchAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.switchCamera(fragment);
    }
}
