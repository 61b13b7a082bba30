/*
 * Wraps the video-and-voice settings fragment as an RxJava Action1. Each emitted value is cast to
 * an Intent and passed, with the fragment, to the static handleIntent; a value of another type
 * throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class VideoSetIntentAction implements Action1 {
    private final YooseeVideoAndVoiceSetFragment fragment;

    private VideoSetIntentAction(YooseeVideoAndVoiceSetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YooseeVideoAndVoiceSetFragment fragment) {
        return new VideoSetIntentAction(fragment);
    }

    @Override
    public void call(Object value) {
        Intent intent = (Intent) value;
        YooseeVideoAndVoiceSetFragment.handleIntent(fragment, intent);
    }
}
