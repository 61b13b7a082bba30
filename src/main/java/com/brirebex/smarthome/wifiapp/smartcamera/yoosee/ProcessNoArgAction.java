/*
 * A single shared instance, returned by instance(), holds no state. It forwards each emitted
 * object, cast to Intent, to YooseeSettingEvents.putNoExtras with nothing else bound.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

final class ProcessNoArgAction implements Action1 {
    private static final ProcessNoArgAction INSTANCE = new ProcessNoArgAction();

    private ProcessNoArgAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putNoExtras((Intent) o);
    }
}
