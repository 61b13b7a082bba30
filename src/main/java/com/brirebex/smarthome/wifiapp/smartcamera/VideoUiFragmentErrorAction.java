/*
 * An RxJava error callback that pairs each Throwable with an Action0 fixed at creation and passes
 * both to BaseVideoUiFragment.onError; the action is not run here.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;
import rx.functions.Action1;

final class VideoUiFragmentErrorAction implements Action1 {

    private final Action0 action;

    private VideoUiFragmentErrorAction(Action0 action) {
        this.action = action;
    }

    public static Action1 create(Action0 action) {
        return new VideoUiFragmentErrorAction(action);
    }

    @Override
    public void call(Object o) {
        BaseVideoUiFragment.onError(action, (Throwable) o);
    }
}
