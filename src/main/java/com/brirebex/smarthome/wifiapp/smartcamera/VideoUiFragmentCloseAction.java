/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.closeUi for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentCloseAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentCloseAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentCloseAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.closeUi(fragment);
    }
}
