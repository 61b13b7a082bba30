/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.resetUi for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentResetAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentResetAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentResetAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.resetUi(fragment);
    }
}
