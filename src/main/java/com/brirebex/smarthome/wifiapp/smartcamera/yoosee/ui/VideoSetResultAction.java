/*
 * Wraps the video-and-voice settings fragment as an RxJava Action1. Each emitted value is cast to
 * YooseeSetBean and passed, with the fragment, to the static handleResult; a null value passes the
 * cast unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class VideoSetResultAction implements Action1 {
    private final YooseeVideoAndVoiceSetFragment fragment;

    private VideoSetResultAction(YooseeVideoAndVoiceSetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YooseeVideoAndVoiceSetFragment fragment) {
        return new VideoSetResultAction(fragment);
    }

    @Override
    public void call(Object value) {
        YooseeSetBean result = (YooseeSetBean) value;
        YooseeVideoAndVoiceSetFragment.handleResult(fragment, result);
    }
}
