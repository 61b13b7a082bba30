/*
 * Action1 that puts the captured Intent itself into the received YooseeSetBean's obj, so listeners
 * read its extras; the dispatcher builds it for vRetGetRecordFiles.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class IntentValueSetter implements Action1 {
    private final Intent intent;

    private IntentValueSetter(Intent intent) {
        this.intent = intent;
    }

    public static Action1 of(Intent intent) {
        return new IntentValueSetter(intent);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = intent;
    }
}
