/*
 * Action1 that stores the int fixed at construction, boxed, into the received YooseeSetBean's obj;
 * the dispatcher builds it for vRetGetMotionResult with the state extra.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class IntMotionStateSetter implements Action1 {
    private final int value;

    private IntMotionStateSetter(int value) {
        this.value = value;
    }

    public static Action1 of(int value) {
        return new IntMotionStateSetter(value);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = value;
    }
}
