/*
 * An RxJava callback that hands each Long emission to BaseVideoUiFragment.updateDuration for its
 * bound fragment; a value of any other type fails the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class VideoUiFragmentDurationAction implements Action1 {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentDurationAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentDurationAction(fragment);
    }

    @Override
    public void call(Object o) {
        BaseVideoUiFragment.updateDuration(fragment, (Long) o);
    }
}
