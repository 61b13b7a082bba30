/*
 * A Callable that returns whatever BaseVideoUiFragment.loadData produces for the fragment given at
 * creation; any exception thrown by loadData propagates to the code that invokes call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import java.util.concurrent.Callable;

final class VideoUiFragmentDataCallable implements Callable {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentDataCallable(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Callable create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentDataCallable(fragment);
    }

    @Override
    public Object call() throws Exception {
        return BaseVideoUiFragment.loadData(fragment);
    }
}
