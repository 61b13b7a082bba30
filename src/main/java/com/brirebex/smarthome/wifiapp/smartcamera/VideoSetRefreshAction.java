/*
 * A stateless RxJava action that calls VideoSetActivity.showNotConnectedToast each time it runs,
 * so a single shared instance is reused.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class VideoSetRefreshAction implements Action0 {

    private static final VideoSetRefreshAction INSTANCE = new VideoSetRefreshAction();

    private VideoSetRefreshAction() {

    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        VideoSetActivity.showNotConnectedToast();
    }
}
