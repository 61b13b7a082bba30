/*
 * A single shared Action1 that holds no state. It casts each emitted value to Integer and passes
 * it to the static handleInteger, which takes no fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class LivePlayerIntegerAction implements Action1 {
    private static final LivePlayerIntegerAction INSTANCE = new LivePlayerIntegerAction();

    private LivePlayerIntegerAction() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        Integer number = (Integer) value;
        YooseeVideoFragment.handleInteger(number);
    }
}
