/*
 * Wraps a video fragment as an RxJava Action1 that casts each emitted value to File and passes it,
 * with the fragment, to the static handleFile.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import java.io.File;

import rx.functions.Action1;

final class LivePlayerFileAction implements Action1 {
    private final YooseeVideoFragment live;

    private LivePlayerFileAction(YooseeVideoFragment live) {
        this.live = live;
    }

    public static Action1 of(YooseeVideoFragment live) {
        return new LivePlayerFileAction(live);
    }

    @Override
    public void call(Object value) {
        File file = (File) value;
        YooseeVideoFragment.handleFile(live, file);
    }
}
