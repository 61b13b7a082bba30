/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each run calls
 * BaseVideoUiFragment.capture for that fragment, and the action keeps the fragment reachable for
 * as long as it is held.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentCaptureAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentCaptureAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentCaptureAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.capture(fragment);
    }
}
