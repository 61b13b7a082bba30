/*
 * Wraps the video-and-voice settings fragment as an RxJava Func1. It casts its argument to
 * Observable and returns what the static composeObservable builds from the fragment and that
 * Observable.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.Observable;
import rx.functions.Func1;

final class VideoSetObservableFunc implements Func1 {
    private final YooseeVideoAndVoiceSetFragment fragment;

    private VideoSetObservableFunc(YooseeVideoAndVoiceSetFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 of(YooseeVideoAndVoiceSetFragment fragment) {
        return new VideoSetObservableFunc(fragment);
    }

    @Override
    public Object call(Object value) {
        Observable observable = (Observable) value;
        return YooseeVideoAndVoiceSetFragment.composeObservable(fragment, observable);
    }
}
