/*
 * A no-argument RxJava action bound to one BaseVideoUiFragment; each time it runs, it calls
 * BaseVideoUiFragment.refreshUi for that fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentRefreshAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentRefreshAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentRefreshAction(fragment);
    }

    @Override
    public void call() {
        BaseVideoUiFragment.refreshUi(fragment);
    }
}
