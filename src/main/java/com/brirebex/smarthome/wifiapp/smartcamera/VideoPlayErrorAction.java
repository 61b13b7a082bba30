/*
 * An RxJava error callback that passes each Throwable, with the activity fixed at creation, to
 * VideoPlayActivity.handlePlayError; a value that is not a Throwable fails the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class VideoPlayErrorAction implements Action1 {

    private final VideoPlayActivity activity;

    private VideoPlayErrorAction(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VideoPlayActivity activity) {
        return new VideoPlayErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        VideoPlayActivity.handlePlayError(activity, (Throwable) o);
    }
}
