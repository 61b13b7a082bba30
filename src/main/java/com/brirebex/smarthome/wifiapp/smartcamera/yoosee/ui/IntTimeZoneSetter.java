/*
 * Action1 that writes the int captured by of, boxed, into the received YooseeSetBean's obj; the
 * dispatcher builds it for vRetGetVideoFormatResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class IntTimeZoneSetter implements Action1 {
    private final int value;

    private IntTimeZoneSetter(int value) {
        this.value = value;
    }

    public static Action1 of(int value) {
        return new IntTimeZoneSetter(value);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = value;
    }
}
