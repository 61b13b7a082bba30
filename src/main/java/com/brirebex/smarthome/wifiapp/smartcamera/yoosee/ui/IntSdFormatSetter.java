/*
 * Action1 that writes the int captured by of, boxed, into the received YooseeSetBean's obj; the
 * dispatcher builds it for vRetSdFormat results.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class IntSdFormatSetter implements Action1 {
    private final int value;

    private IntSdFormatSetter(int value) {
        this.value = value;
    }

    public static Action1 of(int value) {
        return new IntSdFormatSetter(value);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = value;
    }
}
