/*
 * Action1 that stores the captured string, possibly null, into the received YooseeSetBean's obj;
 * the dispatcher builds it for vRetGetRecordPlanTimeResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class StringValueSetter implements Action1 {
    private final String value;

    private StringValueSetter(String value) {
        this.value = value;
    }

    public static Action1 of(String value) {
        return new StringValueSetter(value);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = value;
    }
}
