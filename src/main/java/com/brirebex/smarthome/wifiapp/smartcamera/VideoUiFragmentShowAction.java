/*
 * A deferred RxJava action that, each time it runs, calls the instance method showHover on the
 * BaseVideoUiFragment captured at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentShowAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentShowAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentShowAction(fragment);
    }

    @Override
    public void call() {
        fragment.showHover();
    }
}
