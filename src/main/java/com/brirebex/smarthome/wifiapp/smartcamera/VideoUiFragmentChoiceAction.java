/*
 * An RxJava callback that passes each Boolean emission, together with two Action0 instances fixed
 * at creation, to BaseVideoUiFragment.chooseAction; this class never runs either action itself.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;
import rx.functions.Action1;

final class VideoUiFragmentChoiceAction implements Action1 {

    private final Action0 whenTrue;

    private final Action0 whenFalse;

    private VideoUiFragmentChoiceAction(Action0 whenTrue, Action0 whenFalse) {
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    public static Action1 create(Action0 whenTrue, Action0 whenFalse) {
        return new VideoUiFragmentChoiceAction(whenTrue, whenFalse);
    }

    @Override
    public void call(Object o) {
        BaseVideoUiFragment.chooseAction(whenTrue, whenFalse, (Boolean) o);
    }
}
