/*
 * A deferred RxJava action that, each time it runs, calls the instance method takeSnapshot on the
 * BaseVideoUiFragment captured when the action was created.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoUiFragmentSnapshotAction implements Action0 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentSnapshotAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentSnapshotAction(fragment);
    }

    @Override
    public void call() {
        fragment.takeSnapshot();
    }
}
