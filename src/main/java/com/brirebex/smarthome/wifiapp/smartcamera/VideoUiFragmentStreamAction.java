/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.switchStream for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentStreamAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentStreamAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentStreamAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.switchStream(fragment);
    }
}
